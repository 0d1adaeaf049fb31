/*
 * Holds the shared state for managing one question: the context, optional bundle, the question
 * itself, the listener and, when the five-argument constructor is used, the owning
 * TestQuestionManager. Subclasses build the question's views from these fields, and
 * getTyTestQuestion lets the owner read the question back when collecting answers.
 */
package cn.teltevex.appsupport.tqmanager3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;

/**
 * 管理单个题目的生命周期
 */
public class BaseQuestionManager {
    protected TestQuestionManager testQuestionManager;
    protected Context context;
    protected Activity activity;
    protected Bundle bundle;
    protected TyTestQuestion tyTestQuestion;
    protected TestQuestionListener testQuestionListener;

    public BaseQuestionManager(Context context, Bundle bundle, TyTestQuestion tyTestQuestion,
                               TestQuestionListener testQuestionListener, TestQuestionManager testQuestionManager) {
        this.context = context;
        this.bundle = bundle;
        this.tyTestQuestion = tyTestQuestion;
        this.testQuestionListener = testQuestionListener;
        this.testQuestionManager = testQuestionManager;
    }

    /**
     * This constructor leaves testQuestionManager null, so subclasses built through it cannot call
     * back into the owning manager.
     */
    public BaseQuestionManager(Context context, Bundle bundle, TyTestQuestion tyTestQuestion,
                               TestQuestionListener testQuestionListener) {
        this.context = context;
        this.bundle = bundle;
        this.tyTestQuestion = tyTestQuestion;
        this.testQuestionListener = testQuestionListener;
    }

    public TyTestQuestion getTyTestQuestion() {
        return tyTestQuestion;
    }
}

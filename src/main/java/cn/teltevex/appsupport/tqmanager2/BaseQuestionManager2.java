/*
 * Holds the shared state of one question's manager: the context, the bundle, the question bean,
 * the listener for question events and an optional owning TestQuestionManager2. Subclasses read
 * these protected fields while building views. Neither constructor assigns activity, so a subclass
 * that needs it sets it itself, as QuestionManager does.
 */
package cn.teltevex.appsupport.tqmanager2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.tqmanager2.interfaces.TestQuestionListener2;

public class BaseQuestionManager2 {
    protected Context context;
    protected Bundle bundle;
    protected Activity activity;
    protected TyTestQuestion2 tyTestQuestion;
    protected TestQuestionListener2 testQuestionListener;
    protected TestQuestionManager2 testQuestionManager;

    public BaseQuestionManager2(Context context, Bundle bundle, TyTestQuestion2 tyTestQuestion, TestQuestionListener2 testQuestionListener, TestQuestionManager2 testQuestionManager) {
        this.context = context;
        this.bundle = bundle;
        this.tyTestQuestion = tyTestQuestion;
        this.testQuestionListener = testQuestionListener;
        this.testQuestionManager = testQuestionManager;
    }

    /**
     * Leaves testQuestionManager null, so managers built this way have no link back to an owning
     * TestQuestionManager2.
     */
    public BaseQuestionManager2(Context context, Bundle bundle, TyTestQuestion2 tyTestQuestion, TestQuestionListener2 testQuestionListener) {
        this.context = context;
        this.bundle = bundle;
        this.tyTestQuestion = tyTestQuestion;
        this.testQuestionListener = testQuestionListener;
    }

    public TyTestQuestion2 getTyTestQuestion() {
        return tyTestQuestion;
    }
}

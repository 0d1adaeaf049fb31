/*
 * Keeps a registry of question managers keyed by page ID, plus a list holding the IDs in creation
 * order. initTestQuestion builds and registers one QuestionManager per question and returns its
 * view. The lookup methods then route attachments and answer reads to the right manager by the
 * question's page ID, and getTestQuestionList walks the list to collect answers in display order.
 */
package cn.teltevex.appsupport.tqmanager2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.tqmanager2.interfaces.TestQuestionListener2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestQuestionManager2 {
    public Map<String, BaseQuestionManager2> testQuestionManagerMap = new HashMap<>();
    public List<String> testQuestionPageIDList = new ArrayList<>();
    public TestQuestionListener2 mTestQuestionListener;

    /**
     * 初始化
     */
    public View initTestQuestion(TyTestQuestion2 testQuestion, Bundle bundle, Activity context) {
        // Returns null without registering anything when the question or its page ID is missing.
        // The current listener is captured when the manager is constructed, so
        // setTestQuestionListener has to be called first. A repeated page ID replaces the map
        // entry but is appended to the list again, so getTestQuestionList then returns that
        // manager's answer twice.
        View view = null;
        if (testQuestion == null || TextUtils.isEmpty(testQuestion.getTestQuestionPageID())) {
            Logger.getLogger().e("TestQuestionPageID 未空， 无法创建试题结构");
        } else {
            QuestionManager questionManager = new QuestionManager(context, bundle, testQuestion, mTestQuestionListener);
            testQuestionManagerMap.put(testQuestion.getTestQuestionPageID(), questionManager);
            testQuestionPageIDList.add(testQuestion.getTestQuestionPageID());
            view = questionManager.init(testQuestion);
        }
        return view;
    }

    public TyTestQuestion2 getXTPJAnswer(TyTestQuestion2 tyTestQuestion) {
        // tyTestQuestion must be non-null. The result is null when no manager is registered under
        // its page ID or when that question had no upload area.
        QuestionManager questionManager = (QuestionManager) testQuestionManagerMap.get(tyTestQuestion.getTestQuestionPageID());
        if (questionManager == null) {
            return null;
        }
        return questionManager.getStudentAnswer();
    }

    public void addAttachment(TyTestQuestion2 testQuestion, String filePath) {
        if (testQuestion != null) {
            QuestionManager questionManager = (QuestionManager) testQuestionManagerMap.get(testQuestion.getTestQuestionPageID());
            if (questionManager != null) {
                questionManager.addAttachment(testQuestion, filePath);
            }
        }
    }

    public void setTestQuestionListener(TestQuestionListener2 mTestQuestionListener) {
        this.mTestQuestionListener = mTestQuestionListener;
    }

    /**
     * Entries follow creation order and can be null, since getXTPJAnswer returns null for
     * questions without an upload area.
     */
    public List<TyTestQuestion2> getTestQuestionList() {
        List<TyTestQuestion2> tyTestQuestionList = new ArrayList<>();
        for (int i = 0; i < testQuestionPageIDList.size(); i++) {
            String testQuestionPageID = testQuestionPageIDList.get(i);
            BaseQuestionManager2 baseQuestionManager = testQuestionManagerMap.get(testQuestionPageID);
            if (baseQuestionManager != null) {
                TyTestQuestion2 tyTestQuestion = getXTPJAnswer(baseQuestionManager.getTyTestQuestion());
                tyTestQuestionList.add(tyTestQuestion);
            }
        }
        return tyTestQuestionList;
    }
}

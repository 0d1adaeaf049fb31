/*
 * Builds and tracks the views for a set of questions, one per-type manager for each question,
 * keyed by the question's page ID. initTestQuestion picks a manager from the type code, registers
 * it in testQuestionManagerMap and appends the ID to testQuestionPageIDList, whose order later
 * drives getTyTestQuestionList. Answer reads, refreshes and attachments look the manager up again
 * by page ID and cast it to the expected type, so the caller must pass an ID of that type. The
 * listener and host fragment must be set before building questions or showing the keyboard, and
 * clearData releases the managers' references at the end.
 */
package cn.teltevex.appsupport.tqmanager3;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.latex.ui.KeyboardFragment;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理多个题目的生命周期
 */
public class TestQuestionManager {
    private Fragment fragment;
    /**
     * Maps page ID to the manager that built that question; a repeated ID overwrites the earlier
     * entry.
     */
    public Map<String, BaseQuestionManager> testQuestionManagerMap = new HashMap<>();
    /**
     * Page IDs in build order; a repeated ID is appended again, so getTyTestQuestionList would
     * then read that question twice.
     */
    public List<String> testQuestionPageIDList = new ArrayList<>();

    /**
     * These three fields are reassigned by each lookup (getChoiceJudgeAnswer, getFillAnswer,
     * getShortAnswer, addAttachment), so each holds the most recently looked-up manager of its
     * type rather than one shared instance.
     */
    private TySingleChoiceManager singleChoiceManager;
    private TyFillInBlacksManager fillInBlacksManager;
    private TyShortAnswerManager shortAnswerTQManager;
    public TestQuestionListener mTestQuestionListener;

    public View initTestQuestion(TyTestQuestion tyTestQuestion, Bundle bundle, Activity activity) {
        View view = null;
        // Without a page ID the question cannot be registered, so nothing is built and null is
        // returned.
        if (tyTestQuestion == null || TextUtils.isEmpty(tyTestQuestion.getTestQuestionPageID())) {
            Logger.getLogger().e("TestQuestionPageID 未空， 无法创建试题结构");
            return view;
        }
        String questionType = tyTestQuestion.getTestQuestionType();
        // The type must be non-null, as switching on a null String throws; an unknown code builds
        // nothing and returns null without registering anything.
        switch (questionType) {
            case "01":
                // The listener reference is handed over at construction, so
                // setTestQuestionListener must run before this; a later change does not reach
                // managers already built.
                TySingleChoiceManager singleChoiceManager = new TySingleChoiceManager(activity, bundle, tyTestQuestion, mTestQuestionListener);
                testQuestionManagerMap.put(tyTestQuestion.getTestQuestionPageID(), singleChoiceManager);
                testQuestionPageIDList.add(tyTestQuestion.getTestQuestionPageID());
                view = singleChoiceManager.initChoiceJudgeFillTQ(tyTestQuestion);
                break;
            case "02":
                // Only the fill-in manager gets this manager as its owner; the other two are built
                // without it.
                TyFillInBlacksManager fillInBlacksManager = new TyFillInBlacksManager(activity, bundle, tyTestQuestion, mTestQuestionListener, this);
                testQuestionManagerMap.put(tyTestQuestion.getTestQuestionPageID(), fillInBlacksManager);
                testQuestionPageIDList.add(tyTestQuestion.getTestQuestionPageID());
                view = fillInBlacksManager.initChoiceJudgeFillTQ(tyTestQuestion);
                break;
            case "03":
                TyShortAnswerManager shortAnswerTQManager = new TyShortAnswerManager(activity, bundle, tyTestQuestion, mTestQuestionListener);
                testQuestionManagerMap.put(tyTestQuestion.getTestQuestionPageID(), shortAnswerTQManager);
                testQuestionPageIDList.add(tyTestQuestion.getTestQuestionPageID());
                view = shortAnswerTQManager.initShortAnswerTQ(tyTestQuestion);
                break;
            default:
                break;
        }
        return view;
    }

    public View initTestQuestion(TyTestQuestion tyTestQuestion, Activity activity) {
        return initTestQuestion(tyTestQuestion, null, activity);
    }

    /**
     * Does nothing unless a latex view is given and setFragment was called. Any keyboard already
     * attached under KeyboardFragment.TAG is removed first so the old one does not remain beside
     * the new one; the new one is added by tag with no container id and pointed at the given view.
     */
    public void showKeyboard(TextView mCurrLatexView) {
        if (mCurrLatexView != null) {
            if (fragment != null) {
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                if (fragmentManager != null) {
                    Fragment oldKeyboard = fragmentManager.findFragmentByTag(KeyboardFragment.TAG);
                    if (oldKeyboard != null) {
                        fragmentManager.beginTransaction().remove(oldKeyboard).commit();
                    }
                    KeyboardFragment keyboardFragment = new KeyboardFragment();
                    keyboardFragment.setOutSide(mCurrLatexView);
                    fragmentManager.beginTransaction().
                            add(keyboardFragment, KeyboardFragment.TAG).commit();
                }
            }
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The page ID must belong to a short-answer question, since the looked-up manager is cast to
     * TyShortAnswerManager; an unregistered ID makes the call a no-op.
     */
    public void addAttachment(TyTestQuestion tyTestQuestion, String filePath) {
        if (tyTestQuestion != null) {
            shortAnswerTQManager = (TyShortAnswerManager) testQuestionManagerMap.get(tyTestQuestion.getTestQuestionPageID());
            if (shortAnswerTQManager != null) {
                shortAnswerTQManager.addAttachment(tyTestQuestion, filePath);
            }
        }
    }

    /**
     * 按题型获取该题的答案
     */
    public TyTestQuestion getXTPJAnswer(TyTestQuestion tyTestQuestion) {
        TyTestQuestion tyTestQuestionAnswer = null;
        // tyTestQuestion must be non-null with a non-null type; the type code picks the same
        // manager kind initTestQuestion registered, and null comes back for an unknown type or an
        // unregistered ID.
        String type = tyTestQuestion.getTestQuestionType();
        switch (type) {
            case "01":
                tyTestQuestionAnswer = getChoiceJudgeAnswer(tyTestQuestion.getTestQuestionPageID());
                break;
            case "02":
                tyTestQuestionAnswer = getFillAnswer(tyTestQuestion.getTestQuestionPageID());
                break;
            case "03":
                tyTestQuestionAnswer = getShortAnswer(tyTestQuestion.getTestQuestionPageID());
                break;
            default:
                break;
        }
        return tyTestQuestionAnswer;
    }

    /**
     * 选择题调用的接口
     */
    public TyTestQuestion getChoiceJudgeAnswer(String pageID) {
        TyTestQuestion tyTestQuestion = null;
        // The cast assumes the ID belongs to a single-choice question; the result is also kept in
        // the field, which clearData later releases.
        singleChoiceManager = (TySingleChoiceManager) testQuestionManagerMap.get(pageID);
        if (singleChoiceManager == null) {
            return null;
        }
        tyTestQuestion = singleChoiceManager.getChoiceJudgeAnswer();
        return tyTestQuestion;
    }

    /**
     * 填空题调用的接口
     */
    private TyTestQuestion getFillAnswer(String pageID) {
        TyTestQuestion tyTestQuestion = null;
        fillInBlacksManager = (TyFillInBlacksManager) testQuestionManagerMap.get(pageID);
        if (fillInBlacksManager == null) {
            return null;
        }
        tyTestQuestion = fillInBlacksManager.getFillAnswer();
        return tyTestQuestion;
    }

    private TyTestQuestion getShortAnswer(String pageID) {
        TyTestQuestion tyTestQuestion = null;
        shortAnswerTQManager = (TyShortAnswerManager) testQuestionManagerMap.get(pageID);
        if (shortAnswerTQManager == null) {
            return null;
        }
        tyTestQuestion = shortAnswerTQManager.getShortAnswer();
        return tyTestQuestion;
    }

    public void setTestQuestionListener(TestQuestionListener testQuestionListener) {
        mTestQuestionListener = testQuestionListener;
    }


    /**
     * 刷新我的答案
     */
    public void refreshMyAnswerInfo(TyTestQuestion tyTestQuestion) {
        // Only fill-in questions are handled here; another type's page ID fails on the cast, and
        // an unregistered ID does nothing.
        TyFillInBlacksManager tyFillInBlacksManager = (TyFillInBlacksManager) testQuestionManagerMap.get(tyTestQuestion.getTestQuestionPageID());
        if (tyFillInBlacksManager != null) {
            tyFillInBlacksManager.refreshMyAnswerInfo(tyTestQuestion);
        }
    }

    /**
     * 刷新该题的正确答案
     */
    public void refreshCorrectInfo(TyTestQuestion tyTestQuestion) {
        TyFillInBlacksManager tyFillInBlacksManager = (TyFillInBlacksManager) testQuestionManagerMap.get(tyTestQuestion.getTestQuestionPageID());
        if (tyFillInBlacksManager != null) {
            tyFillInBlacksManager.refreshCorrectInfo(tyTestQuestion);
        }
    }

    /**
     * 刷新简答题的我的答案
     */
    public void refreshShortQuestionMyAnswer(TyTestQuestion tyTestQuestion) {
        TyShortAnswerManager shortAnswerTQManager = (TyShortAnswerManager) testQuestionManagerMap.get(tyTestQuestion.getTestQuestionPageID());
        if (shortAnswerTQManager != null) {
            shortAnswerTQManager.refreshShortQuestionMyAnswer(tyTestQuestion);
        }
    }

    public List<TyTestQuestion> getTyTestQuestionList() {
        List<TyTestQuestion> tyTestQuestionList = new ArrayList<>();
        String pageID;
        BaseQuestionManager baseQuestionManager;
        // Walks the IDs in build order, so results follow the order the questions were created;
        // each entry is whatever that manager's answer getter returns, which may be null, for
        // example a fill-in question built without its input box.
        for (int i = 0; i < testQuestionPageIDList.size(); i++) {
            pageID = testQuestionPageIDList.get(i);
            baseQuestionManager = testQuestionManagerMap.get(pageID);
            if (baseQuestionManager != null) {
                // The question stored in the manager supplies the type and ID, so the caller needs
                // no question objects of its own.
                TyTestQuestion xtpjQuestion = getXTPJAnswer(baseQuestionManager.getTyTestQuestion());
                tyTestQuestionList.add(xtpjQuestion);
            }
        }
        return tyTestQuestionList;
    }

    public void clearData() {
        // Every registered manager is told to drop its references; the map and ID list themselves
        // stay filled.
        for (Map.Entry<String, BaseQuestionManager> entry : testQuestionManagerMap.entrySet()) {
            BaseQuestionManager baseQuestionManager = entry.getValue();
            if(baseQuestionManager instanceof TySingleChoiceManager){
                TySingleChoiceManager tySingleChoiceManager = (TySingleChoiceManager)baseQuestionManager;
                tySingleChoiceManager.clearData();
            } else if(baseQuestionManager instanceof TyFillInBlacksManager){
                TyFillInBlacksManager tyFillInBlacksManager = (TyFillInBlacksManager)baseQuestionManager;
                tyFillInBlacksManager.clearData();
            } else if(baseQuestionManager instanceof TyShortAnswerManager){
                TyShortAnswerManager tyShortAnswerManager = (TyShortAnswerManager)baseQuestionManager;
                tyShortAnswerManager.clearData();
            }
        }
        // The cached fields usually point at managers already handled in the loop, so their
        // clearData may run a second time before the fields are nulled.
        if(singleChoiceManager != null){
            singleChoiceManager.clearData();
            singleChoiceManager = null;
        }
        if(fillInBlacksManager != null){
            fillInBlacksManager.clearData();
            fillInBlacksManager = null;
        }
        if(shortAnswerTQManager != null){
            shortAnswerTQManager.clearData();
            shortAnswerTQManager = null;
        }
        // After this, questions built later get a null listener unless setTestQuestionListener is
        // called again.
        mTestQuestionListener = null;
    }
}

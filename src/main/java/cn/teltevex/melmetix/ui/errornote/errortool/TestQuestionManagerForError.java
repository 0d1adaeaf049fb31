/*
 * Shared singleton that creates and tracks one question manager per test question ID, using
 * ChoiceJudgeFillTQManagerForError for type "01" or "02" and ShortAnswerTQManagerForError for
 * "03". The fragment calls initTestQuestion for each question, then setTestQuestionListener, and
 * afterwards routes bundle updates, footer refreshes, answer reads and attachments through
 * testQuestionManagerMap by question ID. The choiceJudgeFillTQManager and shortAnswerTQManager
 * fields keep the last manager looked up. clearData clears every manager, drops the map and nulls
 * the static instance, so getInstance then starts over with an empty manager.
 */
package cn.teltevex.melmetix.ui.errornote.errortool;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试题管理类
 */
public class TestQuestionManagerForError {
    /**
     * Created eagerly; getInstance creates a replacement after clearData has set it to null.
     */
    private static TestQuestionManagerForError instance = new TestQuestionManagerForError();
    //试题类型 选择、判断、填空，不包含简答
    private ChoiceJudgeFillTQManagerForError choiceJudgeFillTQManager;
    //简答题
    private ShortAnswerTQManagerForError shortAnswerTQManager;
    /**
     * Kept across initTestQuestion calls, so a type string not listed there reuses the value set
     * by the previous question.
     */
    private int type = -1;//类型,1:选择、判断、填空,2:简答
    //回调接口
    public TestQuestionFragmentForError.TestQuestionListener mTestQuestionListener;
    //试题管理类集合
    public Map<String, BaseTestQuestionManagerForError> testQuestionManagerMap = new HashMap<>();
    /**
     * Used by skipNextItem to move the fragment's pager.
     */
    private TestQuestionFragmentForError fragment;
    private Fragment fragmentQuestion;
    /**
     * Holds the bundle passed to the latest initTestQuestion call; getBundle returns it.
     */
    private Bundle bundle;

    /**
     * Returns the shared instance, creating a new one with an empty map after clearData has nulled
     * it.
     */
    public static TestQuestionManagerForError getInstance() {
        if (instance == null) {
            instance = new TestQuestionManagerForError();
        }
        return instance;
    }

    /**
     * 初始化试题
     *
     * @param testQuestion 试题实体类
     * @param bundle       试题参数
     * @param mContext     Activity
     */
    public View initTestQuestion(TestQuestion testQuestion,
                                 Bundle bundle,
                                 Activity mContext) {
        View view = null;
        // A null question yields a null view and no map entry.
        if (testQuestion == null) {
            Logger.getLogger().e("--->testQuestion为空");
            return view;
        }
        this.bundle = bundle;
        String testQuestionTypeID = testQuestion.getTestQuestionType();
        switch (testQuestionTypeID) {
            // Types "01" and "02" both map to the choice/judge/fill manager, "03" to short answer;
            // while type is still -1 nothing is built and the view is null.
            case "01":
            case "02":
                type = 1;
                break;
            case "03":
                type = 2;
                break;
        }

        switch (type) {
            case 1:
                ChoiceJudgeFillTQManagerForError choiceJudgeFillTQManager = new ChoiceJudgeFillTQManagerForError(mContext);
                //添加试题管理对象
                testQuestionManagerMap.put(testQuestion.getTestQuestionID(), choiceJudgeFillTQManager);
                view = choiceJudgeFillTQManager.initChoiceJudgeFillTQ(testQuestion, bundle);
                break;
            case 2:
                ShortAnswerTQManagerForError shortAnswerTQManager = new ShortAnswerTQManagerForError(mContext);
                //添加试题管理对象
                testQuestionManagerMap.put(testQuestion.getTestQuestionID(), shortAnswerTQManager);
                view = shortAnswerTQManager.initShortAnswerTQ(testQuestion, bundle);
                break;
        }
        return view;
    }

    /**
     * 根据试题实体刷新HTML数据
     *
     * @param testQuestion 试题实体
     */
    public void refreshHtmlForImg(TestQuestion testQuestion) {
        if (testQuestion == null) {
            Logger.getLogger().e("--->testQuestion为空");
            return;
        }
        //获取当前试题管理对象
        BaseTestQuestionManagerForError baseTestQuestionManager = testQuestionManagerMap.get(testQuestion.getTestQuestionID());
        if (baseTestQuestionManager != null) {
            baseTestQuestionManager.refreshHtmlForImg();
        }
    }

    /**
     * 更新试题参数
     *
     * @param bundle         试题参数
     * @param testQuestion   试题
     */
    public void updateBundle(Bundle bundle, TestQuestion testQuestion) {
        if (testQuestion == null) {
            Logger.getLogger().e("--->testQuestion为空");
            return;
        }
        String testQuestionTypeID = testQuestion.getTestQuestionType();

        // The cast trusts that the manager stored for this ID was created for the same type string
        // in initTestQuestion.
        switch (testQuestionTypeID) {
            case "01":
            case "02":
                // The lookup also overwrites the cached choiceJudgeFillTQManager field, which
                // clearData later clears again.
                choiceJudgeFillTQManager = (ChoiceJudgeFillTQManagerForError) testQuestionManagerMap.get(testQuestion.getTestQuestionID());
                if (choiceJudgeFillTQManager != null) {
                    choiceJudgeFillTQManager.updateBundle(bundle);
                } else {
                    Logger.getLogger().e("---->choiceJudgeFillTQManager为空,id：" + testQuestion.getTestQuestionID());
                }
                break;
            case "03":
                shortAnswerTQManager = (ShortAnswerTQManagerForError) testQuestionManagerMap.get(testQuestion.getTestQuestionID());
                if (shortAnswerTQManager != null) {
                    shortAnswerTQManager.updateBundle(bundle);
                } else {
                    Logger.getLogger().e("---->shortAnswerTQManager为空，id：" + testQuestion.getTestQuestionID());
                }
                break;
        }
    }

    /**
     * 刷新Footer
     *
     * @param testQuestion 试题实体
     */
    public void refreshFooter(TestQuestion testQuestion) {
        if (testQuestion == null) {
            Logger.getLogger().e("--->testQuestion为空");
            return;
        }
        // Unlike updateBundle, the base type is enough here, so one lookup serves either manager
        // kind.
        BaseTestQuestionManagerForError baseTestQuestionManager = testQuestionManagerMap.get(testQuestion.getTestQuestionID());
        if (baseTestQuestionManager != null) {
            baseTestQuestionManager.refreshFooter(testQuestion);
        } else {
            Logger.getLogger().e("--->baseTestQuestionManager为空");
        }
    }

    /**
     * 获取学生答案
     *
     * @param testQuestionType 试题类型
     * @param testQuestionID   试题ID
     * @return 学生作答
     */
    public String getXTPJAnswer(String testQuestionType, String testQuestionID) {
        String xtpjAnswer = "";
        // "01" reads a choice or judgment answer, "02" a fill-in answer, "03" a short answer; any
        // other type returns the empty string.
        switch (testQuestionType) {
            case "01":
                xtpjAnswer = getChoiceJudgeAnswer(testQuestionID);
                break;
            case "02":
                xtpjAnswer = getFillAnswer(testQuestionID);
                break;
            case "03":
                xtpjAnswer = getShortAnswer(testQuestionID);
                break;
        }
        return xtpjAnswer;
    }

    /**
     * 获取选择、判断题答案
     *
     * @param testQuestionID 试题ID
     * @return ChoiceJudgeAnswer 答案
     */
    public String getChoiceJudgeAnswer(String testQuestionID) {
        // An unknown ID returns an empty string rather than null.
        choiceJudgeFillTQManager = (ChoiceJudgeFillTQManagerForError) testQuestionManagerMap.get(testQuestionID);
        if (choiceJudgeFillTQManager == null) {
            return "";
        }
        return choiceJudgeFillTQManager.getChoiceJudgeAnswer();
    }

    /**
     * 获取填空题答案
     *
     * @param testQuestionID 试题ID
     * @return FillAnswer 答案
     */
    public String getFillAnswer(String testQuestionID) {
        choiceJudgeFillTQManager = (ChoiceJudgeFillTQManagerForError) testQuestionManagerMap.get(testQuestionID);
        if (choiceJudgeFillTQManager == null) {
            return "";
        }
        return choiceJudgeFillTQManager.getFillAnswer();
    }

    /**
     * 获取简答题答案
     *
     * @param testQuestionID 试题ID
     * @return ShortAnswer 答案
     */
    public String getShortAnswer(String testQuestionID) {
        shortAnswerTQManager = (ShortAnswerTQManagerForError) testQuestionManagerMap.get(testQuestionID);
        if (shortAnswerTQManager == null) {
            return "";
        }
        return shortAnswerTQManager.getShortAnswer();
    }

    /**
     * 获取简答题图片答案
     *
     * @param testQuestionID 试题ID
     * @return Attachment 图片答案
     */
    @Nullable
    public Attachment getShortAnswerAttachment(String testQuestionID) {
        // Returns null when no manager is registered for the ID, as the Nullable annotation
        // states.
        shortAnswerTQManager = (ShortAnswerTQManagerForError) testQuestionManagerMap.get(testQuestionID);
        if (shortAnswerTQManager == null) {
            return null;
        }
        return shortAnswerTQManager.getAttachment();
    }

    /**
     * 获取步骤完成后的数据
     *
     * @param testQuestionID 试题ID
     * @return 答案步骤列表
     */
    public List<LittleQuestion> getSelectedStepList(String testQuestionID) {
        // A fresh empty list stands for an unknown ID, so callers can iterate without a null
        // check.
        BaseTestQuestionManagerForError testQuestionManager = testQuestionManagerMap.get(testQuestionID);
        if (testQuestionManager != null) {
            return testQuestionManager.getSelectedList();
        }
        return new ArrayList<LittleQuestion>();

    }

    /**
     * 设置试题回调
     *
     * @param mListener mListener
     */
    public void setTestQuestionListener(TestQuestionFragmentForError.TestQuestionListener mListener) {
        // The listener is stored and pushed to existing managers only; managers created afterwards
        // do not receive it from this call.
        this.mTestQuestionListener = mListener;
        //设置给BaseTestQuestionManagerForError
        Collection<BaseTestQuestionManagerForError> baseTestQuestionManagerCollect = testQuestionManagerMap.values();
        for (BaseTestQuestionManagerForError testQuestionManager : baseTestQuestionManagerCollect) {
            testQuestionManager.setTestQuestionListener(mListener);
        }
    }


    /**
     * 添加图片
     *
     * @param testQuestionID 试题ID
     * @param path           图片路径
     */
    public void addAttachment(String testQuestionID, String path) {
        // A single image path is passed to the short-answer manager registered for this question.
        shortAnswerTQManager = (ShortAnswerTQManagerForError) testQuestionManagerMap.get(testQuestionID);
        if (shortAnswerTQManager != null) {
            shortAnswerTQManager.addAttachment(path);
        } else {
            Logger.getLogger().e("---->shortAnswerTQManager为空");
        }
    }

    /**
     * 添加图片数据
     *
     * @param testQuestionID 试题ID
     * @param list           路径列表
     */
    public void addAttachment(String testQuestionID, List<Attachment> list) {
        // Same lookup as the single-path overload, but hands over a whole attachment list.
        shortAnswerTQManager = (ShortAnswerTQManagerForError) testQuestionManagerMap.get(testQuestionID);
        if (shortAnswerTQManager != null) {
            shortAnswerTQManager.addAttachmentList(list);
        } else {
            Logger.getLogger().e("---->shortAnswerTQManager为空");
        }
    }

    /**
     * 设置试题页面
     *
     * @param fragment 试题页面
     */
    public void setFragment(TestQuestionFragmentForError fragment) {
        this.fragment = fragment;
    }

    /**
     * 设置试题页面
     *
     * @param fragment 试题页面
     */
    public void setFragmentQuestion(Fragment fragment) {
        // Keeps a plain Fragment reference separate from the typed fragment field.
        this.fragmentQuestion = fragment;
    }

    /***
     * skip to the next item
     */
    public void skipNextItem() {
        // Relies on the fragment's setCurrentItem bounds check, so on the last page nothing moves.
        if (fragment != null) {
            fragment.setCurrentItem(fragment.getCurrentPosition() + 1);
        }
    }

    public void clearData() {
        //循环清空数据
        for (Map.Entry<String, BaseTestQuestionManagerForError> entry : testQuestionManagerMap.entrySet()) {
            BaseTestQuestionManagerForError baseTestQuestionManager = entry.getValue();
            if (baseTestQuestionManager instanceof ChoiceJudgeFillTQManagerForError) {
                ChoiceJudgeFillTQManagerForError choiceJudgeFillTQManager = (ChoiceJudgeFillTQManagerForError) baseTestQuestionManager;
                choiceJudgeFillTQManager.clearData();
            } else if (baseTestQuestionManager instanceof ShortAnswerTQManagerForError) {
                ShortAnswerTQManagerForError shortAnswerTQManager = (ShortAnswerTQManagerForError) baseTestQuestionManager;
                shortAnswerTQManager.clearData();
            }
        }
        //清空实例数据
        if (choiceJudgeFillTQManager != null) {
            choiceJudgeFillTQManager.clearData();
            choiceJudgeFillTQManager = null;
        }
        if (shortAnswerTQManager != null) {
            shortAnswerTQManager.clearData();
            shortAnswerTQManager = null;
        }
        if (testQuestionManagerMap != null) {
            testQuestionManagerMap.clear();
            testQuestionManagerMap = null;
        }
        // Nulling the static instance makes the next getInstance return a new manager with an
        // empty map.
        instance = null;
    }

    /**
     * Returns the bundle from the most recent initTestQuestion call, or null if none has run.
     */
    public Bundle getBundle() {
        return bundle;
    }
}

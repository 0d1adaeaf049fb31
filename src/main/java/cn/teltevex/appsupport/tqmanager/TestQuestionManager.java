/*
 * Keeps one process-wide manager that builds each test question's view and routes later requests
 * for that question to a per-question controller. initTestQuestion maps the question's type code
 * to either a ChoiceJudgeFillTQManager or a ShortAnswerTQManager, stores it in
 * testQuestionManagerMap under the question ID, and returns the view that controller builds. The
 * refresh, bundle, answer, attachment and step-selection methods all look the controller up by
 * that ID, so they only act on questions already initialised. The host fragment set through
 * setFragment or setFragmentQuestion is used for moving to the next page and for hosting the
 * formula keyboard. clearData empties everything and drops the singleton, after which getInstance
 * builds a fresh one.
 */
package cn.teltevex.appsupport.tqmanager;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.latex.ui.KeyboardFragment;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.tqmanager.fragment.TestQuestionFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 初始化试题、各试题内控件监听及响应；统筹各种类型试题逻辑
 */
public class TestQuestionManager {

    /**
     * Created eagerly, but clearData sets it to null, so getInstance has to be able to recreate
     * it.
     */
    private static TestQuestionManager instance = new TestQuestionManager();

    /**
     * Internal category: 1 for choice and fill (codes "01" and "02") and 2 for short answer
     * ("03"); it starts at -1, which matches no case in initTestQuestion.
     */
    private int type = -1;

    /**
     * These two fields serve as holders for the last controller looked up by ID in the methods
     * below, not as one fixed controller per manager.
     */
    private ChoiceJudgeFillTQManager choiceJudgeFillTQManager;//选择、填空控制类
    private ShortAnswerTQManager shortAnswerTQManager;//问答控制类

    /**
     * Stored here and pushed by setTestQuestionListener to the controllers present in the map at
     * that moment.
     */
    public TestQuestionFragment.TestQuestionListener mTestQuestionListener;

    /**
     * Initialising the same ID twice replaces its earlier controller.
     */
    public Map<String,BaseTestQuestionManager> testQuestionManagerMap = new HashMap<>();//key : testQuestionID, value : BaseTestQuestionManager(控制类)

    /**
     * Preferred host for the formula keyboard and the pager that skipNextItem moves;
     * fragmentQuestion hosts the keyboard only when this is null.
     */
    private TestQuestionFragment fragment;
    private Fragment fragmentQuestion;

    /**
     * Last saved state passed to initTestQuestion and returned by getBundle; updateBundle does not
     * change it but forwards the new state to the controller.
     */
    private Bundle bundle;

    /** 维持单例 */
    public static TestQuestionManager getInstance(){
        if(instance==null) instance=new TestQuestionManager();
        return instance;
    }

    /**
     * 加载试题内容
     * @param testQuestion   试题实体
     * @param savedInstanceState  bundle
     * @return 布局文件View
     */
    public View initTestQuestion(TestQuestion testQuestion, Bundle savedInstanceState, Activity context){
        // Returns null for a null question; otherwise the view comes from the controller chosen by
        // type below.
        View view = null;
        if(testQuestion==null){
            Logger.getLogger().e("--->testQuestion为空");
            return view;
        }
        this.bundle = savedInstanceState;
        // Choice ("01") and fill ("02") share one controller class, so both map to 1, while "03"
        // maps to 2; any other code leaves type unchanged.
        switch (testQuestion.getTestQuestionType()){
            case "01":
                type = 1;//选择题
                break;
            case "02":
                type = 1;//填空题
                break;
            case "03":
                type = 2;//问答题
                break;
        }

        switch (type){
            case 1:
                /** 初始化选择、填空试题 */
                ChoiceJudgeFillTQManager choiceJudgeFillTQManager = new ChoiceJudgeFillTQManager(context);
                // The controller is registered before its view is built, so the ID-based lookups
                // can find it; it is a local variable, so the field of the same name is not
                // touched.
                testQuestionManagerMap.put(testQuestion.getTestQuestionID(), choiceJudgeFillTQManager);
                view = choiceJudgeFillTQManager.initChoiceJudgeFillTQ(testQuestion, savedInstanceState);
                break;

            case 2:
                /** 初始化问答试题 */
                ShortAnswerTQManager shortAnswerTQManager = new ShortAnswerTQManager(context);
                testQuestionManagerMap.put(testQuestion.getTestQuestionID(), shortAnswerTQManager);
                view = shortAnswerTQManager.initShortAnswerTQ(testQuestion, savedInstanceState);
                break;
        }

        return view;
    }

    /** 刷新试题html中的图片显示 */
    public void refreshHtmlForImg(TestQuestion testQuestion){
        if(testQuestion==null){
            Logger.getLogger().e("--->testQuestion为空");
            return;
        }
        // A question never passed to initTestQuestion has no entry and is skipped without logging.
        BaseTestQuestionManager baseTestQuestionManager = testQuestionManagerMap.get(testQuestion.getTestQuestionID());
        if(baseTestQuestionManager!=null){
            baseTestQuestionManager.refreshHtmlForImg();
        }
    }

    /** 更新试题对应的bundle */
    public void updateBundle(Bundle savedInstanceState, TestQuestion testQuestion){
        if(testQuestion==null){
            Logger.getLogger().e("--->testQuestion为空");
            return;
        }
        // Dispatches on the raw type code, so each cast matches the controller class that
        // initTestQuestion created for that same code.
        switch (testQuestion.getTestQuestionType()){
            case "01":
                choiceJudgeFillTQManager = (ChoiceJudgeFillTQManager)testQuestionManagerMap.get(testQuestion.getTestQuestionID());
                if(choiceJudgeFillTQManager!=null){
                    choiceJudgeFillTQManager.updateBundle(savedInstanceState);
                }
                else{
                    Logger.getLogger().e("---->choiceJudgeFillTQManager为空,id："+testQuestion.getTestQuestionID());
                }
                break;
            case "02":
                choiceJudgeFillTQManager = (ChoiceJudgeFillTQManager)testQuestionManagerMap.get(testQuestion.getTestQuestionID());
                if(choiceJudgeFillTQManager!=null){
                    choiceJudgeFillTQManager.updateBundle(savedInstanceState);
                }
                else{
                    Logger.getLogger().e("---->choiceJudgeFillTQManager为空,id："+testQuestion.getTestQuestionID());
                }
                break;
            case "03":
                shortAnswerTQManager = (ShortAnswerTQManager)testQuestionManagerMap.get(testQuestion.getTestQuestionID());
                if(shortAnswerTQManager!=null){
                    shortAnswerTQManager.updateBundle(savedInstanceState);
                }
                else{
                    Logger.getLogger().e("---->shortAnswerTQManager为空，id："+testQuestion.getTestQuestionID());
                }
                break;
        }

    }

    /** 刷新试题底部信息 */
    public void refreshFooter(TestQuestion testQuestion){
        if(testQuestion==null){
            Logger.getLogger().e("--->testQuestion为空");
            return;
        }
        BaseTestQuestionManager baseTestQuestionManager = testQuestionManagerMap.get(testQuestion.getTestQuestionID());
        if(baseTestQuestionManager!=null){
            baseTestQuestionManager.refreshFooter(testQuestion);
        }
        else{
            Logger.getLogger().e("--->baseTestQuestionManager为空");
        }
    }

    /** 根据选择、填空、问答类型，获取答案 */
    public String getXTPJAnswer(String testQuestionType, String tqId){
        // An unknown type code reaches the default and yields the empty string, the same value
        // returned when the ID has no controller.
        String answer = "";
        switch (testQuestionType){
            case "01":
                answer = getChoiceJudgeAnswer(tqId);
                break;
            case "02":
                answer = getFillAnswer(tqId);
                break;
            case "03":
                answer = getShortAnswer(tqId);
                break;
            default:
                break;
        }

        return answer;
    }

    /** 获取选择、判断答案 */
    public String getChoiceJudgeAnswer(String tqId){
        // The looked-up controller is also left in the field, replacing whatever the previous
        // lookup stored there.
        choiceJudgeFillTQManager = (ChoiceJudgeFillTQManager)testQuestionManagerMap.get(tqId);
        if(choiceJudgeFillTQManager==null){
            return "";
        }
        return choiceJudgeFillTQManager.getChoiceJudgeAnswer();
    }
    /** 获取填空答案 */
    public String getFillAnswer(String tqId){
        choiceJudgeFillTQManager = (ChoiceJudgeFillTQManager)testQuestionManagerMap.get(tqId);
        if(choiceJudgeFillTQManager==null){
            return "";
        }
        return choiceJudgeFillTQManager.getFillAnswer();
    }
    /** 获取问答答案 */
    public String getShortAnswer(String testQuestionID){
        shortAnswerTQManager = (ShortAnswerTQManager)testQuestionManagerMap.get(testQuestionID);
        if(shortAnswerTQManager==null){
            return "";
        }
        return shortAnswerTQManager.getShortAnswer();
    }

    /** 获取当前问答试题中的附件信息 */
    @Nullable
    public Attachment getShortAnswerAttachment(String testQuestionID){
        shortAnswerTQManager = (ShortAnswerTQManager)testQuestionManagerMap.get(testQuestionID);
        if(shortAnswerTQManager==null){
            return null;
        }
        return shortAnswerTQManager.getAttachment();
    }

    /** 获取过程性评价步骤选中条目 */
    public List<LittleQuestion> getSelectedStepList(String testQuestionID){
        BaseTestQuestionManager baseTestQuestionManager = testQuestionManagerMap.get(testQuestionID);
        // A missing controller gives a new empty list rather than null, so callers can iterate
        // over the result directly.
        return baseTestQuestionManager!=null? baseTestQuestionManager.getSelectedList() : new ArrayList<LittleQuestion>();
    }

    /** 设置点击试题内容条目监听器 */
    public void setTestQuestionListener(TestQuestionFragment.TestQuestionListener testQuestionListener){
        mTestQuestionListener = testQuestionListener;
        // Only controllers already in the map receive the listener here.
        for(BaseTestQuestionManager testQuestionManager : testQuestionManagerMap.values()){
            testQuestionManager.setTestQuestionListener(testQuestionListener);
        }
    }

    /** 往attachmentViewGroup中添加附件 */
    public void addAttachment(String testQuestionId, String attachmentPath){
        shortAnswerTQManager = (ShortAnswerTQManager)testQuestionManagerMap.get(testQuestionId);
        if(shortAnswerTQManager!=null){
            shortAnswerTQManager.addAttachment(attachmentPath);
        }else{
            Logger.getLogger().e("---->shortAnswerTQManager为空");
        }
    }
    /** 往attachmentViewGroup中添加附件 */
    public void addAttachment(String testQuestionId, List<Attachment> attachmentList){
        shortAnswerTQManager = (ShortAnswerTQManager)testQuestionManagerMap.get(testQuestionId);
        if(shortAnswerTQManager!=null){
            shortAnswerTQManager.addAttachmentList(attachmentList);
        }else{
            Logger.getLogger().e("---->shortAnswerTQManager为空");
        }
    }

    /** 设置试题Fragment */
    public void setFragment(TestQuestionFragment fragment){
        this.fragment = fragment;
    }

    /** 设置QuestionFragment */
    public void setFragmentQuestion(Fragment fragmentQuestion){
        this.fragmentQuestion = fragmentQuestion;
    }

    /** 跳转到下一道试题 */
    public void skipNextItem(){
        // Advances the host fragment's pager by one position and does nothing when no
        // TestQuestionFragment has been set.
        if(fragment!=null){
            fragment.setCurrentItem(fragment.getCurrentPosition()+1);
        }
    }

    /** 显示数学公式键盘 */
    public void showKeyboard(TextView textView){
        if(textView==null){
            Logger.getLogger().e("fragment 或 textView 为空");
            return;
        }

        // TestQuestionFragment takes priority over fragmentQuestion; with neither set, the method
        // returns and no keyboard is shown.
        FragmentManager fragmentManager = null;
        if(fragment!=null){
            fragmentManager = fragment.getChildFragmentManager();
        }else{
            if(fragmentQuestion==null){
                return;
            }
            fragmentManager = fragmentQuestion.getChildFragmentManager();
        }

        if(fragmentManager!=null){
            // A keyboard already attached under the same tag is removed first, so the new one
            // replaces it; the removal and the add are committed as two transactions, in that
            // order.
            Fragment fragment = fragmentManager.findFragmentByTag(KeyboardFragment.TAG);

            if(fragment!=null){
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
            // The keyboard fragment is added without a container view and is handed the target
            // TextView through setOutSide.
            KeyboardFragment keyboardFragment = new KeyboardFragment();
            keyboardFragment.setOutSide(textView);
            fragmentManager.beginTransaction().add(keyboardFragment, KeyboardFragment.TAG).commit();
        }
    }

    /** 手动控制清除数据 */
    public void clearData(){
        // Each registered controller is cleared through its concrete type; any other subclass of
        // BaseTestQuestionManager is left untouched.
        for(Map.Entry<String, BaseTestQuestionManager> entry : testQuestionManagerMap.entrySet()){
            BaseTestQuestionManager baseTestQuestionManager = entry.getValue();
            if(baseTestQuestionManager instanceof ChoiceJudgeFillTQManager){
                ChoiceJudgeFillTQManager choiceJudgeFillTQManager = (ChoiceJudgeFillTQManager)baseTestQuestionManager;
                choiceJudgeFillTQManager.clearData();
            }else if(baseTestQuestionManager instanceof ShortAnswerTQManager){
                ShortAnswerTQManager shortAnswerTQManager = (ShortAnswerTQManager)baseTestQuestionManager;
                shortAnswerTQManager.clearData();
            }
        }
        // The holder fields are cleared and released as well.
        if(choiceJudgeFillTQManager!=null){
            choiceJudgeFillTQManager.clearData();
            choiceJudgeFillTQManager = null;
        }

        if(shortAnswerTQManager!=null){
            shortAnswerTQManager.clearData();
            shortAnswerTQManager = null;
        }

        if(testQuestionManagerMap!=null){
            testQuestionManagerMap.clear();
            // After this the map is null, so the cleared object must not be reused; the instance
            // is dropped so that getInstance builds a new one with a fresh map.
            testQuestionManagerMap = null;
        }

        instance = null;
    }

    public Bundle getBundle() {
        return bundle;
    }
}

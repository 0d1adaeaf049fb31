/*
 * Shows a set of wrong-note questions for a fresh attempt, in one of three modes picked by the
 * "origin" intent extra, and sends the answer, favorite toggles and help requests to the server.
 * onCreate binds the views and routes every button to the single clickListener, then initData
 * reads the intent, clears earlier answers and builds the argument Bundle for
 * initTestQuestionFragment. Each network helper reads the base fragment's current question and
 * then updates that question, the icons or the next screen from its asynchronous callback. The
 * base class calls pageChanged, saveFillBlankCorrect and saveCorrectResult back into this class.
 * The fields origin, id and testQuestions are set once in initData and read by almost every later
 * method.
 */
package cn.teltevex.melmetix.ui.errornote.errordetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.component.sketchimg.SketchImageView;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.tqmanager.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.academictest.SelectTeachActivity;
import cn.teltevex.melmetix.ui.academictest.TestSheetActivity;
import cn.teltevex.melmetix.ui.academictest.TestSheetBase;
import cn.teltevex.melmetix.ui.errornote.bean.CommonTestQuestionObj;
import cn.teltevex.melmetix.ui.errornote.bean.TestQuestionError;
import cn.teltevex.melmetix.util.EntityUtil;
import cn.teltevex.melmetix.util.ObjConvertUtil;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.academictest.api.GetTestHelp;
import melmetix.academictest.api.GetVideoHelp;
import melmetix.academictest.api.IamRight;
import melmetix.academictest.api.StoreTest;
import melmetix.academictest.api.XsSaveCorrectResult;
import melmetix.academictest.entity.JdtbzdfbList_sub;
import melmetix.wrongSTBook.api.ResetWrongST;
import melmetix.wrongSTBook.entity.Stlist_sub;

public class RestartWriteQuestionActivity extends RestartWriteQuestionBase {
    //intent传输origin,des/result/paper
    public static final String Origin_Des = "des";
    public static final String Origin_Result = "result";
    public static final String Origin_Paper = "paper";
    //底部导航栏View
    private RelativeLayout rlyBottom;
    //草稿纸容器View
    private FrameLayout flyContainer;
    /**
     * Draft canvas. It stays null until the first ivDraft tap, so toggleDraft and both submit
     * handlers check it for null before they touch it.
     */
    private SketchImageView siv_Content;
    private TextView ivDraft;
    private ImageView ivStore;
    /**
     * Second bottom bar, shown only when origin is Origin_Result. It holds ivLight, which shows or
     * hides ivVideo, ivTest and ivHelp together.
     */
    private RelativeLayout rlyBottomResult;
    private ImageView ivLight;
    private ImageView ivVideo;
    private ImageView ivTest;
    private ImageView ivHelp;

    /**
     * Both views send a ResetWrongST request for the first entry of testQuestionsError. ll_submit
     * sends the answer stored in TestQuestionManager, and tv_cannot_write sends an empty answer.
     */
    private LinearLayout ll_submit;
    private TextView tv_cannot_write;

    /**
     * The three lists are filled only in Origin_Des mode, sorted by question type "01", "02" and
     * "03". backDialog and the iv_ph_nav handler look up the answer for each entity id in them.
     */
    private ArrayList<TestSheetBase.Entity> choices = new ArrayList<>();    //选择题
    private ArrayList<TestSheetBase.Entity> blankFillings = new ArrayList<>();  //填空题
    private ArrayList<TestSheetBase.Entity> answers = new ArrayList<>();  //解答题

    private String origin;

    /**
     * Raw list from the "testQuestionList" extra. testQuestions holds these same object references
     * after initData resets them, so a change made through either list shows in both.
     */
    private List<TestQuestionError> testQuestionsError = new ArrayList<>();
    private List<TestQuestion> testQuestions = new ArrayList<>();
    /**
     * Questions returned by the last successful ResetWrongST call, after conversion through
     * EntityUtil. Only its first element decides which screen opens next.
     */
    private List<TestQuestionError> testQuestionsRestart = new ArrayList<>();
    /**
     * Number of the first incoming question. It is copied onto the first redone question so that
     * question keeps the same number on the next screen. It stays "1" when the extra is missing or
     * empty.
     */
    private String testQuestionsNum = "1";
    /**
     * Set only in Origin_Result and Origin_Des modes, and null otherwise. It is sent as the paper
     * id by saveFillBlankCorrect, saveCorrectResult and getTeacherHelp, and passed to the answer
     * sheet.
     */
    private String id;  //试卷ID

    /**
     * Read only in Origin_Des mode, and only forwarded to TestSheetActivity from the iv_ph_nav
     * handler.
     */
    private String version;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ivBack and tvTitle are inherited fields that are used just below, so the base setup has
        // to run before this code attaches listeners to them.
        super.onCreate(savedInstanceState);

        ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
        tv_cannot_write = (TextView) findViewById(R.id.tv_cannot_write);
        // Every button shares clickListener, which dispatches on the view id. A new button must
        // get its own case there, or its taps are ignored.
        ll_submit.setOnClickListener(clickListener);
        tv_cannot_write.setOnClickListener(clickListener);
        ivBack.setOnClickListener(clickListener);
        tvTitle.setOnClickListener(clickListener);
        rlyBottom = (RelativeLayout) findViewById(R.id.rlyBottom);
        // ivNav and ivNav2 stay local because no later code changes their state. Their clicks are
        // still routed through clickListener.
        ImageView ivNav = (ImageView) findViewById(R.id.iv_ph_nav);
        ivDraft = (TextView) findViewById(R.id.ivDraft);
        ivStore = (ImageView) findViewById(R.id.ivStore);
        flyContainer = (FrameLayout) findViewById(R.id.flyContainer);
        rlyBottomResult = (RelativeLayout) findViewById(R.id.rlyBottomResult);
        ImageView ivNav2 = (ImageView) findViewById(R.id.ivNav2);
        ivLight = (ImageView) findViewById(R.id.ivLight);
        ivVideo = (ImageView) findViewById(R.id.ivVideo);
        ivTest = (ImageView) findViewById(R.id.ivTest);
        ivHelp = (ImageView) findViewById(R.id.ivHelp);

        ivNav.setOnClickListener(clickListener);
        ivDraft.setOnClickListener(clickListener);
        ivStore.setOnClickListener(clickListener);
        ivNav2.setOnClickListener(clickListener);
        ivLight.setOnClickListener(clickListener);
        ivVideo.setOnClickListener(clickListener);
        ivTest.setOnClickListener(clickListener);
        ivHelp.setOnClickListener(clickListener);

        // initData runs last because it changes the visibility of rlyBottom and rlyBottomResult,
        // which must already be bound at this point.
        initData();
    }


    /**
     * Reads the intent, resets the questions, builds the fragment flags, then sets the
     * mode-specific state. Example: origin "result" with three questions and position "5" shows
     * "1/3". It sets isCorrectFillBlank, isShowStepState and isSubmit to true, puts testQuestionID
     * "5", hides rlyBottom and shows rlyBottomResult.
     */
    private void initData() {
        Intent intent1 = getIntent();
        origin = intent1.getStringExtra("origin");
        // Unchecked cast of the serializable extra. When the extra is absent the field becomes
        // null, the loop is skipped, testQuestions stays empty and the page label reads "0/0".
        testQuestionsError = (List<TestQuestionError>) intent1.getSerializableExtra("testQuestionList");
        if (testQuestionsError != null && testQuestionsError.size() > 0) {
            // The loop iterates as Object so the instanceof test can guard the reset. Every item
            // is then added to testQuestions as a TestQuestion.
            for (Object item : testQuestionsError) {
                if (item instanceof TestQuestionError) {
                    TestQuestionError testQuestionError = (TestQuestionError) item;
                    // Clears the earlier answer, sets the result to "true" and unchecks every
                    // option, so the redo starts with nothing selected.
                    testQuestionError.setTestQuestionAnswer("");
                    testQuestionError.setHisAnswer("");
                    testQuestionError.setSentenceResult("true");
                    List<TestQuestion> oplist = testQuestionError.getOptionList();
                    for (TestQuestion tTestQuestion : oplist) {
                        tTestQuestion.setChecked(false);
                    }
                }
                testQuestions.add((TestQuestion) item);
            }
            // Only the first question's number is kept, because only the first question is later
            // submitted through ResetWrongST.
            testQuestionsNum = testQuestions.get(0).getTestQuestionNum();
        }

        // A missing or empty origin falls back to paper mode, so the equals checks below never run
        // on null.
        if (origin == null || origin.isEmpty()) {
            origin = Origin_Paper;
        }
        //显示页码
        if (testQuestions == null || testQuestions.size() == 0) {
            tv_page.setText("0/0");
        } else {
            tv_page.setText("1/" + testQuestions.size());
        }

        // Flags read by initTestQuestionFragment. Des sets only isSubmit false. Result turns on
        // blank correction, step state and submit. Paper enables submit, turns off clearing and
        // hides answers.
        Bundle baseParam = new Bundle();
        if (origin.equals(Origin_Des)) {
            baseParam.putBoolean("isSubmit", false);
        } else if (origin.equals(Origin_Result)) {
            baseParam.putBoolean("isCorrectFillBlank", true);
            baseParam.putBoolean("isShowStepState", true);
            baseParam.putBoolean("isSubmit", true);
            // A null or empty "position" leaves testQuestionID out of the Bundle. Only a non-empty
            // value is forwarded to select the starting question.
            String stid = intent1.getStringExtra("position");
            if (stid == null || stid.isEmpty()) {
                stid = "";
            }
            if (!stid.isEmpty()) {
                baseParam.putString("testQuestionID", stid);
            }
        } else if (origin.equals(Origin_Paper)) {
            baseParam.putBoolean("isSubmit", true);
            baseParam.putBoolean("isClear", false);
            baseParam.putBoolean("isHideAnswer", true);
        }
        // The cast holds because the field is created as an ArrayList, which is Serializable.
        baseParam.putSerializable("testQuestionList", (Serializable) testQuestions);

        //初始化试题列表
        initTestQuestionFragment(baseParam);

        //初始化判断当前页面
        if (origin.equals(Origin_Result)) {
            // Result mode swaps the normal bottom bar for the result bar with the help tools.
            id = intent1.getStringExtra("id");
            rlyBottom.setVisibility(View.GONE);
            rlyBottomResult.setVisibility(View.VISIBLE);
        } else if (origin.equals(Origin_Des)) {
            // Des mode leaves both bars as the layout defines them and instead indexes the
            // questions by type for the answer sheet. A question whose type is not "01", "02" or
            // "03" goes into none of the three lists.
            id = intent1.getStringExtra("id");
            version = intent1.getStringExtra("version");
            for (int i = 0; i < testQuestions.size(); i++) {
                TestQuestion stSub = testQuestions.get(i);
                TestSheetBase.Entity entity = new TestSheetBase.Entity();
                entity.id = stSub.getTestQuestionID();
                entity.number = stSub.getTestQuestionNum();
                if (stSub.getTestQuestionType().equals("01")) {
                    choices.add(entity);
                } else if (stSub.getTestQuestionType().equals("02")) {
                    blankFillings.add(entity);
                } else if (stSub.getTestQuestionType().equals("03")) {
                    answers.add(entity);
                }
            }
        } else if (origin.equals(Origin_Paper)) {
            // Paper mode hides both bars, so the draft, favorite, answer-sheet and help buttons
            // cannot be reached there.
            rlyBottom.setVisibility(View.GONE);
            rlyBottomResult.setVisibility(View.GONE);
        }
    }

    /**
    * 提交错题重做答案并打开返回的试题
    */

    private void resetWrongST(String ctid, String stid, String xsda) {
        // Sends the login id, wrong-note id, question id and student answer. On success the
        // returned stlist is converted, and the type of the first question chooses the next
        // screen. Either branch finishes this activity.
        final ResetWrongST.InParam inParam = new ResetWrongST.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_ctid(ctid);
        inParam.set_stid(stid);
        inParam.set_xsda(xsda);

        // The callbacks run after the request completes. onError only logs and shows a toast, so
        // the user stays on this screen and can retry.
        ResetWrongST.execute(inParam, new ResetWrongST.ResultListener() {

            @Override
            public void onError(String exception) {
                Logger.getLogger().e("请求失败：" + exception);
                Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResetWrongST.OutParam outParam) {
                // The literal is on the left of equals, so a null isSuccess counts as failure and
                // shows nothing.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    ResetWrongST.Data data = outParam.get_data();
                    ArrayList<Stlist_sub> subs = data.get_stlist();
                    //携带重做还是错题本 试题列表
                    testQuestionsRestart = EntityUtil.errorTestToTestQuestion(subs, 1, 1);
                    // An empty list, or a first question whose type is none of "01", "02" or "03",
                    // leaves this activity open with no message.
                    if (testQuestionsRestart.size() > 0) {
                        if (testQuestionsRestart.get(0).getTestQuestionType().equals("03")) {
                            Intent intent = new Intent(RestartWriteQuestionActivity.this, ErrorNoteDetailActivity.class);
                            // The number saved in initData is copied onto the new first question
                            // before it is handed to ErrorNoteDetailActivity in result mode, which
                            // starts at position "0".
                            testQuestionsRestart.get(0).setTestQuestionNum(testQuestionsNum);
                            intent.putExtra("origin", Origin_Result);
                            intent.putExtra("name", "");
                            Bundle bundle = new Bundle();
                            //当前选择题的位置
                            bundle.putString("position", "0");
                            bundle.putSerializable("testQuestionList", (Serializable) testQuestionsRestart);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else if (testQuestionsRestart.get(0).getTestQuestionType().equals("01") || testQuestionsRestart.get(0).getTestQuestionType().equals("02")) {
                            Intent intent = new Intent(RestartWriteQuestionActivity.this, OtherQuestionListActivity.class);
                            testQuestionsRestart.get(0).setTestQuestionNum(testQuestionsNum);
                            CommonTestQuestionObj commonParameter = new CommonTestQuestionObj(testQuestionsRestart);
                            Bundle bundle = new Bundle();
                            // For choice and fill-blank questions the list is wrapped in
                            // CommonTestQuestionObj and passed as a Gson JSON string under
                            // "baseInfoStr". That string sits inside a nested Bundle under the
                            // "bundle" extra, not as a serializable extra.
                            bundle.putString("baseInfoStr", new Gson().toJson(commonParameter));
                            intent.putExtra("bundle", bundle);
                            intent.putExtra("flag", "NewErrorNoteFragment");
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
    }


    /**
     * The first tap only creates the canvas and adds it to flyContainer, without changing
     * visibility. Later taps toggle the container, and hiding it also clears the drawing, so each
     * reopen starts blank.
     */
    private void toggleDraft() {
        if (siv_Content == null) {
            //初始化草稿纸
            siv_Content = new SketchImageView(this, null);
            flyContainer.addView(siv_Content);
            siv_Content.setImagePath("");
        } else {
            if (flyContainer.getVisibility() == View.VISIBLE) {
                flyContainer.setVisibility(View.GONE);
                siv_Content.clear();
            } else {
                flyContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Request code for TestSheetActivity, which is started from the iv_ph_nav handler.
     * onActivityResult handles this code itself.
     */
    private static final int Req_code_Solution = 302;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The answer sheet returns a "finish" extra. "true" closes this screen with submitState
        // true. Any other non-null value is passed to turnPage as the page to show. Null data or a
        // null extra does nothing.
        switch (requestCode) {
            case Req_code_Solution:
                if (data != null) {
                    String isFinish = data.getExtras().getString("finish");
                    if (isFinish != null) {
                        if (isFinish.equals("true")) {
                            Intent intent = new Intent();
                            intent.putExtra("submitState", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            turnPage(isFinish);
                        }
                    }
                }
                break;
            default:
                // Every other request code is forwarded to the question fragment, so results of
                // activities it started still reach it.
                testQuestionFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    protected void pageChanged(int Index) {
        tv_page.setText((Index + 1) + "/" + (testQuestions == null ? 0 : testQuestions.size()));
        TestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if (testQuestion == null || testQuestion.getTestQuestionID() == null || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            // An invalid current question logs an error and falls back to the plain favorite icon.
            ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store));
        } else {
            String store = testQuestion.getIsCollection();
            if (store == null || store.isEmpty() || store.equals("false")) {
                ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store));
            } else {
                ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store_clicked));
            }
        }
    }



    @Override
    protected void saveFillBlankCorrect(final TestQuestion testQuestion) {
        if (testQuestion == null || testQuestion.getTestQuestionID() == null || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }

        IamRight.InParam inParam = new IamRight.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        inParam.set_lssjid(id);
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));

        IamRight.execute(inParam, new IamRight.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("请求失败：" + s);
                Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(IamRight.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    Logger.getLogger().d("判题正确成功");

                    testQuestion.setSentenceResult("1");
                    TestQuestionManager.getInstance().refreshFooter(testQuestion);
                    return;
                }
                Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    protected void saveCorrectResult(String stID, List<LittleQuestion> correctResultList) {
        // Builds the step-by-step score rows from the current fragment question, not from the
        // method arguments. Example: steps scored "2" (selected), "3" (selected) and "1"
        // (unselected) give three "03" rows with scores "2", "3" and "0", plus one "02" row with
        // "5.0". The total is 5.0 and isAllRight is false.
        XsSaveCorrectResult.InParam inParam = new XsSaveCorrectResult.InParam();
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        inParam.set_id(id);
        ArrayList<JdtbzdfbList_sub> jdtList = new ArrayList<>();
        final TestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        List<LittleQuestion> littleQuestions = testQuestion.getLittleQuestionList();
        float totalScore = 0;
        boolean isAllRight = true;

        for (LittleQuestion littleQuestion : littleQuestions) {
            LittleQuestion.SolutionAnswer selectedSolutionAnswer = littleQuestion.getSelectedSolutionAnswer();
            if (selectedSolutionAnswer == null) {
                // With no selected solution answer, the first one in the list is used. A null
                // there skips that little question entirely, so it adds no rows and no score.
                selectedSolutionAnswer = littleQuestion.getSolutionAnswerList().get(0);
            }
            if (selectedSolutionAnswer == null) {
                Logger.getLogger().e("没有小题解答数据");
                continue;
            }
            float jdScore = 0;
            for (LittleQuestion.SolutionAnswer.AnswerStep answerStep : selectedSolutionAnswer.getAnswerStepList()) {
                JdtbzdfbList_sub bz = new JdtbzdfbList_sub();
                bz.set_dxid(answerStep.getStepID());
                bz.set_stzxlx("03");
                bz.set_stid(testQuestion.getTestQuestionID());
                // A selected step sends its own score string, and an empty score adds 0 to the
                // total. An unselected step sends "0" and clears isAllRight, so one missed step
                // marks the whole question wrong.
                if (answerStep.isSelected()) {
                    bz.set_df(answerStep.getStepScore());
                    if (TextUtils.isEmpty(answerStep.getStepScore())) {
                        jdScore += 0;
                    } else {
                        jdScore += Float.valueOf(answerStep.getStepScore());
                    }
                } else {
                    bz.set_df("0");
                    isAllRight = false;
                }
                jdtList.add(bz);
            }
            // One summary row per little question carries the solution answer id and the summed
            // step score, formatted by String.valueOf(float), e.g. "5.0".
            JdtbzdfbList_sub jd = new JdtbzdfbList_sub();
            jd.set_df(String.valueOf(jdScore));
            jd.set_dxid(selectedSolutionAnswer.getSolutionAnswerID());
            jd.set_stid(testQuestion.getTestQuestionID());
            jd.set_stzxlx("02");
            jdtList.add(jd);
            totalScore += jdScore;
        }

        inParam.set_jdtbzdfbList(jdtList);
        // Copied into final locals so the anonymous listener can read them after the loop.
        final boolean finalIsAllRight = isAllRight;
        final float finalTotalScore = totalScore;

        XsSaveCorrectResult.execute(inParam, new XsSaveCorrectResult.ResultListener() {
            @Override
            public void onError(String exception) {
                Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                Logger.getLogger().e("请求数据失败：" + exception);
            }

            @Override
            public void onSuccess(XsSaveCorrectResult.OutParam outParam) {
                if (outParam == null || outParam.get_isSuccess() == null) {
                    Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!outParam.get_isSuccess().equals("true")) {
                    // On a failure reply, a non-empty msgCode from the server is shown as the
                    // toast text. Otherwise the generic failure string is used.
                    if (outParam.get_msgCode() != null && !outParam.get_msgCode().isEmpty()) {
                        Toast.makeText(RestartWriteQuestionActivity.this, outParam.get_msgCode(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                Toast.makeText(RestartWriteQuestionActivity.this, R.string.submit_success, Toast.LENGTH_SHORT).show();
                // The question is changed only after a successful save: result "1" when every step
                // was selected, "0" otherwise. The score and hidden step state follow, then the
                // footer is redrawn.
                if (finalIsAllRight) {
                    testQuestion.setSentenceResult("1");
                } else {
                    testQuestion.setSentenceResult("0");
                }
                testQuestion.setMyScore(String.valueOf(finalTotalScore));
                testQuestion.setShowStepState(false);
                TestQuestionManager.getInstance().refreshFooter(testQuestion);
            }
        });
    }


    private void storeTest() {
        // Sends the opposite of the current favorite state as isSc. The icon, the model flag and
        // the toast change only after a "true" reply, so a failed request leaves everything as it
        // was.
        final TestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if (testQuestion == null || testQuestion.getTestQuestionID() == null || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }

        StoreTest.InParam inParam = new StoreTest.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        String change;
        String store = testQuestion.getIsCollection();
        // Null, empty and "false" all count as not yet a favorite, the same rule pageChanged uses
        // to pick the icon.
        if (store == null || store.isEmpty() || store.equals("false")) {
            change = "true";
        } else {
            change = "false";
        }
        inParam.set_isSc(change);
        final String finalChange = change;
        StoreTest.execute(inParam, new StoreTest.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("请求失败：" + s);
                Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(StoreTest.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    Logger.getLogger().d("收藏/取消收藏试题成功");
                    if (finalChange.equals("true")) {
                        ivStore.setImageDrawable(RestartWriteQuestionActivity.this.getResources().getDrawable(R.drawable.icon_store_clicked));
                        testQuestion.setIsCollection("true");
                        Toast.makeText(RestartWriteQuestionActivity.this, R.string.Collection_successful, Toast.LENGTH_SHORT).show();
                    } else {
                        ivStore.setImageDrawable(RestartWriteQuestionActivity.this.getResources().getDrawable(R.drawable.icon_store));
                        testQuestion.setIsCollection("false");
                        Toast.makeText(RestartWriteQuestionActivity.this, R.string.Cancel_collection_successful, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }




    private void getVideoHelp() {
        // Asks for a help video for the current question. The returned tsspid goes through
        // MyUtil.getTrans_AddressServer with "mp4" and is opened by AttachmentUtil under the name
        // tsspmc.
        TestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if (testQuestion == null || testQuestion.getTestQuestionID() == null || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }

        GetVideoHelp.InParam inParam = new GetVideoHelp.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        GetVideoHelp.execute(inParam, new GetVideoHelp.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("请求失败：" + s);
                Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetVideoHelp.OutParam outParam) {
                if (outParam == null || outParam.get_isSuccess() == null) {
                    Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!outParam.get_isSuccess().equals("true")) {
                    Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Missing data or an empty tsspid means no video exists and shows no_help_video.
                // An empty name after that shows the generic failure toast instead.
                if (outParam.get_data() == null || TextUtils.isEmpty(outParam.get_data().get_tsspid())) {
                    Toast.makeText(RestartWriteQuestionActivity.this, R.string.no_help_video, Toast.LENGTH_SHORT).show();
                    return;
                }
                String url = outParam.get_data().get_tsspid();
                String name = outParam.get_data().get_tsspmc();
                if (url == null || url.isEmpty() || name == null || name.isEmpty()) {
                    Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                AttachmentUtil.getInstance().openAttachment(RestartWriteQuestionActivity.this, MyUtil.getTrans_AddressServer(url, "mp4"), name, "mp4");
            }
        });
    }



    private void getTestHelp() {
        // Asks for help questions related to the current one. For type "01" it sends the stored
        // answer, or "A" when there is none. Other types send an empty answer.
        TestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if (testQuestion == null || testQuestion.getTestQuestionID() == null || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }

        GetTestHelp.InParam inParam = new GetTestHelp.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        if (testQuestion.getTestQuestionType().equals("01")) {
            String hisAnswer = testQuestion.getHisAnswer();
            if (hisAnswer == null || hisAnswer.isEmpty()) {
                Logger.getLogger().e("没有学生答案,默认选择A");
                inParam.set_xsda("A");
            } else {
                inParam.set_xsda(hisAnswer);
            }
        } else {
            inParam.set_xsda("");
        }

        GetTestHelp.execute(inParam, new GetTestHelp.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("请求失败：" + s);
                Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetTestHelp.OutParam outParam) {
                if (outParam == null || !outParam.get_isSuccess().equals("true")) {
                    Toast.makeText(RestartWriteQuestionActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                GetTestHelp.Data data = outParam.get_data();
                if (data == null || data.get_stlist() == null || data.get_stlist().size() == 0) {
                    Toast.makeText(RestartWriteQuestionActivity.this, R.string.no_test_help, Toast.LENGTH_SHORT).show();
                    return;
                }
                List<TestQuestion> testHelp = ObjConvertUtil.stListToTQList(data.get_stlist());
                // The help questions open in a new instance of this activity in paper mode, with
                // both bottom bars hidden. This screen stays underneath, and the title is passed
                // as "name".
                Intent intent1 = new Intent(RestartWriteQuestionActivity.this, RestartWriteQuestionActivity.class);

                Bundle bundle = new Bundle();
                //试卷名称
                bundle.putString("name", title);
                bundle.putString("origin", Origin_Paper);
                bundle.putSerializable("testQuestionList", (Serializable) testHelp);
                intent1.putExtras(bundle);
                startActivity(intent1);
            }
        });
    }





    private void getTeacherHelp() {
        // Choice and fill-blank questions only show a message saying teacher help is unavailable.
        // Type "03" opens SelectTeachActivity with the question id and paper id. Any other type
        // does nothing.
        TestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if (testQuestion == null || testQuestion.getTestQuestionID() == null || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            return;
        }
        if (testQuestion.getTestQuestionType().equals("01")) {
            Toast.makeText(RestartWriteQuestionActivity.this, R.string.choice_no_for_help, Toast.LENGTH_SHORT).show();
        } else if (testQuestion.getTestQuestionType().equals("02")) {
            Toast.makeText(RestartWriteQuestionActivity.this, R.string.blank_no_for_help, Toast.LENGTH_SHORT).show();
        } else if (testQuestion.getTestQuestionType().equals("03")) {
            Intent intent2 = new Intent(RestartWriteQuestionActivity.this, SelectTeachActivity.class);
            intent2.putExtra("id", testQuestion.getTestQuestionID());
            intent2.putExtra("sjid", id);
            startActivity(intent2);
        }
    }

    /**
     * Only Des mode checks for unsaved answers: choices first, then blanks, then answers, stopping
     * at the first non-empty one. Example: one answered blank skips the answers loop and shows the
     * dialog. With none answered, or in any other mode, the activity finishes at once.
     */
    private void backDialog() {
        if (origin.equals(Origin_Des)) {
            boolean isEmpty = true;
            for (TestSheetBase.Entity entity : choices) {
                String answer = TestQuestionManager.getInstance().getXTPJAnswer("01", entity.id);
                if (answer != null && !answer.isEmpty()) {
                    isEmpty = false;
                    break;
                }
            }
            if (isEmpty) {
                for (TestSheetBase.Entity entity : blankFillings) {
                    String answer = TestQuestionManager.getInstance().getXTPJAnswer("02", entity.id);
                    if (answer != null && !answer.isEmpty()) {
                        isEmpty = false;
                        break;
                    }
                }
            }
            if (isEmpty) {
                for (TestSheetBase.Entity entity : answers) {
                    String answer = TestQuestionManager.getInstance().getXTPJAnswer("03", entity.id);
                    if (answer != null && !answer.isEmpty()) {
                        isEmpty = false;
                        break;
                    }
                }
            }
            if (!isEmpty) {
                // The dialog warns that leaving discards the current answers. Confirm finishes the
                // activity, and cancel only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(RestartWriteQuestionActivity.this);
                builder.setTitle("提示");
                builder.setMessage("退出后当前答题结果将丢失，是否继续退出?");
                builder.setIcon(R.drawable.icon_my_question);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                return;
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        backDialog();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.tvTitle: //点击标题
                    tyTitleView.showTitleView(tvTitle.getText().toString().trim(), rlHomeworkTitleLayout);
                    break;
                case R.id.tv_cannot_write:
                    // Both submit paths first hide and clear an open draft canvas, then send the
                    // request for the first loaded question only.
                    if (siv_Content != null && flyContainer.getVisibility() == View.VISIBLE) {
                        flyContainer.setVisibility(View.GONE);
                        siv_Content.clear();
                    }
                    TestQuestionError testQuestionErrorSingles = testQuestionsError.get(0);
                    resetWrongST(testQuestionErrorSingles.getCtid(), testQuestionErrorSingles.getTestQuestionID(), "");

                    break;
                case R.id.ll_submit:
                    if (siv_Content != null && flyContainer.getVisibility() == View.VISIBLE) {
                        flyContainer.setVisibility(View.GONE);
                        siv_Content.clear();
                    }
                    TestQuestionError testQuestionErrorSingle = testQuestionsError.get(0);
                    // The answer is looked up in TestQuestionManager by the question's type and
                    // id, and passed to the server as is, which may be null.
                    String answer = TestQuestionManager.getInstance() .getXTPJAnswer(testQuestionErrorSingle.getTestQuestionType(), testQuestionErrorSingle.getTestQuestionID());
                    Log.i("answer", "onClick: " + answer);
                    resetWrongST(testQuestionErrorSingle.getCtid(), testQuestionErrorSingle.getTestQuestionID(), answer);
                    break;
                case R.id.iv_ph_nav:
                    Intent intent = new Intent(RestartWriteQuestionActivity.this, TestSheetActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    bundle.putString("name", title);
                    bundle.putString("version", version);
                    // Before opening the sheet, each entity's isEmpty is set to "true" when
                    // TestQuestionManager holds an answer for it. It is set to "false" when that
                    // answer is null or empty.
                    for (TestSheetBase.Entity entity : choices) {
                        String answerChoice = TestQuestionManager.getInstance().getXTPJAnswer("01", entity.id);
                        if (answerChoice == null || answerChoice.isEmpty()) {
                            entity.isEmpty = "false";
                        } else {
                            entity.isEmpty = "true";
                        }
                    }
                    for (TestSheetBase.Entity entity : blankFillings) {
                        String answerGap = TestQuestionManager.getInstance().getXTPJAnswer("02", entity.id);
                        if (answerGap == null || answerGap.isEmpty()) {
                            entity.isEmpty = "false";
                        } else {
                            entity.isEmpty = "true";
                        }
                    }
                    for (TestSheetBase.Entity entity : answers) {
                        String answerAnswer = TestQuestionManager.getInstance().getXTPJAnswer("03", entity.id);
                        if (answerAnswer == null || answerAnswer.isEmpty()) {
                            entity.isEmpty = "false";
                        } else {
                            entity.isEmpty = "true";
                        }
                    }
                    bundle.putSerializable("choices", choices);
                    bundle.putSerializable("blankFillings", blankFillings);
                    bundle.putSerializable("answers", answers);
                    intent.putExtras(bundle);
                    // The sheet's reply comes back through onActivityResult under
                    // Req_code_Solution and either finishes this screen or turns the page.
                    startActivityForResult(intent, Req_code_Solution);
                    break;
                case R.id.ivStore:
                    storeTest();
                    break;
                case R.id.ivNav2:
                    finish();
                    break;
                case R.id.ivLight:
                    // ivVideo's visibility stands for the state of all three help buttons. They
                    // are shown or hidden together, and the ivLight icon switches to match.
                    if (ivVideo.getVisibility() == View.GONE) {
                        ivLight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light_clicked));
                        ivVideo.setVisibility(View.VISIBLE);
                        ivTest.setVisibility(View.VISIBLE);
                        ivHelp.setVisibility(View.VISIBLE);
                    } else {
                        ivLight.setImageDrawable(getResources().getDrawable(R.drawable.icon_light));
                        ivVideo.setVisibility(View.GONE);
                        ivTest.setVisibility(View.GONE);
                        ivHelp.setVisibility(View.GONE);
                    }
                    break;
                case R.id.ivVideo:
                    getVideoHelp();
                    break;
                case R.id.ivTest:
                    getTestHelp();
                    break;
                case R.id.ivHelp:
                    getTeacherHelp();
                    break;
                case R.id.ivDraft:
                    //草稿纸
                    toggleDraft();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Sets RESULT_OK with an empty intent on every teardown, so callers get OK whichever way
        // the screen was closed.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onDestroy();
    }
}

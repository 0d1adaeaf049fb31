/*
 * Builds the footer view shown under a test question and fills it from a TestQuestion and a Bundle
 * of display flags. initFooter produces a footer only for question type "03": it inflates a layout
 * with a RecyclerView of little questions, wraps their adapter in a HeaderAndFooterWrapper, and
 * can append a submit footer whose button hands the selected little questions to the listener. For
 * other types, initFooterData fills result-footer widgets that initFooterView binds: the result
 * icon, score, answers, analysis, knowledge point, correct rate and ability requirement. Each row
 * is shown or hidden depending on whether its text is empty, and text is converted by LatexUtil
 * before RichText renders it. The testQuestion, bundle, view references and converted HTML strings
 * are shared state, so initFooter must run before refreshFooter, refreshHtmlForImg or
 * getSelectedList.
 */
package cn.teltevex.appsupport.tqmanager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.afframework.config.ServerConfig;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager.adapter.LittleTestQuestionAdapter;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.tqmanager.fragment.TestQuestionFragment;
import cn.teltevex.appsupport.ui.adapter.headfoot.HeaderAndFooterWrapper;
import cn.teltevex.appsupport.ui.widget.RoundProgressBar;
import cn.teltevex.appsupport.util.LatexUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class TestQuestionFooterManager {
    /**
     * Prefix added to this class's log messages.
     */
    protected final String TAG = TestQuestionFooterManager.class.getSimpleName();
    protected Logger logger = Logger.getLogger();

    protected Context mContext;
    protected Activity activity;

    protected TestQuestion testQuestion;
    protected Bundle bundle;
    protected String testQuestionTypeID;

    protected View viewHeader;
    protected View viewFooter;

    /**
     * Filled in the constructor from the server config entry "UploadFileServer".
     */
    protected String uploadAddress = "";

    /**
     * Holds the topic after input tags are replaced, the number is prefixed and LaTeX is
     * converted; refreshHtmlForImg checks it for images.
     */
    protected String testQuestionTopicHtml;
    /**
     * Each of these four holds a field's raw text until its LaTeX callback replaces it with the
     * converted HTML; refreshHtmlForImg checks them for "<img".
     */
    protected String hisAnswer;
    protected String correctAnswer;
    protected String analysisContent;
    protected String knowledgePoint;

    /**
     * Parent passed to inflate: when non-null the layout is attached to it and inflate returns the
     * parent, when null inflate returns the layout's own root.
     */
    private ViewGroup headerGroup;
    private ViewGroup footerGroup;

    private TextView tv_TestQuestionTopic;

    private TextView tv_HisAnswer;
    private ImageView iv_Result;
    private TextView tv_Score;
    private TextView tv_CorrectAnswer;
    private TextView tv_Analysis;
    private TextView tv_KnowledgePoint;
    private TextView tv_AbilityRequire;
    private RoundProgressBar rpb_CorrectRate;

    private LinearLayout ll_HisAnswerRoot;
    private LinearLayout ll_CorrectAnswerRoot;
    private LinearLayout ll_CorrectRateRoot;
    private LinearLayout ll_AnalysisRoot;
    private LinearLayout ll_KnowledgePointRoot;
    private LinearLayout ll_AbilityRequireRoot;
    private LinearLayout ll_FallibilityRoot;

    private Button btn_CorrectRight;

    private RecyclerView rv_FooterLittleTQ;
    private LittleTestQuestionAdapter littleTestQuestionAdapter;

    /**
     * Static, so the value is shared by every instance.
     */
    public static String cameraPath = "";
    public static final int REQ_CODE_CAMERA = 1001;
    public static final int REQ_CODE_DCIM = 1002;

    /**
     * Receives step submissions from the little-question footer; while null, the submit button
     * does nothing.
     */
    private TestQuestionFragment.TestQuestionListener testQuestionListener;

    public TestQuestionFooterManager(Context context) {
        this.mContext = context;

        // Resolved once here, so the upload address does not follow later config changes within
        // this instance.
        this.uploadAddress = ServerConfig.getInstance().getServerUrl("UploadFileServer");
    }

    /**
     * Returns null when either argument is null or the type is not "03"; in the latter case
     * testQuestion, bundle and the type id are still stored for later calls. Example: a type "01"
     * question stores its fields and returns null. The type id is compared with equals, so it must
     * be non-null.
     */
    public View initFooter(TestQuestion testQuestion, Bundle bundle) {
        View footerView = null;

        if (testQuestion == null || bundle == null) {
            logger.e(TAG + "——testQuestion为空或bundle为空");

        } else {
            this.testQuestion = testQuestion;
            this.bundle = bundle;
            testQuestionTypeID = testQuestion.getTestQuestionType();

            // only the answer question type ("03") builds a footer here
            if (testQuestionTypeID.equals("03")) {
                // The view must be inflated first, because the data step sets the adapter on
                // rv_FooterLittleTQ, which is bound here.
                footerView = initFooterViewAnswerTQ();
                initFooterDataAnswerTQ();
            }
        }

        return footerView;
    }

    private void initHeaderView() {
        // Clearing the group first keeps repeated calls from stacking header layouts in the same
        // parent.
        if (headerGroup != null) headerGroup.removeAllViews();

        viewHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_test_question_header, headerGroup);

        tv_TestQuestionTopic = (TextView) viewHeader.findViewById(R.id.tv_test_question_topic);
    }

    private View initFooterView() {
        // Clears the old footer so that reinflating into the same group replaces it instead of
        // adding a second copy.
        if (footerGroup != null) footerGroup.removeAllViews();

        viewFooter = LayoutInflater.from(mContext).inflate(R.layout.layout_test_question_footer, footerGroup);

        /** the line initialize his answer */
        tv_HisAnswer = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_his_answer);

        iv_Result = (ImageView) viewFooter.findViewById(R.id.footer_iv_tq_result);

        tv_Score = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_score);

        /** initialize the correct answer */
        tv_CorrectAnswer = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_correct_answer);

        /** initialize the analysis content */
        tv_Analysis = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_analysis);

        /** initialize the knowledge point */
        tv_KnowledgePoint = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_knowledge_point);

        /** initialize the ability that the test question demanded */
        tv_AbilityRequire = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_ability_require);

        /** initialize the correct rate */
        rpb_CorrectRate = (RoundProgressBar) viewFooter.findViewById(R.id.footer_rpb_tq_correct_rate);

        ll_CorrectRateRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_correct_rate_root);

        ll_AnalysisRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_analysis_root);

        ll_KnowledgePointRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_knowledge_point_root);

        ll_AbilityRequireRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_ability_require_root);

        ll_HisAnswerRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_his_answer_root);

        ll_CorrectAnswerRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_correct_answer_root);

        // initFooterData shows this button only for a wrong fill-in answer when correction is
        // allowed.
        btn_CorrectRight = (Button) viewFooter.findViewById(R.id.btn_correct_right);
        return viewFooter;
    }

    private View initFooterViewAnswerTQ() {
        // Unlike initFooterView, no removeAllViews happens here before inflating into footerGroup.
        viewFooter = LayoutInflater.from(mContext).inflate(R.layout.layout_test_question_footer_answer, footerGroup);

        rv_FooterLittleTQ = (RecyclerView) viewFooter.findViewById(R.id.footer_rv_answer_little_tq);
        // Vertical list, not reversed, so little questions appear top to bottom in list order.
        rv_FooterLittleTQ.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_FooterLittleTQ.setItemAnimator(new DefaultItemAnimator());

        return viewFooter;
    }

    private void initFooterDataAnswerTQ() {
        // Kept in a field because getSelectedList reads the current selections from this adapter.
        littleTestQuestionAdapter = new LittleTestQuestionAdapter(mContext, testQuestion.getLittleQuestionList());

        HeaderAndFooterWrapper headerAndFooterWrapperLQ = new HeaderAndFooterWrapper<>(littleTestQuestionAdapter);
        // Defaults to true when the key is absent, so the submit footer appears unless the bundle
        // explicitly sets false.
        boolean isShowStepState = bundle.getBoolean("isShowStepState", true);
        if (isShowStepState) headerAndFooterWrapperLQ.addFootView(initLittleQuestionFooter());

        rv_FooterLittleTQ.setAdapter(headerAndFooterWrapperLQ);
    }

    /**
     * Builds a header row for the little-question list; each row is hidden when its source text is
     * empty. The knowledge point is filled later by the async LaTeX callback, and ability is
     * filled at once.
     */
    private View initLittleQuestionHeader() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_answer_little_tq, null);
        LinearLayout ll_LQKnowledgePointRoot = (LinearLayout) headerView.findViewById(R.id.header_ll_lq_knowledge_point_root);
        final TextView tv_LQKnowledgePoint = (TextView) headerView.findViewById(R.id.header_tv_lq_knowledge_point);
        LinearLayout ll_LQAbilityRequireRoot = (LinearLayout) headerView.findViewById(R.id.header_ll_lq_ability_require_root);
        TextView tv_LQAbilityRequire = (TextView) headerView.findViewById(R.id.header_tv_lq_ability_require);

        if (TextUtils.isEmpty(testQuestion.getTqKnowledgePoint())) {
            ll_LQKnowledgePointRoot.setVisibility(View.GONE);

        } else {
            ll_LQKnowledgePointRoot.setVisibility(View.VISIBLE);
            knowledgePoint = testQuestion.getTqKnowledgePoint();
            // The callback stores the converted HTML back into knowledgePoint, so a later
            // refreshHtmlForImg sees the converted form.
            LatexUtil.asyncAnalysisLatex(mContext, knowledgePoint, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String latexHtml) {
                    knowledgePoint = latexHtml;

                    RichText
                            .fromHtml(knowledgePoint)
                            .with(mContext)
                            .isDownload(true)
                            .setTag(bundle.getString("tag", ""))
                            .into(tv_LQKnowledgePoint, null);
                }

                @Override
                public void onError(String errMsg) {
                    Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                }
            });
        }

        if (TextUtils.isEmpty(testQuestion.getAbilityRequire())) {
            ll_LQAbilityRequireRoot.setVisibility(View.GONE);

        } else {
            ll_LQAbilityRequireRoot.setVisibility(View.VISIBLE);
            // TestQuestionUtil turns the raw ability value into displayable text.
            tv_LQAbilityRequire.setText(TestQuestionUtil.analysisAbilityRequire(mContext, testQuestion.getAbilityRequire()));
        }

        return headerView;
    }

    private View initLittleQuestionFooter() {
        // Inflating with a null root discards the XML root's layout parameters, which is why width
        // and height are set explicitly below.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_answer_little_tq, null);
        Button btn_Submit = (Button) footerView.findViewById(R.id.footer_lq_btn_submit);
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(testQuestionListener!=null){
                    // Selections are read when the button is clicked, not when the footer was
                    // built, so they reflect the user's latest choices.
                    List<LittleQuestion> selectedList = getSelectedList();
                    testQuestionListener.onStepSubmit(testQuestion.getTestQuestionID(), selectedList);
                }
            }
        });

        // Match the list's width and wrap the content height so the button row spans the
        // RecyclerView.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);

        return footerView;
    }

    private void initHeaderData() {
        // The lazy regex turns each input tag into a blank, stopping at the nearest closing
        // bracket. Example: "1+<input type='text'/>=2" becomes "1+______=2", then question number
        // 5 makes it "5.1+______=2".
        testQuestionTopicHtml = testQuestion.getTestQuestionTopic().replaceAll("(<)input(.*?>)", "______");
        testQuestionTopicHtml = testQuestion.getTestQuestionNum() + "." + testQuestionTopicHtml;
        // Unlike the footer fields, the topic is converted synchronously before rendering.
        testQuestionTopicHtml = LatexUtil.analysisLatex(mContext, testQuestionTopicHtml);

        loadTestQuestionTopic();
    }


    /**
     * Fills the widgets bound by initFooterView; it does nothing for type "03" or when the bundle
     * says the question is not submitted.
     */
    private void initFooterData() {
        if (!testQuestionTypeID.equals("03")) {
            // Defaults to false, so a bundle without the key shows no result data.
            boolean isSubmit = bundle.getBoolean("isSubmit", false);
            if (!isSubmit) {
                Logger.getLogger().e("---->没有提交，不加载footer数据");
                return;
            }

            // "1" shows the right icon, "0" the wrong icon and "2" the half-right icon; any other
            // value leaves the icon unchanged. The result must be non-null because equals is
            // called on it.
            String result = testQuestion.getSentenceResult();
            if (result.equals("1")) {
                iv_Result.setImageResource(R.drawable.icon_right_simple);

            } else if (result.equals("0")) {
                iv_Result.setImageResource(R.drawable.icon_error_simple);

            } else if (result.equals("2")) {
                iv_Result.setImageResource(R.drawable.icon_half_right_simple);
            }

            /** 填空题答错且允许批改时显示修改答案按钮 */
            if (testQuestionTypeID.equals("02")&&result.equals("0")){
                boolean isCorrectBlank = bundle.getBoolean("isCorrectFillBlank", false);
                if(isCorrectBlank){
                    tv_Score.setVisibility(View.GONE);
                    btn_CorrectRight.setVisibility(View.VISIBLE);
                } else{
                    tv_Score.setVisibility(View.VISIBLE);
                    btn_CorrectRight.setVisibility(View.GONE);
                }
            }else {
                tv_Score.setVisibility(View.VISIBLE);
                btn_CorrectRight.setVisibility(View.GONE);
            }

            // This later check overrides the score visibility chosen above. Example: type "02",
            // result "0", isCorrectFillBlank true and myScore "0" leave both the score and the
            // button visible.
            if (TextUtils.isEmpty(testQuestion.getMyScore())) {
                tv_Score.setVisibility(View.GONE);
            } else {
                tv_Score.setVisibility(View.VISIBLE);
                // Example: a score of "8" displays as "得分：8分".
                tv_Score.setText(String.format("得分：%s分", testQuestion.getMyScore()));
            }

            if (TextUtils.isEmpty(testQuestion.getHisAnswer())) {
                ll_HisAnswerRoot.setVisibility(View.GONE);

            } else {
                ll_HisAnswerRoot.setVisibility(View.VISIBLE);

                hisAnswer = testQuestion.getHisAnswer();
                // Conversion finishes later, so hisAnswer holds the raw text until the callback
                // replaces it and renders; on error the view keeps its earlier text.
                LatexUtil.asyncAnalysisLatex(mContext, hisAnswer, new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String latexHtml) {
                        hisAnswer = latexHtml;

                        RichText
                                .fromHtml(hisAnswer)
                                .with(mContext)
                                .isDownload(true)
                                .setTag(bundle.getString("tag", ""))
                                .into(tv_HisAnswer, null);
                    }

                    @Override
                    public void onError(String errMsg) {
                        Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                    }
                });
            }

            if (TextUtils.isEmpty(testQuestion.getTestQuestionAnswer())) {
                ll_CorrectAnswerRoot.setVisibility(View.GONE);

            } else {
                ll_CorrectAnswerRoot.setVisibility(View.VISIBLE);

                correctAnswer = testQuestion.getTestQuestionAnswer();
                // Same pattern as the answer above: the field is overwritten with converted HTML
                // when the callback fires.
                LatexUtil.asyncAnalysisLatex(mContext, correctAnswer, new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String latexHtml) {
                        correctAnswer = latexHtml;

                        RichText
                                .fromHtml(correctAnswer)
                                .with(mContext)
                                .isDownload(true)
                                .setTag(bundle.getString("tag", ""))
                                .into(tv_CorrectAnswer, null);
                    }

                    @Override
                    public void onError(String errMsg) {
                        Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                    }
                });
            }

            if (TextUtils.isEmpty(testQuestion.getTestQuestionAnalysis())) {
                ll_AnalysisRoot.setVisibility(View.GONE);

            } else {
                ll_AnalysisRoot.setVisibility(View.VISIBLE);

                analysisContent = testQuestion.getTestQuestionAnalysis();
                // Analysis follows the same asynchronous convert-then-render path.
                LatexUtil.asyncAnalysisLatex(mContext, analysisContent, new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String latexHtml) {
                        analysisContent = latexHtml;

                        RichText
                                .fromHtml(analysisContent)
                                .with(mContext)
                                .isDownload(true)
                                .setTag(bundle.getString("tag", ""))
                                .into(tv_Analysis, null);
                    }

                    @Override
                    public void onError(String errMsg) {
                        Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                    }
                });
            }

            if (TextUtils.isEmpty(testQuestion.getTqKnowledgePoint())) {
                ll_KnowledgePointRoot.setVisibility(View.GONE);

            } else {
                ll_KnowledgePointRoot.setVisibility(View.VISIBLE);

                knowledgePoint = testQuestion.getTqKnowledgePoint();
                // Uses the same knowledgePoint field as the little-question header, so whichever
                // callback finishes last leaves its result there.
                LatexUtil.asyncAnalysisLatex(mContext, knowledgePoint, new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String latexHtml) {
                        knowledgePoint = latexHtml;

                        RichText
                                .fromHtml(knowledgePoint)
                                .with(mContext)
                                .isDownload(true)
                                .setTag(bundle.getString("tag", ""))
                                .into(tv_KnowledgePoint, null);
                    }

                    @Override
                    public void onError(String errMsg) {
                        Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                    }
                });
            }

            if (TextUtils.isEmpty(testQuestion.getTestQuestionCorrectRate())) {
                ll_CorrectRateRoot.setVisibility(View.GONE);

            } else {
                ll_CorrectRateRoot.setVisibility(View.VISIBLE);
                // Only the label text is set, for example "75" shows as "75%"; the progress value
                // itself is not touched here.
                rpb_CorrectRate.setTextContent(testQuestion.getTestQuestionCorrectRate() + "%");
            }

            if (TextUtils.isEmpty(testQuestion.getAbilityRequire())) {
                ll_AbilityRequireRoot.setVisibility(View.GONE);

            } else {
                ll_AbilityRequireRoot.setVisibility(View.VISIBLE);

                String abilityRequire = TestQuestionUtil.analysisAbilityRequire(mContext, testQuestion.getAbilityRequire());
                tv_AbilityRequire.setText(abilityRequire);
            }
        }
    }

    /**
     * For each stored HTML string containing "<img" in any case, renders it again 300 ms later on
     * the main thread, giving images another chance to appear. The topic reuses its converted
     * HTML, while the four footer fields re-render the raw getter values from testQuestion.
     */
    public void refreshHtmlForImg() {
        if (testQuestionTopicHtml != null && testQuestionTopicHtml.toLowerCase().contains("<img")) {
            // map is used only for its side effect; subscribe is called with no handlers, and the
            // subscription is not kept.
            Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                @Override
                public Object call(Long aLong) {
                    loadTestQuestionTopic();

                    return null;
                }
            }).subscribe();
        }

        // Null becomes "" so toLowerCase cannot fail when no answer was ever loaded.
        hisAnswer = hisAnswer == null ? "" : hisAnswer;
        if (hisAnswer.toLowerCase().contains("<img")) {
            Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                @Override
                public Object call(Long aLong) {
                    // Renders testQuestion.getHisAnswer(), the raw text, not the converted
                    // hisAnswer field checked above.
                    RichText
                            .fromHtml(testQuestion.getHisAnswer())
                            .with(mContext)
                            .isDownload(true)
                            .setTag(bundle.getString("tag", ""))
                            .into(tv_HisAnswer, null);

                    return null;
                }
            }).subscribe();
        }

        // Same null guard, applied to the correct answer.
        correctAnswer = correctAnswer == null ? "" : correctAnswer;
        if (correctAnswer.toLowerCase().contains("<img")) {
            Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                @Override
                public Object call(Long aLong) {
                    RichText
                            .fromHtml(testQuestion.getTestQuestionAnswer())
                            .with(mContext)
                            .isDownload(true)
                            .setTag(bundle.getString("tag", ""))
                            .into(tv_CorrectAnswer, null);

                    return null;
                }
            }).subscribe();
        }

        // Same null guard, applied to the analysis text.
        analysisContent = analysisContent == null ? "" : analysisContent;
        if (analysisContent.toLowerCase().contains("<img")) {
            Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                @Override
                public Object call(Long aLong) {
                    RichText
                            .fromHtml(testQuestion.getTestQuestionAnalysis())
                            .with(mContext)
                            .isDownload(true)
                            .setTag(bundle.getString("tag", ""))
                            .into(tv_Analysis, null);

                    return null;
                }
            }).subscribe();
        }

        // Same null guard, applied to the knowledge point.
        knowledgePoint = knowledgePoint == null ? "" : knowledgePoint;
        if (knowledgePoint.toLowerCase().contains("<img")) {
            Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map(new Func1<Long, Object>() {
                @Override
                public Object call(Long aLong) {
                    RichText
                            .fromHtml(testQuestion.getTqKnowledgePoint())
                            .with(mContext)
                            .isDownload(true)
                            .setTag(bundle.getString("tag", ""))
                            .into(tv_KnowledgePoint, null);

                    return null;
                }
            }).subscribe();
        }
    }

    /**
     * Needs tv_TestQuestionTopic bound by initHeaderView and a bundle present; the bundle's "tag"
     * defaults to "" when absent.
     */
    private void loadTestQuestionTopic() {
        RichText
                .fromHtml(testQuestionTopicHtml)
                .with(mContext)
                .isDownload(true)
                .setTag(bundle.getString("tag", ""))
                .into(tv_TestQuestionTopic, null);
    }

    /**
     * Swaps in the new question but keeps the bundle, views and the type id stored by initFooter,
     * so a stored type "03" still makes this a no-op.
     */
    protected void refreshFooter(TestQuestion tq) {
        this.testQuestion = tq;
        initFooterData();
    }

    /**
     * 统计一个字符串(text)在另一个字符串(str)中出现的次数
     */
    protected int appearNumber(String srcText, String findText) {
        // findText is compiled as a regex, so special characters keep their regex meaning, and
        // matches do not overlap. Example: counting "aa" in "aaaa" gives 2.
        int count = 0;
        Pattern p = Pattern.compile(findText);
        Matcher m = p.matcher(srcText);
        while (m.find()) {
            count++;
        }
        return count;
    }

    /**
     * 加路径前缀convertPath
     */
    protected String convertPath(String filePath){
        // Anything not starting with "http" gets the download server prefix; "https" URLs also
        // start with "http" and pass unchanged. Example: "/img/a.png" becomes the download server
        // URL followed by "/img/a.png".
        if(!filePath.startsWith("http")){
            return ServerConfig.getInstance().getServerUrl("DownloadFileServer") + filePath;
        }

        return filePath;
    }


    public List<LittleQuestion> getSelectedList(){
        // Depends on initFooter having built the adapter for a type "03" question.
        return littleTestQuestionAdapter.getSelected();
    }

    public void setTestQuestionListener(TestQuestionFragment.TestQuestionListener testQuestionListener) {
        // May be set before or after the footer is built, because the click handler reads the
        // field at click time.
        this.testQuestionListener = testQuestionListener;
    }
}

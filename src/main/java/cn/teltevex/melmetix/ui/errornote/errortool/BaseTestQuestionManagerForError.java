/*
 * Builds and fills the header and footer views that show one test question on a wrong-answer
 * detail screen, using the testQuestion and bundle fields that a caller sets before calling init.
 * init inflates the header layout into the header container and fills in the type label, number,
 * score and topic. It then inflates one of two footer layouts: a list of little questions for type
 * "03", and an answer, analysis and statistics block for every other type. Each rich-text field is
 * sent through LatexUtil asynchronously, and its callback stores the converted string back into
 * the matching field before RichText renders it. refreshFooter and refreshHtmlForImg re-render
 * into views that init already bound, and button clicks are forwarded to testQuestionListener.
 */
package cn.teltevex.melmetix.ui.errornote.errortool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.afframework.config.ServerConfig;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager.TestQuestionUtil;
import cn.teltevex.appsupport.tqmanager.adapter.LittleTestQuestionAdapter;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.ui.adapter.headfoot.HeaderAndFooterWrapper;
import cn.teltevex.appsupport.ui.widget.RoundProgressBar;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.melmetix.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 错题详情中统一显示题目类
 */
public class BaseTestQuestionManagerForError {

    /**
     * Prefix for this class's log messages, so errors logged from the asynchronous callbacks can
     * be traced back here.
     */
    protected final String TAG = BaseTestQuestionManagerForError.class.getSimpleName();

    /**
     * Container given to init; initHeaderView empties it before inflating, so calling init again
     * replaces the header instead of stacking a second copy.
     */
    private ViewGroup headerGroup;              //头部元素ViewGroup
    /**
     * Container given to init; each footer builder empties it before inflating into it.
     */
    private ViewGroup footerGroup;              //底部元素ViewGroup
    /**
     * Used for inflating layouts and reading colours and strings; RichText is given the
     * application context taken from it instead.
     */
    protected Context mContext;
    protected Activity activity;
    protected Logger logger = Logger.getLogger();

    /**
     * Copied from testQuestion in init; refreshFooter reads it without a null check, so init must
     * have run first.
     */
    protected String testQuestionTypeID;        //题型ID

    /**
     * inflate(layout, root) with a non-null root attaches the layout and returns the root itself,
     * so this usually is headerGroup and findViewById searches the whole container.
     */
    protected View viewHeader;                  //头部显示View
    protected View viewFooter;                  //底部显示View

    //----------header----------
    private TextView tv_TestQuestionTopic;      //题目
    private TextView tv_TestQuestionType;       //题型
    private TextView tv_TestQuestionNum;        //序号
    private TextView tv_TestQuestionScore;      //分值

    private LinearLayout ll_LQTopicRoot;        //小题目根部view
    private LinearLayout ll_ShortAnswerHeaderRoot;        //解答题小题最上面Hint根部view

    //----------footer----------
    private ImageView iv_Result;                //判断结果图标
    private TextView tv_Score;                  //分值
    private TextView tv_HisAnswer;              //学生答案
    private TextView tv_CorrectAnswer;          //正确答案

    private LinearLayout ll_CorrectAnswerRoot;      //正确答案根部View
    private LinearLayout ll_HisAnswerRoot;          //学生作答根部View

    private TextView tv_Analysis;               //解析
    private TextView tv_KnowledgePoint;         //知识点
    private RoundProgressBar rpb_CorrectRate;   //正确率
    private TextView tv_AbilityRequire;         //考查能力

    private LinearLayout ll_AnalysisRoot;           //解析Root
    private LinearLayout ll_KnowledgePointRoot;     //考查知识点Root
    private LinearLayout ll_CorrectRateRoot;        //正确率Root
    private LinearLayout ll_AbilityRequireRoot;     //考查能力Root

    //填空题用
    private Button btn_CorrectRight;     //批改正确按钮

    //----------footer----------
    protected String uploadAddress = "";

    /**
     * Supplies the display flags loadFooter, isSubmit, isShowStepState, isHideAnswer and
     * isCorrectFillBlank, plus tag and imgMargin for RichText. Several reads have no null check,
     * so a caller sets it before init.
     */
    protected Bundle bundle;            //传值对象

    public final static int REQ_CODE_CAMERA = 1001;            //拍照获取code
    public final static int REQ_CODE_DCIM = 1002;              //本地图片获取code

    /**
     * Static, so one value is shared by every instance of this class.
     */
    public static String cameraPath = "";     //照相图片路径

    //----------解答题----------
    private LittleTestQuestionAdapter littleTestQuestionAdapter;    //解答题RecyclerviewAdapter
    /**
     * Bound only by initFooterViewAnswerTQ, which means it is non-null only for type "03"
     * questions.
     */
    private RecyclerView rv_FooterLittleTQ;             //解答题小题列表


    //html文本
    protected String testQuestionTopicHtml;   //题目
    /**
     * Each of these holds the raw text from testQuestion until its LaTeX callback replaces it with
     * the converted text.
     */
    protected String correctAnswer;           //正确答案
    protected String hisAnswer;               //历史答案
    protected String analysisContent;         //解析
    /**
     * Written by both the header-side little-question block and the footer code, so whichever
     * callback finishes last leaves its value here.
     */
    protected String knowledgePoint;          //知识点

    /**
     * Must be set before init; init returns early when it is null.
     */
    protected TestQuestion testQuestion;    //当前题目对象

    protected TestQuestionFragmentForError.TestQuestionListener testQuestionListener;

    /**
     * The upload address is read once here; later changes to ServerConfig do not reach an instance
     * that already exists.
     */
    public BaseTestQuestionManagerForError(Context mContext) {
        this.mContext = mContext;
        uploadAddress = ServerConfig.getInstance().getServerUrl("UploadFileServer");
    }

    /**
     * 初始化header和footer的数据
     *
     * @param headerView 头容器
     * @param footerView 尾容器
     */
    protected void init(ViewGroup headerView, ViewGroup footerView) {
        // Without a question there is nothing to render, so the containers are left untouched.
        if (testQuestion == null) {
            logger.e(TAG + "——testQuestion为空");
            return;
        }

        this.headerGroup = headerView;
        this.footerGroup = footerView;
        // Must be set before both header and footer setup, because each of them branches on the
        // type id.
        testQuestionTypeID = testQuestion.getTestQuestionType();
        //加载试题header数据
        initHeaderView();
        initHeaderData();

        //加载试题footer数据
        if (bundle != null && bundle.getBoolean("loadFooter", true)) {
            // Type "03" gets the little-question list footer. Every other type gets the answer,
            // analysis and statistics footer.
            if (testQuestionTypeID.equals("03")) {
                initFooterViewAnswerTQ();
                initFooterDataAnswerTQ();
            } else {
                initFooterView();
                initFooterData();
            }
        }
    }

    /**
     * 初始化Header
     */
    private void initHeaderView() {
        // Empties the container first so that repeated init calls do not pile up header layouts.
        if (headerGroup != null)
            headerGroup.removeAllViews();

        // All header fields below are looked up inside this inflated tree.
        viewHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_test_question_header_error, headerGroup);

        tv_TestQuestionTopic = (TextView) viewHeader.findViewById(R.id.tv_test_question_topic);
        tv_TestQuestionType = (TextView) viewHeader.findViewById(R.id.tv_test_question_type);
        tv_TestQuestionNum = (TextView) viewHeader.findViewById(R.id.tv_test_question_num);
        tv_TestQuestionScore = (TextView) viewHeader.findViewById(R.id.tv_test_question_score);

        ll_LQTopicRoot = (LinearLayout) viewHeader.findViewById(R.id.ll_little_question_topic_root);
        ll_ShortAnswerHeaderRoot = (LinearLayout) viewHeader.findViewById(R.id.ll_short_answer_header_root);
    }

    /**
     * 初始化Footer
     */
    private void initFooterView() {
        if (footerGroup != null)
            footerGroup.removeAllViews();

        // For type "03", no standard footer views are bound here; those fields then keep whatever
        // earlier calls left in them.
        if (!testQuestionTypeID.equals("03")) {
            viewFooter = LayoutInflater.from(mContext).inflate(R.layout.layout_test_question_footer_error, footerGroup);

            tv_HisAnswer = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_his_answer);
            iv_Result = (ImageView) viewFooter.findViewById(R.id.footer_iv_tq_result);
            tv_Score = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_score);
            tv_CorrectAnswer = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_correct_answer);

            tv_Analysis = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_analysis);
            tv_KnowledgePoint = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_knowledge_point);
            tv_AbilityRequire = (TextView) viewFooter.findViewById(R.id.footer_tv_tq_ability_require);

            rpb_CorrectRate = (RoundProgressBar) viewFooter.findViewById(R.id.footer_rpb_tq_correct_rate);

            ll_CorrectRateRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_correct_rate_root);
            ll_AnalysisRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_analysis_root);
            ll_KnowledgePointRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_knowledge_point_root);
            ll_AbilityRequireRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_ability_require_root);
            ll_HisAnswerRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_his_answer_root);
            ll_CorrectAnswerRoot = (LinearLayout) viewFooter.findViewById(R.id.footer_ll_tq_correct_answer_root);

            btn_CorrectRight = (Button) viewFooter.findViewById(R.id.btn_correct_right);
            // Shares clickListener with the little-question submit button; onClick tells the two
            // apart by view id.
            btn_CorrectRight.setOnClickListener(clickListener);
        }


    }

    /**
     * 点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A single listener serves both buttons, choosing the action from the id of the
            // clicked view.
            int resID = v.getId();
            if (resID == R.id.footer_lq_btn_submit) {           //提交
                if (testQuestionListener != null) {
                    List<LittleQuestion> selectedList = getSelectedList();
                    // Sends the question id together with the little questions the user selected
                    // in the adapter. This branch is reachable only from the type "03" footer,
                    // where that adapter exists.
                    testQuestionListener.onStepSubmit(testQuestion.getTestQuestionID(), selectedList);
                }
            } else if (resID == R.id.btn_correct_right) {      //批改正确
                if (testQuestionListener != null) {
                    // Hands the whole question to the listener, which decides what marking a
                    // fill-in-the-blank answer as correct means.
                    testQuestionListener.onFillBlankCorrect(testQuestion);
                }
            }
        }
    };

    /**
     * 解答题footer
     */
    private void initFooterViewAnswerTQ() {
        // A fresh footer layout replaces any previous one, which lets refreshFooter call this
        // again safely.
        if (footerGroup != null)
            footerGroup.removeAllViews();

        //层级父布局
        viewFooter = LayoutInflater.from(mContext).inflate(R.layout.layout_test_question_footer_answer, footerGroup);
        //解答题-小题容器
        rv_FooterLittleTQ = (RecyclerView) viewFooter.findViewById(R.id.footer_rv_answer_little_tq);

        //设置布局管理器
        rv_FooterLittleTQ.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //设置Item增加、移除动画
        rv_FooterLittleTQ.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 初始化解答题footer数据
     */
    private void initFooterDataAnswerTQ() {
        //解答题-小题
        littleTestQuestionAdapter = new LittleTestQuestionAdapter(mContext, testQuestion.getLittleQuestionList());
        // A new adapter is built on every call, so any selection held by the previous adapter is
        // dropped when refreshFooter runs.
        littleTestQuestionAdapter.setShowStepState(testQuestion.isShowStepState());

        // 解答题小题包装，用于添加footer
        HeaderAndFooterWrapper headerAndFooterWrapperLQ = new HeaderAndFooterWrapper(littleTestQuestionAdapter);

        //判断是否有提交按钮
        if (bundle.getBoolean("isShowStepState", true) && testQuestion.isShowStepState()) {
            // The submit footer appears only when both conditions are true. The bundle's
            // "isShowStepState" defaults to true, so a missing key leaves the decision to the
            // question alone. For example, bundle false and question true gives no button.
            headerAndFooterWrapperLQ.addFootView(initLittleQuestionFooter());
        }

        //给rv_footer设置adapter
        rv_FooterLittleTQ.setAdapter(headerAndFooterWrapperLQ);
    }

    /**
     * 解答题小题header，改错情况下显示(已提交情况)
     *
     * @return 小题header
     */
    private View initLittleQuestionHeader() {
        // Inflated with no parent, so it carries no parent layout params; the caller adds it to
        // ll_ShortAnswerHeaderRoot.
        final View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_answer_little_tq_error, null);
        final LinearLayout ll_LQKnowledgePointRoot = (LinearLayout) headerView.findViewById(R.id.header_ll_lq_knowledge_point_root);
        final TextView tv_LQKnowledgePoint = (TextView) headerView.findViewById(R.id.header_tv_lq_knowledge_point);
        final LinearLayout ll_LQAbilityRequireRoot = (LinearLayout) headerView.findViewById(R.id.header_ll_lq_ability_require_root);
        final TextView tv_LQAbilityRequire = (TextView) headerView.findViewById(R.id.header_tv_lq_ability_require);
        ImageView iv_CorrectResult = (ImageView) headerView.findViewById(R.id.header_iv_tq_result);
        TextView tv_Score = (TextView) headerView.findViewById(R.id.header_tv_tq_score);
        View line_gray = headerView.findViewById(R.id.line_gray);
        RelativeLayout rl_HeaderShortAnswerRoot = (RelativeLayout) headerView.findViewById(R.id.header_rl_short_answer_root);

        //需要隐藏作答时，隐藏作答区域和分隔线
        if (bundle.getBoolean("isHideAnswer", false)) {
            // With the answer hidden, the separator line is hidden too, so no divider is left
            // hanging on its own.
            rl_HeaderShortAnswerRoot.setVisibility(View.GONE);
            line_gray.setVisibility(View.GONE);
        }

        // 错题标识，分数，层知识点，能力要求
        String result = testQuestion.getSentenceResult();
        // "1" is right (green), "0" is wrong (red) and "2" is half right (yellow). Any other value
        // keeps the icon and colour the layout defines.
        if (result.equals("1")) {  //对
            iv_CorrectResult.setImageResource(R.drawable.icon_right_simple);
            tv_Score.setTextColor(mContext.getResources().getColor(R.color.green_1));
        } else if (result.equals("0")) {   //错
            iv_CorrectResult.setImageResource(R.drawable.icon_error_simple);
            tv_Score.setTextColor(mContext.getResources().getColor(R.color.red_1));
        } else if (result.equals("2")) {   //半对
            iv_CorrectResult.setImageResource(R.drawable.icon_half_right_simple);
            tv_Score.setTextColor(mContext.getResources().getColor(R.color.yellow_1));
        }

        // An empty score hides the view. Otherwise, for example, a myScore of "5" shows "得分：5分".
        if (TextUtils.isEmpty(testQuestion.getMyScore())) {
            tv_Score.setVisibility(View.GONE);
        } else {
            tv_Score.setVisibility(View.VISIBLE);
            tv_Score.setText(String.format("得分：%s分", testQuestion.getMyScore()));
        }

        if (TextUtils.isEmpty(testQuestion.getTqKnowledgePoint())) {//考察知识点
            ll_LQKnowledgePointRoot.setVisibility(View.GONE);
        } else {
            ll_LQKnowledgePointRoot.setVisibility(View.VISIBLE);
            // The raw text is stored first and then replaced by the converted text once the LaTeX
            // callback runs.
            knowledgePoint = testQuestion.getTqKnowledgePoint();
            LatexUtil.asyncAnalysisLatex(mContext, knowledgePoint, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String content) {
                    knowledgePoint = content;
                    // tv_LQKnowledgePoint is a final local, so the callback still reaches the view
                    // after this method has returned.
                    RichText.fromHtml(knowledgePoint).with(mContext.getApplicationContext())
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

        if (TextUtils.isEmpty(testQuestion.getAbilityRequire())) {   //能力要求
            ll_LQAbilityRequireRoot.setVisibility(View.GONE);
        } else {
            ll_LQAbilityRequireRoot.setVisibility(View.VISIBLE);
            // The raw ability code is converted into display text by TestQuestionUtil before it is
            // shown.
            tv_LQAbilityRequire.setText(TestQuestionUtil.analysisAbilityRequire(mContext, testQuestion.getAbilityRequire()));
        }

        return headerView;
    }

    /**
     * 解答题小题footer
     *
     * @return 小题footer
     */
    private View initLittleQuestionFooter() {
        // Inflated without a parent and then given explicit params below, so it spans the full
        // width inside the wrapper's list.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_answer_little_tq, null);

        Button btn_Submit = (Button) footerView.findViewById(R.id.footer_lq_btn_submit);
        btn_Submit.setOnClickListener(clickListener);

        // MATCH_PARENT width with WRAP_CONTENT height; without these params the footer row would
        // have no width rule of its own.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);

        return footerView;
    }

    /**
     * 初始化头部显示试题的内容
     */
    private void initHeaderData() {
        // Type ids other than "01", "02" and "03" leave the label empty.
        String testQuestionType = "";
        switch (testQuestionTypeID) {
            case "01":
                testQuestionType = "选择题";
                break;

            case "02":
                testQuestionType = "填空题";
                break;

            case "03":
                testQuestionType = "解答题";
                break;
        }

        //设置试题题型
        tv_TestQuestionType.setText(testQuestionType);
        //设置试题序号
        tv_TestQuestionNum.setText(testQuestion.getTestQuestionNum() + ".");
        // 设置试题内容
        testQuestionTopicHtml = testQuestion.getTestQuestionTopic().replaceAll("(<)input(.*?>)", "______");
        // 设置有分数，显示
        if (!TextUtils.isEmpty(testQuestion.getScore())) {
            // For a score of "10", this shows "(10" followed by the R.string.score text and ")".
            // An empty score leaves whatever text the layout already had.
            tv_TestQuestionScore.setText("(" + testQuestion.getScore() + mContext.getString(R.string.score) + ")");
        }

        // 加载html Latex
        LatexUtil.asyncAnalysisLatex(mContext, testQuestionTopicHtml, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String content) {
                // Before conversion, every "<input ...>" tag in the topic was already replaced
                // with a blank line of underscores, so "x=<input type=text>" arrives as
                // "x=______". The converted result overwrites the field before
                // loadTestQuestionTopic reads it.
                testQuestionTopicHtml = content;
                loadTestQuestionTopic();
            }

            @Override
            public void onError(String errMsg) {
                Logger.getLogger().d(TAG + "--->onError：" + errMsg);
            }
        });

        //若果是解答题，加载解答题小问
        if (testQuestion.getTestQuestionType().equals("03")) {
            // A null or empty list adds no little-question rows.
            if (testQuestion.getLittleQuestionList() != null && testQuestion.getLittleQuestionList().size() > 0) {
                for (LittleQuestion littleQuestion : testQuestion.getLittleQuestionList()) {
                    // Each row is added to the layout right away and only filled in later by its
                    // callback, so the rows keep list order even if conversions finish out of
                    // order.
                    final TextView textView = new TextView(mContext);
                    // The size is in sp, but setPadding below works in raw pixels, so the gap of 5
                    // does not scale with screen density.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    textView.setPadding(0, 5, 0, 0);
                    textView.setTextColor(Color.BLACK);

                    //设置html文本内容
                    String littleQuestionTopic = "小题" + littleQuestion.getLittleQuesionNum() + "："
                            + littleQuestion.getLittleQuesionTopic();
                    // 异步处理latex公式
                    LatexUtil.asyncAnalysisLatex(mContext, littleQuestionTopic, new LatexUtil.LatexCallback() {
                        @Override
                        public void onAnalysisLatex(String content) {
                            // textView is a final local for each loop pass, so each callback fills
                            // only its own row.
                            RichText.fromHtml(content).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(textView, null);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                        }
                    });
                    // The empty TextView is attached now; its text appears once the LaTeX callback
                    // renders into it.
                    ll_LQTopicRoot.addView(textView);
                }
            }
        }

        //解答题小题显示的上面的 Hint 已经提交情况下，需要
        if (testQuestion.getTestQuestionType().equals("03")) {
            // The summary header with result, score, knowledge point and ability appears only for
            // already-submitted answer questions.
            if (bundle.getBoolean("isSubmit", false)) {
                ll_ShortAnswerHeaderRoot.addView(initLittleQuestionHeader());
            }
        }
    }

    /**
     * 非解答题初始化尾部显示试题的内容
     */
    private void initFooterData() {
        //解答题不处理
        if (!testQuestionTypeID.equals("03")) {
            // 非解答题，点击提交，可以显示试题尾部，多选题、选择题
            if (!bundle.getBoolean("isSubmit", false)) {
                // Before submission, the footer keeps whatever the inflated layout shows by
                // default.
                Logger.getLogger().e("---->没有提交，不加载footer数据");
            } else {
                //判断对错
                String result = testQuestion.getSentenceResult();
                // Uses the same code-to-icon-and-colour mapping as initLittleQuestionHeader.
                if (result.equals("1")) {  //对
                    iv_Result.setImageResource(R.drawable.icon_right_simple);
                    tv_Score.setTextColor(mContext.getResources().getColor(R.color.green_1));
                } else if (result.equals("0")) {   //错
                    iv_Result.setImageResource(R.drawable.icon_error_simple);
                    tv_Score.setTextColor(mContext.getResources().getColor(R.color.red_1));
                } else if (result.equals("2")) {   //半对
                    iv_Result.setImageResource(R.drawable.icon_half_right_simple);
                    tv_Score.setTextColor(mContext.getResources().getColor(R.color.yellow_1));
                }
                // The visibility set here can be overridden by the fill-blank check just below.
                if (TextUtils.isEmpty(testQuestion.getMyScore())) {
                    tv_Score.setVisibility(View.GONE);
                } else {
                    tv_Score.setVisibility(View.VISIBLE);
                    tv_Score.setText(String.format("得分：%s分", testQuestion.getMyScore()));
                }

                //当前是填空题，并且传入了是可以批改为正确，才显示为未批改状态
                if (testQuestionTypeID.equals("02") && result.equals("0")
                        && bundle.getBoolean("isCorrectFillBlank", false) && testQuestion.isCorrectFillBlank()) {
                    // The correction button appears only when all four conditions hold: type "02",
                    // result "0", the bundle's "isCorrectFillBlank" and the question's own flag.
                    // Every other case shows the score view, even when the empty-score check above
                    // hid it.
                    tv_Score.setVisibility(View.GONE);
                    btn_CorrectRight.setVisibility(View.VISIBLE);
                } else {
                    tv_Score.setVisibility(View.VISIBLE);
                    btn_CorrectRight.setVisibility(View.GONE);
                }

                //历史答案
                if (TextUtils.isEmpty(testQuestion.getHisAnswer())) {
                    // Each of the following sections hides its root row when its source text is
                    // empty. Otherwise it shows the row and renders the converted text
                    // asynchronously.
                    ll_HisAnswerRoot.setVisibility(View.GONE);
                } else {
                    ll_HisAnswerRoot.setVisibility(View.VISIBLE);
                    // The raw answer is stored first and replaced by the converted text when the
                    // callback runs.
                    hisAnswer = testQuestion.getHisAnswer();
                    LatexUtil.asyncAnalysisLatex(mContext, hisAnswer, new LatexUtil.LatexCallback() {
                        @Override
                        public void onAnalysisLatex(String content) {
                            hisAnswer = content;
                            RichText.fromHtml(hisAnswer).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_HisAnswer, null);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                        }
                    });
                }

                //正确答案
                if (TextUtils.isEmpty(testQuestion.getTestQuestionAnswer())) {
                    ll_CorrectAnswerRoot.setVisibility(View.GONE);
                } else {
                    ll_CorrectAnswerRoot.setVisibility(View.VISIBLE);
                    // Same pattern as the student's answer, rendered into tv_CorrectAnswer.
                    correctAnswer = testQuestion.getTestQuestionAnswer();
                    LatexUtil.asyncAnalysisLatex(mContext, correctAnswer, new LatexUtil.LatexCallback() {
                        @Override
                        public void onAnalysisLatex(String content) {
                            correctAnswer = content;
                            RichText.fromHtml(correctAnswer).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_CorrectAnswer, null);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                        }
                    });
                }

                //解析
                if (TextUtils.isEmpty(testQuestion.getTestQuestionAnalysis())) {
                    ll_AnalysisRoot.setVisibility(View.GONE);
                } else {
                    ll_AnalysisRoot.setVisibility(View.VISIBLE);
                    // Same pattern again, rendered into tv_Analysis.
                    analysisContent = testQuestion.getTestQuestionAnalysis();
                    LatexUtil.asyncAnalysisLatex(mContext, analysisContent, new LatexUtil.LatexCallback() {
                        @Override
                        public void onAnalysisLatex(String content) {
                            analysisContent = content;
                            RichText.fromHtml(analysisContent).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_Analysis, null);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                        }
                    });
                }

                //知识点
                if (TextUtils.isEmpty(testQuestion.getTqKnowledgePoint())) {
                    ll_KnowledgePointRoot.setVisibility(View.GONE);
                } else {
                    ll_KnowledgePointRoot.setVisibility(View.VISIBLE);
                    // This shares the knowledgePoint field with initLittleQuestionHeader and
                    // refreshHtmlForImg.
                    knowledgePoint = testQuestion.getTqKnowledgePoint();
                    LatexUtil.asyncAnalysisLatex(mContext, knowledgePoint, new LatexUtil.LatexCallback() {
                        @Override
                        public void onAnalysisLatex(String content) {
                            knowledgePoint = content;
                            RichText.fromHtml(knowledgePoint).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_KnowledgePoint, null);
                        }

                        @Override
                        public void onError(String errMsg) {
                            Logger.getLogger().d(TAG + "--->onError：" + errMsg);
                        }
                    });
                }

                //正确率
                if (TextUtils.isEmpty(testQuestion.getTestQuestionCorrectRate())) {
                    ll_CorrectRateRoot.setVisibility(View.GONE);
                } else {
                    ll_CorrectRateRoot.setVisibility(View.VISIBLE);
                    // A rate of "85" shows "85%" with progress 85. A rate such as "85.5" still
                    // shows as text, but the parse fails and the progress is left unchanged.
                    rpb_CorrectRate.setTextContent(testQuestion.getTestQuestionCorrectRate() + "%");
                    try {
                        // NumberFormatException is caught so that a non-integer rate still leaves
                        // the text visible.
                        rpb_CorrectRate.setProgress(Integer.parseInt(testQuestion.getTestQuestionCorrectRate()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                //能力要求
                if (TextUtils.isEmpty(testQuestion.getAbilityRequire())) {
                    ll_AbilityRequireRoot.setVisibility(View.GONE);
                } else {
                    ll_AbilityRequireRoot.setVisibility(View.VISIBLE);
                    // The ability code is turned into display text by the same TestQuestionUtil
                    // call used in the little-question header.
                    String abilityRequire = TestQuestionUtil.analysisAbilityRequire(mContext, testQuestion.getAbilityRequire());
                    tv_AbilityRequire.setText(abilityRequire);
                }
            }
        }
    }


    /**
     * 刷新html里面的Latex 公式 和 图片
     */
    public void refreshHtmlForImg() {
        // Prepends the number, and the score if there is one, to the current topic field. For
        // example, number "3" and score "5" give "3.(5" followed by the score string, ")" and the
        // topic. Each call adds a new prefix to whatever the field already holds.
        if (TextUtils.isEmpty(testQuestion.getScore())) {
            testQuestionTopicHtml = testQuestion.getTestQuestionNum() + "." + testQuestionTopicHtml;
        } else {
            testQuestionTopicHtml = testQuestion.getTestQuestionNum() + "."
                    + "(" + testQuestion.getScore() + mContext.getString(R.string.score) + ")"
                    + testQuestionTopicHtml;
        }

        // 加载html Latex
        LatexUtil.asyncAnalysisLatex(mContext, testQuestionTopicHtml, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String content) {
                testQuestionTopicHtml = content;
                loadTestQuestionTopic();
            }

            @Override
            public void onError(String errMsg) {
                Logger.getLogger().d(TAG + "--->onError：" + errMsg);
            }
        });

        //历史答案
        hisAnswer = testQuestion.getHisAnswer();
        // Unlike initFooterData, no emptiness checks are made here. All four texts are rendered
        // into footer views that only initFooterView binds.
        LatexUtil.asyncAnalysisLatex(mContext, hisAnswer, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String content) {
                hisAnswer = content;
                RichText.fromHtml(hisAnswer).with(mContext.getApplicationContext())
                        .isDownload(true)
                        .setTag(bundle.getString("tag", ""))
                        .into(tv_HisAnswer, null);
            }

            @Override
            public void onError(String errMsg) {
                Logger.getLogger().d(TAG + "--->onError：" + errMsg);
            }
        });

        //正确答案
        correctAnswer = testQuestion.getTestQuestionAnswer();
        // The same convert-then-render pattern, targeting tv_CorrectAnswer.
        LatexUtil.asyncAnalysisLatex(mContext, correctAnswer, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String content) {
                correctAnswer = content;
                RichText.fromHtml(correctAnswer).with(mContext.getApplicationContext())
                        .isDownload(true)
                        .setTag(bundle.getString("tag", ""))
                        .into(tv_CorrectAnswer, null);
            }

            @Override
            public void onError(String errMsg) {
                Logger.getLogger().d(TAG + "--->onError：" + errMsg);
            }
        });

        //解析
        analysisContent = testQuestion.getTestQuestionAnalysis();
        // The same pattern, targeting tv_Analysis.
        LatexUtil.asyncAnalysisLatex(mContext, analysisContent, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String content) {
                analysisContent = content;
                RichText.fromHtml(analysisContent).with(mContext.getApplicationContext())
                        .isDownload(true)
                        .setTag(bundle.getString("tag", ""))
                        .into(tv_Analysis, null);
            }

            @Override
            public void onError(String errMsg) {
                Logger.getLogger().d(TAG + "--->onError：" + errMsg);
            }
        });

        //知识点
        knowledgePoint = testQuestion.getTqKnowledgePoint();
        // The same pattern, targeting tv_KnowledgePoint.
        LatexUtil.asyncAnalysisLatex(mContext, knowledgePoint, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String content) {
                knowledgePoint = content;
                RichText.fromHtml(knowledgePoint).with(mContext.getApplicationContext())
                        .isDownload(true).setTag(bundle.getString("tag", ""))
                        .into(tv_KnowledgePoint, null);
            }

            @Override
            public void onError(String errMsg) {
                Logger.getLogger().d(TAG + "--->onError：" + errMsg);
            }
        });
    }

    /**
     * 加载试题Topic，刷新Topic显示
     */
    private void loadTestQuestionTopic() {
        //html 加载到试题内容控件上
        RichText.fromHtml(testQuestionTopicHtml).with(mContext.getApplicationContext())
                .isDownload(true)
                .setMargin(bundle.getInt("imgMargin", 150))
                .setTag(bundle.getString("tag", ""))
                .into(tv_TestQuestionTopic, null);
    }

    /**
     * 更新下面内容的状态,点击提交，即用户编辑完成之后
     *
     * @param myTestQuestion 当前题目对象
     */
    protected void refreshFooter(TestQuestion myTestQuestion) {
        // Only the question object changes; testQuestionTypeID keeps the value that init set.
        this.testQuestion = myTestQuestion;

        //解答题重新加载小题footer
        if (testQuestionTypeID.equals("03")) {
            // Answer questions rebuild the footer layout and a fresh adapter from the new
            // little-question list. Other types refill the views already bound by initFooterView.
            initFooterViewAnswerTQ();
            initFooterDataAnswerTQ();

        } else {
            initFooterData();
        }

    }


    /**
     * 计算srcText中包含有多少个findText
     *
     * @param srcText    源文本
     * @param findStr 查找关键字
     * @return 源文本中包含关键字的次数
     */
    protected int appearNumber(String srcText, String findStr) {
        // findStr is compiled as a regular expression, and matches are counted without overlap.
        // For example, "aaa" with "aa" gives 1, and "a.c" also matches "abc". Pattern
        // metacharacters in findStr change the meaning of the search.
        int count = 0;
        Pattern p = Pattern.compile(findStr);
        Matcher m = p.matcher(srcText);
        while (m.find()) {
            count++;
        }
        return count;
    }

    /**
     * 对文件路径进行转换处理
     *
     * @param filePath 路径
     * @return 转换完成之后的文件路径
     */
    protected String convertPath(String filePath) {
        // Any path not starting with "http" (which also covers "https") is prefixed with the
        // "DownloadFileServer" URL, with no separator added. For example, "img/a.png" becomes that
        // base URL followed directly by "img/a.png".
        if (!filePath.startsWith("http")) {
            return ServerConfig.getInstance().getServerUrl("DownloadFileServer")
                    + filePath;
        } else {
            return filePath;
        }
    }


    /**
     * 提供给外层按钮点击事件，获取被选择的小题集合
     *
     * @return 被选择的小题集合
     */
    public List<LittleQuestion> getSelectedList() {
        // Reads from the adapter that initFooterDataAnswerTQ creates, so this works only after a
        // type "03" footer has been built.
        return littleTestQuestionAdapter.getSelected();
    }


    /**
     * 设置试题监听器
     *
     * @param myTestQuestionListener 试题监听器
     */
    public void setTestQuestionListener(TestQuestionFragmentForError.TestQuestionListener myTestQuestionListener) {
        // May be null; every click branch checks for null before calling it.
        this.testQuestionListener = myTestQuestionListener;
    }
}

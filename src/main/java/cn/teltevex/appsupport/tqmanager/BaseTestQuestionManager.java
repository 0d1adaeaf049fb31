/*
 * Builds the header and footer views for one test question inside two containers that the caller
 * supplies, and fills them with the question's data. A subclass sets testQuestion and bundle and
 * then calls init. init inflates the header and fills in the type label, number, score and topic.
 * When the bundle allows it, init also builds one of two footers: a little-question list for type
 * "03", or an answer-and-result footer for other types. Each rich-text field goes through
 * LatexUtil's asynchronous conversion and is drawn with RichText once its callback arrives.
 * refreshFooter and refreshHtmlForImg draw these views again after init has run.
 */
package cn.teltevex.appsupport.tqmanager;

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
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager.adapter.LittleTestQuestionAdapter;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.tqmanager.fragment.TestQuestionFragment;
import cn.teltevex.appsupport.ui.adapter.headfoot.HeaderAndFooterWrapper;
import cn.teltevex.appsupport.ui.widget.RoundProgressBar;
import cn.teltevex.appsupport.util.LatexUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the view references and question data that the init, refresh and click paths share.
 * Subclasses assign testQuestion, bundle and testQuestionListener before they call init or
 * refreshFooter.
 */
public class BaseTestQuestionManager {

    /**
     * Static, so every manager instance shares one value.
     */
    public static String cameraPath = "";

    public final static int REQ_CODE_CAMERA = 1001;
    public final static int REQ_CODE_DCIM = 1002;

    /**
     * Each log line in this class starts with this tag so its messages can be found in the log.
     */
    protected final String TAG = BaseTestQuestionManager.class.getSimpleName();
    protected Logger logger = Logger.getLogger();
    protected Context mContext;
    protected Activity activity;
    protected String testQuestionTypeID;
    /**
     * Replaced in the constructor with the "UploadFileServer" entry from the server config.
     */
    protected String uploadAddress = "";

    /**
     * Each field first takes the raw question text. The matching LaTeX callback then overwrites it
     * with the converted HTML, and RichText draws that HTML.
     */
    protected String testQuestionTopicHtml, hisAnswer, correctAnswer, knowledgePoint, analysisContent;
    /**
     * Must be set before init. init logs an error and returns without building any view when this
     * is null.
     */
    protected TestQuestion testQuestion;
    /**
     * Display flags, each read with a default: "loadFooter", "isSubmit", "isHideAnswer",
     * "isShowStepState", "isCorrectFillBlank", "imgMargin" and "tag". init skips the footer when
     * the bundle is null, but the header methods read it without a check.
     */
    protected Bundle bundle;

    /**
     * Header widgets. initHeaderView looks them up again on every init.
     */
    private TextView tv_TestQuestionTopic,
            tv_TestQuestionType,
            tv_TestQuestionNum,
            tv_TestQuestionScore;

    /**
     * Widgets of the non-"03" footer. They are assigned only in initFooterView, so they stay unset
     * while a type "03" question is shown.
     */
    private TextView tv_HisAnswer,
            tv_Score,
            tv_CorrectAnswer,
            tv_Analysis,
            tv_KnowledgePoint,
            tv_AbilityRequire;
    private ImageView iv_Result;
    private RoundProgressBar rpb_CorrectRate;

    private LinearLayout ll_CorrectRateRoot,
            ll_AnalysisRoot,
            ll_KnowledgePointRoot,
            ll_AbilityRequireRoot,
            ll_HisAnswerRoot,
            ll_CorrectAnswerRoot,
            ll_LQTopicRoot,
            ll_ShortAnswerHeaderRoot;

    /**
     * When the container passed to inflate is not null, inflate attaches the layout and returns
     * that container. These fields then point at the container itself, not at the layout's own
     * root.
     */
    protected View viewHeader, viewFooter;
    private RecyclerView rv_FooterLittleTQ;
    /**
     * Created only on the type "03" footer path. getSelectedList and the step-submit click depend
     * on it.
     */
    private LittleTestQuestionAdapter littleTestQuestionAdapter;

    private ViewGroup headerGroup, footerGroup;

    protected TestQuestionFragment.TestQuestionListener testQuestionListener;
    private Button btn_CorrectRight;

    /**
     * Only stores the context and resolves the upload server address. No view is built until init
     * runs.
     */
    public BaseTestQuestionManager(Context context) {
        mContext = context;
        uploadAddress = ServerConfig.getInstance().getServerUrl("UploadFileServer");
    }

    /**
     * Builds the header first, because the header data fills views that initHeaderView looks up.
     * It then picks one footer path from the type ID: "03" gets the little-question list, and any
     * other type gets the answer-and-result footer.
     */
    protected void init(ViewGroup headerGroup, ViewGroup footerGroup) {
        if (null == testQuestion) {
            logger.e(TAG + "——testQuestion为空");
            return;
        }
        this.headerGroup = headerGroup;
        this.footerGroup = footerGroup;

        // The type ID is stored once here. refreshFooter reuses it later instead of reading it
        // from the new question.
        testQuestionTypeID = testQuestion.getTestQuestionType();
        initHeaderView();
        initHeaderData();

        // The footer loads when the bundle exists and "loadFooter" is missing or true. An explicit
        // false leaves the footer container as it was.
        if (null != bundle && bundle.getBoolean("loadFooter", true)) {
            if (testQuestionTypeID.equals("03")) {
                initFooterViewAnswerTQ();
                initFooterDataAnswerTQ();

            } else {
                initFooterView();
                initFooterData();

            }
        }

    }

    private void initHeaderView() {
        // Clearing the container first keeps a repeated init from stacking a second header on top
        // of the first.
        if (null != headerGroup) headerGroup.removeAllViews();
        viewHeader = LayoutInflater.from(mContext).inflate(R.layout.layout_test_question_header, headerGroup);
        // The lookups search the whole header container, because inflate returned the container
        // (see viewHeader).
        tv_TestQuestionTopic = (TextView) viewHeader.findViewById(R.id.tv_test_question_topic);
        tv_TestQuestionType = (TextView) viewHeader.findViewById(R.id.tv_test_question_type);
        tv_TestQuestionNum = (TextView) viewHeader.findViewById(R.id.tv_test_question_num);
        tv_TestQuestionScore = (TextView) viewHeader.findViewById(R.id.tv_test_question_score);
        ll_LQTopicRoot = (LinearLayout) viewHeader.findViewById(R.id.ll_little_question_topic_root);
        ll_ShortAnswerHeaderRoot = (LinearLayout) viewHeader.findViewById(R.id.ll_short_answer_header_root);

    }


    private void initFooterView() {
        // The container is cleared before the type check. For type "03" this method leaves the
        // footer empty and returns.
        if (null != footerGroup) footerGroup.removeAllViews();
        if (testQuestionTypeID.equals("03")) return;
        viewFooter = LayoutInflater.from(mContext).inflate(R.layout.layout_test_question_footer, footerGroup);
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
        // The same listener object also serves the step-submit button. onClick tells the two apart
        // by view ID.
        btn_CorrectRight.setOnClickListener(clickListener);
    }

    private void initFooterViewAnswerTQ() {
        // Replaces any earlier footer, so refreshFooter can call this again without adding
        // duplicates.
        if (null != footerGroup) footerGroup.removeAllViews();
        viewFooter = LayoutInflater.from(mContext).inflate(R.layout.layout_test_question_footer_answer, footerGroup);
        rv_FooterLittleTQ = (RecyclerView) viewFooter.findViewById(R.id.footer_rv_answer_little_tq);
        // A vertical list that is not reversed, so little questions appear in the order of the
        // question's list.
        rv_FooterLittleTQ.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_FooterLittleTQ.setItemAnimator(new DefaultItemAnimator());

    }

    private void initFooterDataAnswerTQ() {
        // The adapter is built from the question's current little-question list. refreshFooter
        // rebuilds it whenever the question changes.
        littleTestQuestionAdapter = new LittleTestQuestionAdapter(mContext, testQuestion.getLittleQuestionList());
        littleTestQuestionAdapter.setShowStepState(testQuestion.isShowStepState());
        // The wrapper exists so that the step-submit footer can be added below the little-question
        // rows.
        HeaderAndFooterWrapper headerAndFooterWrapperLQ = new HeaderAndFooterWrapper(littleTestQuestionAdapter);

        // The submit footer is added only when both the bundle flag (default true) and the
        // question's own step-state flag are true.
        if (bundle.getBoolean("isShowStepState", true) && testQuestion.isShowStepState())
            headerAndFooterWrapperLQ.addFootView(initLittleQuestionFooter());

        rv_FooterLittleTQ.setAdapter(headerAndFooterWrapperLQ);

    }

    /**
     * 初始化小题的头部（包括大题知识点、能力要求）
     */
    private View initLittleQuestionHeader() {
        // Inflated with no parent, so the view stays detached until initHeaderData adds it to
        // ll_ShortAnswerHeaderRoot.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_answer_little_tq, null);
        LinearLayout ll_LQKnowledgePointRoot = (LinearLayout) headerView.findViewById(R.id.header_ll_lq_knowledge_point_root);
        TextView tv_LQKnowledgePoint = (TextView) headerView.findViewById(R.id.header_tv_lq_knowledge_point);
        LinearLayout ll_LQAbilityRequireRoot = (LinearLayout) headerView.findViewById(R.id.header_ll_lq_ability_require_root);
        TextView tv_LQAbilityRequire = (TextView) headerView.findViewById(R.id.header_tv_lq_ability_require);
        ImageView iv_CorrectResult = (ImageView) headerView.findViewById(R.id.header_iv_tq_result);
        TextView tv_Score = (TextView) headerView.findViewById(R.id.header_tv_tq_score);
        RelativeLayout rl_HeaderShortAnswerRoot = (RelativeLayout) headerView.findViewById(R.id.header_rl_short_answer_root);

        // Hides the result icon and score row while still showing the knowledge point and
        // ability-requirement rows.
        if (bundle.getBoolean("isHideAnswer", false))
            rl_HeaderShortAnswerRoot.setVisibility(View.GONE);

        // "1", "0" and "2" choose the right, error or half-right icon, each with a matching score
        // color. Any other value leaves the layout's default icon and color.
        String result = testQuestion.getSentenceResult();
        if (result.equals("1")) {
            iv_CorrectResult.setImageResource(R.drawable.icon_right_simple);
            tv_Score.setTextColor(mContext.getResources().getColor(R.color.green_1));

        } else if (result.equals("0")) {
            iv_CorrectResult.setImageResource(R.drawable.icon_error_simple);
            tv_Score.setTextColor(mContext.getResources().getColor(R.color.red_1));

        } else if (result.equals("2")) {
            iv_CorrectResult.setImageResource(R.drawable.icon_half_right_simple);
            tv_Score.setTextColor(mContext.getResources().getColor(R.color.yellow_1));
        }

        // For a score of "8", %s is replaced with 8 in the score label. An empty or null score
        // hides the label instead.
        if (TextUtils.isEmpty(testQuestion.getMyScore())) {
            tv_Score.setVisibility(View.GONE);
        } else {
            tv_Score.setVisibility(View.VISIBLE);
            tv_Score.setText(String.format("得分：%s分", testQuestion.getMyScore()));
        }

        // 知识点
        if (TextUtils.isEmpty(testQuestion.getTqKnowledgePoint())) {
            ll_LQKnowledgePointRoot.setVisibility(View.GONE);
        } else {
            ll_LQKnowledgePointRoot.setVisibility(View.VISIBLE);
            knowledgePoint = testQuestion.getTqKnowledgePoint();
            // The knowledge point row becomes visible at once. Its text appears only when the
            // LaTeX callback delivers the HTML, and an error leaves the text blank apart from a
            // debug log.
            LatexUtil.asyncAnalysisLatex(mContext, knowledgePoint, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String html) {
                    knowledgePoint = html;
                    RichText.fromHtml(knowledgePoint).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_LQKnowledgePoint, null);
                }

                @Override
                public void onError(String str) {
                    Logger.getLogger().d(TAG + "--->onError：" + str);
                }
            });
        }

        // 能力要求
        if (TextUtils.isEmpty(testQuestion.getAbilityRequire())) {
            ll_LQAbilityRequireRoot.setVisibility(View.GONE);
        } else {
            ll_LQAbilityRequireRoot.setVisibility(View.VISIBLE);
            // TestQuestionUtil converts the raw ability-requirement value into display text.
            // Unlike the other fields, this text is set directly and skips LaTeX conversion.
            tv_LQAbilityRequire.setText(TestQuestionUtil.analysisAbilityRequire(mContext, testQuestion.getAbilityRequire()));
        }
        return headerView;
    }

    /**
     * A single listener handles both footer buttons. When no testQuestionListener has been set, a
     * click does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.footer_lq_btn_submit) {
                // 解答题分步提交
                if (null != testQuestionListener) {
                    // Reads the adapter's current selection, so this branch needs the type "03"
                    // footer to have been built.
                    List<LittleQuestion> selectedLittleQuestionList = getSelectedList();
                    testQuestionListener.onStepSubmit(testQuestion.getTestQuestionID(), selectedLittleQuestionList);
                }
            } else if (viewId == R.id.btn_correct_right) {
                // 填空题纠错
                if (null != testQuestionListener) {
                    testQuestionListener.onFillBlankCorrect(testQuestion);
                }
            }
        }
    };

    /**
     * 初始化小题的尾部（包括分步提交按钮）
     */
    private View initLittleQuestionFooter() {
        // Inflated with no parent, so the layout's own root width is not applied. The parameters
        // set below make the footer span the list's width.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_answer_little_tq, null);
        Button btn_Submit = (Button) footerView.findViewById(R.id.footer_lq_btn_submit);
        btn_Submit.setOnClickListener(clickListener);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
        return footerView;
    }

    private void initHeaderData() {
        String testQuestionType = "";
        // Only "01", "02" and "03" get a label. Any other ID leaves the type text empty.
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
        tv_TestQuestionType.setText(testQuestionType);
        // A question number of 3 is shown as "3.".
        tv_TestQuestionNum.setText(testQuestion.getTestQuestionNum() + ".");

        // Replaces each <input ...> tag with a run of underscores. For example, "1+<input id=a>=2"
        // becomes "1+______=2". The lazy .*? stops at the first ">", so two inputs on one line
        // stay separate blanks.
        testQuestionTopicHtml = testQuestion.getTestQuestionTopic().replaceAll("(<)input(.*?>)", "______");

        // With a score of "5", the label reads "(5" followed by the R.string.score text and ")".
        // When the score is empty, the label keeps its layout default.
        if (!TextUtils.isEmpty(testQuestion.getScore())) {
            tv_TestQuestionScore.setText("(" + testQuestion.getScore() + mContext.getString(R.string.score) + ")");
        }

        // The topic is drawn only from the callback. If conversion fails, the topic view stays
        // empty and only a debug line is logged.
        LatexUtil.asyncAnalysisLatex(mContext, testQuestionTopicHtml, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String html) {
                testQuestionTopicHtml = html;
                loadTestQuestionTopic();
            }

            @Override
            public void onError(String str) {
                Logger.getLogger().d(TAG + "--->onError：" + str);

            }
        });

        // Adds one TextView per little question. Each view is added at once in list order, so the
        // order stays fixed even though their converted texts may arrive in any order.
        if (testQuestion.getTestQuestionType().equals("03") && testQuestion.getLittleQuestionList() != null && testQuestion.getLittleQuestionList().size() > 0) {
            List<LittleQuestion> lists = testQuestion.getLittleQuestionList();
            for (final LittleQuestion item : lists) {
                final TextView textView = new TextView(mContext);
                // 15sp text. setPadding takes pixels, so the 5 here is 5px above each topic.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setPadding(0, 5, 0, 0);
                textView.setTextColor(Color.BLACK);

                // For little question number 2, the text starts with the "小题" prefix, then 2, then
                // a full-width colon, then that little question's topic.
                String topic = "小题" + item.getLittleQuesionNum() + "：" + item.getLittleQuesionTopic();
                LatexUtil.asyncAnalysisLatex(mContext, topic, new LatexUtil.LatexCallback() {
                    @Override
                    public void onAnalysisLatex(String html) {
                        RichText.fromHtml(html).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(textView, null);
                    }

                    @Override
                    public void onError(String str) {
                        Logger.getLogger().d(TAG + "--->onError：" + str);
                    }
                });

                ll_LQTopicRoot.addView(textView);
            }
        }


        // 是否是交卷后查看学生答案
        if (testQuestion.getTestQuestionType().equals("03") && bundle.getBoolean("isSubmit", false)) {
            ll_ShortAnswerHeaderRoot.addView(initLittleQuestionHeader());
        }
    }

    private void initFooterData() {
        // Type "03" has no widgets from initFooterView, so this method must stop here for it.
        if (testQuestionTypeID.equals("03")) return;

        // 是否是交卷后查看学生答案，若是，加载footer，若不是，不加载footer
        if (!bundle.getBoolean("isSubmit", false)) {
            Logger.getLogger().e("---->没有提交，不加载footer数据");
            return;
        }

        String result = "";
        result = testQuestion.getSentenceResult();
        // Same result-to-icon and color mapping as the little-question header. Any other result
        // value keeps the defaults.
        if (result.equals("1")) {
            iv_Result.setImageResource(R.drawable.icon_right_simple);
            tv_Score.setTextColor(mContext.getResources().getColor(R.color.green_1));

        } else if (result.equals("0")) {
            iv_Result.setImageResource(R.drawable.icon_error_simple);
            tv_Score.setTextColor(mContext.getResources().getColor(R.color.red_1));

        } else if (result.equals("2")) {
            iv_Result.setImageResource(R.drawable.icon_half_right_simple);
            tv_Score.setTextColor(mContext.getResources().getColor(R.color.yellow_1));

        }
        if (TextUtils.isEmpty(testQuestion.getMyScore())) {
            tv_Score.setVisibility(View.GONE);
        } else {
            tv_Score.setVisibility(View.VISIBLE);
            tv_Score.setText(String.format("得分：%s分", testQuestion.getMyScore()));
        }

        // The fill-blank correction button replaces the score only when all four conditions hold:
        // type "02", result "0", the bundle flag, and the question's own flag. This check runs
        // after the score block above, so its visibility choice for the score label is the one
        // that stays.
        if (testQuestionTypeID.equals("02") && result.equals("0") && bundle.getBoolean("isCorrectFillBlank", false) && testQuestion.isCorrectFillBlank()) {
            tv_Score.setVisibility(View.GONE);
            btn_CorrectRight.setVisibility(View.VISIBLE);
        } else {
            tv_Score.setVisibility(View.VISIBLE);
            btn_CorrectRight.setVisibility(View.GONE);
        }


        // 答题记录
        if (TextUtils.isEmpty(testQuestion.getHisAnswer())) {
            ll_HisAnswerRoot.setVisibility(View.GONE);
        } else {
            ll_HisAnswerRoot.setVisibility(View.VISIBLE);
            hisAnswer = testQuestion.getHisAnswer();
            LatexUtil.asyncAnalysisLatex(mContext, hisAnswer, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String html) {
                    hisAnswer = html;
                    RichText.fromHtml(hisAnswer).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_HisAnswer, null);
                }

                @Override
                public void onError(String str) {
                    Logger.getLogger().d(TAG + "--->onError：" + str);
                }
            });
        }

        // 正确答案
        if (TextUtils.isEmpty(testQuestion.getTestQuestionAnswer())) {
            ll_CorrectAnswerRoot.setVisibility(View.GONE);
        } else {
            ll_CorrectAnswerRoot.setVisibility(View.VISIBLE);
            correctAnswer = testQuestion.getTestQuestionAnswer();
            LatexUtil.asyncAnalysisLatex(mContext, correctAnswer, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String html) {
                    correctAnswer = html;
                    RichText.fromHtml(correctAnswer).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_CorrectAnswer, null);
                }

                @Override
                public void onError(String str) {
                    Logger.getLogger().d(TAG + "--->onError：" + str);
                }
            });
        }

        // 解析
        if (TextUtils.isEmpty(testQuestion.getTestQuestionAnalysis())) {
            ll_AnalysisRoot.setVisibility(View.GONE);
        } else {
            ll_AnalysisRoot.setVisibility(View.VISIBLE);
            analysisContent = testQuestion.getTestQuestionAnalysis();
            LatexUtil.asyncAnalysisLatex(mContext, analysisContent, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String html) {
                    analysisContent = html;
                    RichText.fromHtml(analysisContent).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_Analysis, null);
                }

                @Override
                public void onError(String str) {
                    Logger.getLogger().d(TAG + "--->onError：" + str);
                }
            });
        }

        // 知识点
        if (TextUtils.isEmpty(testQuestion.getTqKnowledgePoint())) {
            ll_KnowledgePointRoot.setVisibility(View.GONE);
        } else {
            ll_KnowledgePointRoot.setVisibility(View.VISIBLE);
            knowledgePoint = testQuestion.getTqKnowledgePoint();
            LatexUtil.asyncAnalysisLatex(mContext, knowledgePoint, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String html) {
                    knowledgePoint = html;
                    RichText.fromHtml(knowledgePoint).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_KnowledgePoint, null);
                }

                @Override
                public void onError(String str) {
                    Logger.getLogger().d(TAG + "--->onError：" + str);
                }
            });
        }

        // 正确率
        if (TextUtils.isEmpty(testQuestion.getTestQuestionCorrectRate())) {
            ll_CorrectRateRoot.setVisibility(View.GONE);
        } else {
            ll_CorrectRateRoot.setVisibility(View.VISIBLE);
            rpb_CorrectRate.setTextContent(testQuestion.getTestQuestionCorrectRate() + "%");
            // For a value such as "85.5", the "85.5%" text is still set, but the parse throws and
            // is caught, so the progress keeps its earlier value.
            try {
                rpb_CorrectRate.setProgress(Integer.parseInt(testQuestion.getTestQuestionCorrectRate()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // 能力要求
        if (TextUtils.isEmpty(testQuestion.getAbilityRequire())) {
            ll_AbilityRequireRoot.setVisibility(View.GONE);
        } else {
            ll_AbilityRequireRoot.setVisibility(View.VISIBLE);
            String abilityRequire = TestQuestionUtil.analysisAbilityRequire(mContext, testQuestion.getAbilityRequire());
            tv_AbilityRequire.setText(abilityRequire);
        }
    }

    /**
     * Rebuilds the topic HTML with the number, and the score when there is one, placed inside the
     * HTML itself. The topic is then drawn again together with the answer, analysis and
     * knowledge-point sections. The prefix is added to the current value of testQuestionTopicHtml,
     * which init's callback has already replaced with converted HTML.
     */
    public void refreshHtmlForImg() {
        if (TextUtils.isEmpty(testQuestion.getScore())) {
            // With number 3 and no score, "<p>x</p>" becomes "3.<p>x</p>".
            testQuestionTopicHtml = testQuestion.getTestQuestionNum() + "." + testQuestionTopicHtml;
        } else {
            testQuestionTopicHtml = testQuestion.getTestQuestionNum() + ".(" + testQuestion.getScore() + mContext.getString(R.string.score) + ")" + testQuestionTopicHtml;
        }
        LatexUtil.asyncAnalysisLatex(mContext, testQuestionTopicHtml, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String html) {
                testQuestionTopicHtml = html;
                loadTestQuestionTopic();
            }

            @Override
            public void onError(String str) {
                Logger.getLogger().d(TAG + "--->onError：" + str);
            }
        });
        // These four sections draw into the footer TextViews that initFooterView looked up. Unlike
        // initFooterData, this method does not check for empty values or change row visibility.
        hisAnswer = testQuestion.getHisAnswer();
        LatexUtil.asyncAnalysisLatex(mContext, hisAnswer, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String html) {
                hisAnswer = html;
                RichText.fromHtml(hisAnswer).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_HisAnswer, null);
            }

            @Override
            public void onError(String str) {
                Logger.getLogger().d(TAG + "--->onError：" + str);
            }
        });
        correctAnswer = testQuestion.getTestQuestionAnswer();
        LatexUtil.asyncAnalysisLatex(mContext, correctAnswer, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String html) {
                correctAnswer = html;
                RichText.fromHtml(correctAnswer).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_CorrectAnswer, null);
            }

            @Override
            public void onError(String str) {
                Logger.getLogger().d(TAG + "--->onError：" + str);
            }
        });
        analysisContent = testQuestion.getTestQuestionAnalysis();
        LatexUtil.asyncAnalysisLatex(mContext, analysisContent, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String html) {
                analysisContent = html;
                RichText.fromHtml(analysisContent).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_Analysis, null);
            }

            @Override
            public void onError(String str) {
                Logger.getLogger().d(TAG + "--->onError：" + str);
            }
        });
        knowledgePoint = testQuestion.getTqKnowledgePoint();
        LatexUtil.asyncAnalysisLatex(mContext, knowledgePoint, new LatexUtil.LatexCallback() {
            @Override
            public void onAnalysisLatex(String html) {
                knowledgePoint = html;
                RichText.fromHtml(knowledgePoint).with(mContext.getApplicationContext()).isDownload(true).setTag(bundle.getString("tag", "")).into(tv_KnowledgePoint, null);
            }

            @Override
            public void onError(String str) {
                Logger.getLogger().d(TAG + "--->onError：" + str);
            }
        });
    }

    /**
     * Image margin defaults to 150 when the bundle has no "imgMargin". The "tag" value is passed
     * to RichText with every render in this class.
     */
    private void loadTestQuestionTopic() {
        RichText.fromHtml(testQuestionTopicHtml).with(mContext.getApplicationContext()).isDownload(true).setMargin(bundle.getInt("imgMargin", 150)).setTag(bundle.getString("tag", "")).into(tv_TestQuestionTopic, null);
    }

    /**
     * Replaces the question but keeps the type ID stored by init, so init must have run first.
     * Type "03" rebuilds the list footer with a new adapter. Other types refill the existing
     * footer widgets in place.
     */
    protected void refreshFooter(TestQuestion testQuestion) {
        this.testQuestion = testQuestion;
        if (testQuestionTypeID.equals("03")) {
            initFooterViewAnswerTQ();
            initFooterDataAnswerTQ();
            return;
        }
        initFooterData();

    }

    /**
     * findText is compiled as a regular expression and matches are counted without overlap. For
     * example, "a" in "banana" gives 3, and "ana" in "banana" gives 1.
     */
    protected int appearNumber(String srcText, String findText) {
        int count = 0;
        Pattern p = Pattern.compile(findText);
        Matcher m = p.matcher(srcText);
        while (m.find()) {
            count++;
        }
        return count;
    }

    /**
     * 将相对路径拼接为下载服务器地址
     */
    protected String convertPath(String filePath) {
        // Non-empty paths that don't start with "http" get the "DownloadFileServer" address put in
        // front. For example, "img/a.png" becomes that address followed by "img/a.png". Empty or
        // null paths are returned unchanged.
        if (!TextUtils.isEmpty(filePath)) {
            if (!filePath.startsWith("http")) {
                filePath = ServerConfig.getInstance().getServerUrl("DownloadFileServer") + filePath;
            }
        }
        return filePath;
    }

    /**
     * Returns the selection kept by the type "03" adapter, so it needs initFooterDataAnswerTQ to
     * have run.
     */
    public List<LittleQuestion> getSelectedList() {
        return littleTestQuestionAdapter.getSelected();
    }

    /**
     * Can be set before or after init. The click listener reads this field when a button is
     * pressed, not when the button is bound.
     */
    public void setTestQuestionListener(TestQuestionFragment.TestQuestionListener testQuestionListener) {
        this.testQuestionListener = testQuestionListener;
    }

}

/*
 * Shows a student's result for one test: onCreate parses an Element from JSON in the launching
 * intent, and getRankingData sends its business id to CxXssjcjpm to fill the paper name, the score
 * and four percentile columns (class, school, area, all-web) through setPercentBg. The same
 * ranking response stores sjid and sjmc in fields. Tapping the error-question row uses sjid to
 * call CxXsAjctid, converts the returned list with TestQuestionUtil, and showFeedback opens
 * ReviewErrorQuestionActivity with the result. The views must be bound by initView before any
 * response handler writes to them, and the error-question row only works once a ranking response
 * has set sjid.
 */
package cn.teltevex.melmetix.learninganalysis.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.aflibraries.utils.DensityUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.ui.entity.Element;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.learninganalysis.R;

import com.google.gson.Gson;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import melmetix.homework.api.GetSTReportAnalysis;
import melmetix.homework.entity.Stlist_sub;
import melmetix.learningAnalysis.api.CxXsAjctid;
import melmetix.learningAnalysis.api.CxXssjcjpm;
import melmetix.learningAnalysis.entity.Ctlist_sub;
import melmetix.learningAnalysis.entity.Jdbzlist_sub;
import melmetix.learningAnalysis.entity.Stxx;
import melmetix.learningAnalysis.entity.Xtjdlist_sub;
import melmetix.learningAnalysis.entity.Xtlist_sub;
import melmetix.learningAnalysis.entity.Xxlist_sub;
import melmetix.learningAnalysis.entity.Zsdlist_sub;

/**
 * 考试成绩分析
 */
public class AchievementTestAnalysisActivity extends BaseActivity {

    /**
     * Read from the "flag" intent extra; here it is only logged.
     */
    private String flag;
    /**
     * Parsed from the bundle's "baseInfoStr" JSON; its business id is the one request key for the
     * ranking call, so getRankingData depends on it being non-null.
     */
    private Element baseBean;
    private String userID;
    /**
     * Both start empty and are set only by a successful ranking response; the click handler checks
     * sjid with TextUtils.isEmpty, which also covers a null value from the server.
     */
    private String sjid = "";
    private String sjmc = "";

    private ImageView img_back;
    private TextView tv_testPaperName;
    private TextView tv_score;
    /**
     * Each of the four scopes has the same three views: a percent label, a map layout whose top
     * padding moves with the value, and a zero placeholder shown when the value is 0.
     */
    private TextView tv_classPercent;
    private LinearLayout ll_classPercent_map;
    private TextView tv_classPercent_zero;
    private TextView tv_schoolPercent;
    private LinearLayout ll_schoolPercent_map;
    private TextView tv_schoolPercent_zero;
    private TextView tv_areaPercent;
    private LinearLayout ll_areaPercent_map;
    private TextView tv_areaPercent_zero;
    private TextView tv_allWebPercent;
    private LinearLayout ll_allWebPercent_map;
    private TextView tv_allWebPercent_zero;
    private LinearLayout linearLayout_checkErrorQuestion;
    /**
     * Replaced on each successful error-question response and then passed to the review screen by
     * showFeedback.
     */
    private List<TestQuestion> testQuestions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_test_analysis);
        //获取当前借口登录用户id
        userID = UserManagerUtil.getloginID();
        //获取传递的参数
        Intent intent = getIntent();
        // A missing intent or bundle only logs, leaving baseBean null.
        if (intent != null) {
            flag = intent.getStringExtra("flag");      //接收的标志
            Log.i(TAG, "onCreate: " + flag);
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                String baseInfoStr = bundle.getString("baseInfoStr");
                if (null != baseInfoStr) {
                    Log.i(TAG, "baseInfoStr:" + baseInfoStr);
                    // Gson maps the JSON onto Element; a malformed string would throw here, before
                    // any view is bound.
                    baseBean = new Gson().fromJson(baseInfoStr, Element.class);
                    Log.i(TAG, "ContentText:" + baseBean.getContentText());
                    Log.i(TAG, "BusinessId:" + baseBean.getBusinessId());
                } else {
                    Log.i(TAG, "baseInfoStr is null ");
                }
            }
        } else {
            Log.i(TAG, "Not receive parameter!");
        }
        // initView must come first because the ranking handler started by initData writes into the
        // views it finds.
        initView();
        initData();
    }

    /**
     * 初始化数据
     */

    private void initData() {
        // Only the ranking request runs at start-up; the error-question request waits for a click.
        getRankingData(userID);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);
        tv_testPaperName = (TextView) findViewById(R.id.tv_testPaperName);
        if (null != baseBean) {
            tv_testPaperName.setText("");
        }

        // Both clickable views share mOnClickListener, which tells them apart by view id.
        linearLayout_checkErrorQuestion = (LinearLayout) findViewById(R.id.linearLayout_checkErrorQuestion);
        linearLayout_checkErrorQuestion.setOnClickListener(mOnClickListener);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_classPercent = (TextView) findViewById(R.id.tv_classPercent);
        ll_classPercent_map = (LinearLayout) findViewById(R.id.ll_classPercent_map);
        tv_classPercent_zero = (TextView) findViewById(R.id.tv_classPercent_zero);
        tv_schoolPercent = (TextView) findViewById(R.id.tv_schoolPercent);
        ll_schoolPercent_map = (LinearLayout) findViewById(R.id.ll_schoolPercent_map);
        tv_schoolPercent_zero = (TextView) findViewById(R.id.tv_schoolPercent_zero);
        tv_areaPercent = (TextView) findViewById(R.id.tv_areaPercent);
        ll_areaPercent_map = (LinearLayout) findViewById(R.id.ll_areaPercent_map);
        tv_areaPercent_zero = (TextView) findViewById(R.id.tv_areaPercent_zero);
        tv_allWebPercent = (TextView) findViewById(R.id.tv_allWebPercent);
        ll_allWebPercent_map = (LinearLayout) findViewById(R.id.ll_allWebPercent_map);
        tv_allWebPercent_zero = (TextView) findViewById(R.id.tv_allWebPercent_zero);
    }

    /**
     * 获取学生试卷错题列表_方法
     */
    private void getErrorQuestionData(final String position, String userID, final String sjid) {
        // The position string is carried untouched to showFeedback, so the review screen opens at
        // that question.
        CxXsAjctid.InParam inParam = new CxXsAjctid.InParam();
        inParam.set_loginid(userID);
        inParam.set_sjid(sjid);
        CxXsAjctid.execute(inParam, new CxXsAjctid.ResultListener() {
            @Override
            public void onError(String message) {
                Logger.getLogger().e("--->获取返回学生A卷错题idList失败：" + message);
                AFNotify.Toast(mContext, message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CxXsAjctid.OutParam outParam) {
                // A success flag other than "true" gives the default error toast; an empty or null
                // error list gives its own toast and does not open the review screen.
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    ArrayList<Ctlist_sub> stlist = outParam.get_data().get_ctlist();
                    if (stlist != null && stlist.size() > 0) {
                        TestQuestionUtil tu = new TestQuestionUtil();
                        // The converter reads get_ctlist() again rather than reusing stlist; both
                        // refer to the same response data.
                        testQuestions = tu.homeworkSTAnalysiListToTQList(outParam.get_data().get_ctlist());
                        //进行错题查看反馈
                        showFeedback(position);
                    } else {
                        AFNotify.Toast(mContext, "该试卷错题列表为空", Toast.LENGTH_SHORT);
                    }
                } else {
                    AFNotify.Toast(mContext, getString(R.string.get_data_error_default), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 获取学生知识点题目排名_方法
     */
    private void getRankingData(String userID) {
        // Keyed by the login id and baseBean's business id; baseBean must be set before this runs.
        CxXssjcjpm.InParam inParam = new CxXssjcjpm.InParam();
        inParam.set_loginid(userID);
        inParam.set_zsdyid(baseBean.getBusinessId());
        CxXssjcjpm.execute(inParam, new CxXssjcjpm.ResultListener() {
            @Override
            public void onError(String message) {
                Logger.getLogger().e("--->获取学生学习百分百排名失败：" + message);
                AFNotify.Toast(mContext, message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CxXssjcjpm.OutParam outParam) {
                // The data object must also be non-null, since every field below is read from it.
                if (outParam != null && outParam.get_isSuccess().equals("true") && outParam.get_data() != null) {
                    CxXssjcjpm.Data data = outParam.get_data();
                    Log.i(TAG, "CxXssjcjpm: get_sjid:" + data.get_sjid());
                    // These are kept for later: sjid enables the error-question click and sjmc
                    // becomes the review screen's title.
                    sjid = data.get_sjid();
                    sjmc = data.get_sjmc();
                    //考试名称
                    if (!TextUtils.isEmpty(sjmc)) {
                        tv_testPaperName.setText(sjmc);
                    }
                    //得分
                    if (!TextUtils.isEmpty(data.get_sjdf())) {
                        // A missing score shows "0" instead of leaving the layout's text.
                        tv_score.setText(data.get_sjdf());
                    } else {
                        tv_score.setText("0");
                    }
                    // These defaults stay "0" whenever the try block below fails.
                    String progress_classPercent = "0";
                    String progress_schoolPercent = "0";
                    String progress_areaPercent = "0";
                    String progress_allWebPercent = "0";
                    //百分百排名
                    //---班级比例
                    try {
                        // Float.parseFloat throws on null or non-numeric text; because all four
                        // values are parsed before any progress string is assigned, one bad value
                        // leaves all four at "0".
                        float tmp_classPercent = Float.parseFloat(data.get_bjper());//需要转换的float类型字符串
                        if (tmp_classPercent < 0) {
                            tmp_classPercent = 0;
                        } else if (tmp_classPercent > 1) {
                            tmp_classPercent = 1;
                        }
                        //---学校比例
                        float tmp_schoolPercent = Float.parseFloat(data.get_xxper());//需要转换的float类型字符串
                        if (tmp_schoolPercent < 0) {
                            tmp_schoolPercent = 0;
                        } else if (tmp_schoolPercent > 1) {
                            tmp_schoolPercent = 1;
                        }
                        //---区域比例
                        float tmp_areaPercent = Float.parseFloat(data.get_dqper());//需要转换的float类型字符串
                        if (tmp_areaPercent < 0) {
                            tmp_areaPercent = 0;
                        } else if (tmp_areaPercent > 1) {
                            tmp_areaPercent = 1;
                        }
                        //---全网比例
                        float tmp_allWebPercent = Float.parseFloat(data.get_qwper());//需要转换的float类型字符串
                        if (tmp_allWebPercent < 0) {
                            tmp_allWebPercent = 0;
                        } else if (tmp_allWebPercent > 1) {
                            tmp_allWebPercent = 1;
                        }
                        // Locale.US keeps the decimal point a dot, so Double.parseDouble can read
                        // the formatted text back in any device locale.
                        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//保留两位小数
                        // Example: "0.8567" stays in range, formats to "0.85" or "0.86" by
                        // DecimalFormat's rounding (here "0.86"), becomes 86.0 after times 100,
                        // and round gives "86"; "1.5" clamps to 1 and gives "100", "-0.2" clamps
                        // to 0 and gives "0".
                        progress_classPercent = (Math.round(Double.parseDouble(df.format(tmp_classPercent)) * 100)) + "";
                        progress_schoolPercent = (Math.round(Double.parseDouble(df.format(tmp_schoolPercent)) * 100)) + "";
                        progress_areaPercent = (Math.round(Double.parseDouble(df.format(tmp_areaPercent)) * 100)) + "";
                        progress_allWebPercent = (Math.round(Double.parseDouble(df.format(tmp_allWebPercent)) * 100)) + "";

                    } catch (Exception e) {
                        // The exception is only printed; display goes on with the defaults.
                        e.printStackTrace();
                    }

                    // setPercentBg is called once per scope with the codes 1 to 4 from its
                    // javadoc.
                    Log.i(TAG, "onSuccess: classPercent=" + progress_classPercent + ",schoolPercent=" + progress_schoolPercent
                            + ",areaPercent=" + progress_areaPercent + ",allWebPercent=" + progress_allWebPercent);
                    //班级百分比数据显示
                    setPercentBg(progress_classPercent, 1);
                    //学校百分比数据显示
                    setPercentBg(progress_schoolPercent, 2);
                    //区域百分比数据显示
                    setPercentBg(progress_areaPercent, 3);
                    //全网百分比数据显示
                    setPercentBg(progress_allWebPercent, 4);
                } else {
                    AFNotify.Toast(mContext, getString(R.string.get_data_error_default), Toast.LENGTH_SHORT);
                }

            }
        });
    }

    /**
     * 设置百分比排名数据显示
     *
     * @param progress 百分比数值
     * @param flag     1-班级，2-学校，3-区域，4-全网
     */
    private void setPercentBg(String progress, int flag) {
        //0--表示显示雷达的占位提示
        if (TextUtils.isEmpty(progress) || "0".equals(progress)) {
            // In the zero branch only the placeholder and label change; the map layout keeps
            // whatever visibility and padding it had before.
            if (flag == 1) {
                tv_classPercent_zero.setVisibility(View.VISIBLE);
                tv_classPercent.setText(progress + "%");
            } else if (flag == 2) {
                tv_schoolPercent_zero.setVisibility(View.VISIBLE);
                tv_schoolPercent.setText(progress + "%");
            } else if (flag == 3) {
                tv_areaPercent_zero.setVisibility(View.VISIBLE);
                tv_areaPercent.setText(progress + "%");
            } else if (flag == 4) {
                tv_allWebPercent_zero.setVisibility(View.VISIBLE);
                tv_allWebPercent.setText(progress + "%");
            }
        } else {
            //显示百分比数值
            if (flag == 1) {
                // The non-zero branch expects progress to be numeric text, as the rounded strings
                // from getRankingData are, because it is parsed as a double below.
                tv_classPercent.setText(progress + "%");
                tv_classPercent_zero.setVisibility(View.INVISIBLE);
            } else if (flag == 2) {
                tv_schoolPercent.setText(progress + "%");
                tv_schoolPercent_zero.setVisibility(View.INVISIBLE);
            } else if (flag == 3) {
                tv_areaPercent.setText(progress + "%");
                tv_areaPercent_zero.setVisibility(View.INVISIBLE);
            } else if (flag == 4) {
                tv_allWebPercent.setText(progress + "%");
                tv_allWebPercent_zero.setVisibility(View.INVISIBLE);
            }
            //99%以上图标要藏起来的处理
            if (Double.parseDouble(progress) > 99) {
                if (flag == 1) {
                    ll_classPercent_map.setVisibility(View.INVISIBLE);
                } else if (flag == 2) {
                    ll_schoolPercent_map.setVisibility(View.INVISIBLE);
                } else if (flag == 3) {
                    ll_areaPercent_map.setVisibility(View.INVISIBLE);
                } else if (flag == 4) {
                    ll_allWebPercent_map.setVisibility(View.INVISIBLE);
                }
            } else {
                //显示设置不同高度
                if (flag == 1) {
                    ll_classPercent_map.setVisibility(View.VISIBLE);
                } else if (flag == 2) {
                    ll_schoolPercent_map.setVisibility(View.VISIBLE);
                } else if (flag == 3) {
                    ll_areaPercent_map.setVisibility(View.VISIBLE);
                } else if (flag == 4) {
                    ll_allWebPercent_map.setVisibility(View.VISIBLE);
                }
                // The percent scales to 0 to 180: for 86, 86 * 180 / 100 = 154.8.
                double studyprogress = (Double.parseDouble(progress) * 180) / 100;
                // The floored value goes through a string back to a float, so 154.8 becomes 154.0
                // dp, and DensityUtil converts it to pixels for the top padding.
                int padding = DensityUtil.dip2px(mContext, Float.parseFloat(Math.floor(studyprogress) + ""));
                if (flag == 1) {
                    ll_classPercent_map.setPadding(0, padding, 0, 0);
                } else if (flag == 2) {
                    ll_schoolPercent_map.setPadding(0, padding, 0, 0);
                } else if (flag == 3) {
                    ll_areaPercent_map.setPadding(0, padding, 0, 0);
                } else if (flag == 4) {
                    ll_allWebPercent_map.setPadding(0, padding, 0, 0);
                }
            }
        }
    }

    /**
     * 获取试卷解析信息
     */
    private void getPaperFeedback(final String position) {
        GetSTReportAnalysis.InParam inParam = new GetSTReportAnalysis.InParam();
        inParam.set_zytjid("209754688063672323");
        GetSTReportAnalysis.execute(inParam, new GetSTReportAnalysis.ResultListener() {
            @Override
            public void onError(String message) {
                Logger.getLogger().e("获取试题解析错误：" + message);
                AFNotify.Toast(mContext, message, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(GetSTReportAnalysis.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    ArrayList<Stlist_sub> stlist = outParam.get_data().get_stlist();
                    if (stlist == null || stlist.size() <= 0) {
                        AFNotify.Toast(mContext, "list is null !", Toast.LENGTH_SHORT);
                    }
                } else {
                    AFNotify.Toast(mContext, getString(R.string.get_data_error_default), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 跳转错题查看页面
     *
     * @param position 初始显示的题目位置
     */
    private void showFeedback(String position) {
        // The review screen receives origin "result", the paper name sjmc, the start position and
        // the converted question list.
        Intent intent = new Intent(mContext, ReviewErrorQuestionActivity.class);
        intent.putExtra("origin", "result");
        intent.putExtra("name", sjmc);
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        // The cast holds because the converter returns an ArrayList; putSerializable also needs
        // each TestQuestion to serialize.
        bundle.putSerializable("testQuestionList", (Serializable) testQuestions);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 功能：Ctlist_sub-->TestQuestion
     */
    public class TestQuestionUtil {
        /**
         * Builds one TestQuestion per Ctlist_sub in input order; an entry with no Stxx still
         * yields a question that carries only its correct rate.
         */
        public List<TestQuestion> homeworkSTAnalysiListToTQList(List<Ctlist_sub> stlistSubList) {
            List<TestQuestion> testQuestionList = new ArrayList<>();
            // Numbering starts at 1 and is incremented for every entry, including those without
            // Stxx, so each number matches its place in the list.
            int position = 1;
            for (Ctlist_sub stlistSub : stlistSubList) {
                TestQuestion testQuestion = new TestQuestion();
                String zql = "0";
                try {
                    // Same clamp, two-decimal format and times-100 rounding as the ranking
                    // percents: "0.5" becomes "50"; a null or unreadable zql leaves "0".
                    float tmp_zqlPercent = Float.parseFloat(stlistSub.get_zql());//需要转换的float类型字符串
                    if (tmp_zqlPercent < 0) {
                        tmp_zqlPercent = 0;
                    } else if (tmp_zqlPercent > 1) {
                        tmp_zqlPercent = 1;
                    }
                    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//保留两位小数
                    zql = (Math.round(Double.parseDouble(df.format(tmp_zqlPercent)) * 100) + "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                testQuestion.setTestQuestionCorrectRate(zql);   //zql-->正确率
                Stxx dtjgModel = stlistSub.get_stxx();
                if (dtjgModel != null) {
                    testQuestion.setTestQuestionID(dtjgModel.get_id());    //id-->试题id
                    testQuestion.setTestQuestionAnalysis(dtjgModel.get_jx());   //jx-->试题解析
                    testQuestion.setAbilityRequire(dtjgModel.get_nlyq());   //nlyq-->试题能力要求
                    testQuestion.setTestQuestionNum(String.valueOf(position));
                    testQuestion.setIsCollection(dtjgModel.get_sfysc());   //sfysc-->试题是否已收藏
                    testQuestion.setTestQuestionType(dtjgModel.get_stlx());   //stlx-->试题类型
                    testQuestion.setTestQuestionTopic(dtjgModel.get_tg());   //tg-->试题题干
                    testQuestion.setTestQuestionAnswer(dtjgModel.get_zqda());   //zqda-->试题正确答案
                    testQuestion.setSentenceResult(dtjgModel.get_ifzq());   //ifzq-->试题结果
                    //试题知识点字符串
                    List<Zsdlist_sub> zsdlist = dtjgModel.get_zsdlist();
                    String knowledgePoint = "";
                    for (Zsdlist_sub zsdListSub : zsdlist) {
                        knowledgePoint += zsdListSub.get_zsdmc() + ",";      //zsdmc-->知识点名称
                    }
                    if (knowledgePoint.length() > 0) {
                        knowledgePoint = knowledgePoint.substring(0, knowledgePoint.length() - 1);
                    }
                    testQuestion.setTqKnowledgePoint(knowledgePoint);
                    // For type "03" the student's answer is read from the outer item's dtjg; every
                    // other type takes xsda from Stxx.
                    if ("03".equals(dtjgModel.get_stlx())) {
                        testQuestion.setHisAnswer(stlistSub.get_dtjg());        //dtjg-->答题结果
                    } else {
                        testQuestion.setHisAnswer(dtjgModel.get_xsda());        //xsda-->学生答案
                    }
                    // Only type "01" gets an option list, one TestQuestion per Xxlist_sub holding
                    // its number and content.
                    if ("01".equals(dtjgModel.get_stlx())) {
                        String tqAnalysis = "";
                        List<TestQuestion> optionList = new ArrayList<>();
                        //试题选项列表
                        List<Xxlist_sub> xxlist = dtjgModel.get_xxlist();
                        for (Xxlist_sub xxListSub : xxlist) {
                            tqAnalysis += (xxListSub.get_xxxh() + "：" + xxListSub.get_xxjx() + "\n");
                            TestQuestion option = new TestQuestion();
                            option.setOptionNum(xxListSub.get_xxxh());     //xxxh-->选项序号
                            option.setOptionContent(xxListSub.get_xxnr());     //xxnr-->选项内容
                            optionList.add(option);
                        }
                        testQuestion.setOptionList(optionList);
                    }
                    // Only type "03" gets little questions, built three levels deep: little
                    // question, its solution answers, and each answer's steps.
                    if (dtjgModel.get_stlx().equals("03")) {
                        //小题目列表
                        ArrayList<Xtlist_sub> xtlist = dtjgModel.get_xtlist();
                        // A null or empty list at any level leaves that setter uncalled instead of
                        // setting an empty list.
                        if (xtlist != null && xtlist.size() > 0) {
                            List<LittleQuestion> littleQuestionList = new ArrayList<>();
                            for (Xtlist_sub xtlistSub : xtlist) {
                                LittleQuestion littleQuestion = new LittleQuestion();
                                littleQuestion.setLittleQuestionID(xtlistSub.get_xtid());     //xtid-->小题id
                                littleQuestion.setLittleQuesionNum(xtlistSub.get_xtpxbh());   //xtpxbh-->小题排序码
                                littleQuestion.setAbilityRequire(xtlistSub.get_xtnlyq());      //xtnlyq-->小题能力要求
                                littleQuestion.setLittleQuesionTopic(xtlistSub.get_xttg());      //xttg-->小题题干
                                //解答答案列表
                                ArrayList<Xtjdlist_sub> xtjdlist = xtlistSub.get_xtjdlist();
                                if (xtjdlist != null && xtjdlist.size() > 0) {
                                    List<LittleQuestion.SolutionAnswer> solutionAnswerList = new ArrayList<>();
                                    for (Xtjdlist_sub xtjdlistSub : xtjdlist) {
                                        LittleQuestion.SolutionAnswer solutionAnswer = new LittleQuestion.SolutionAnswer();
                                        solutionAnswer.setSolutionAnswerID(xtjdlistSub.get_xtjdid());      //xtjdid-->小题解答id
                                        //解题步骤列表
                                        ArrayList<Jdbzlist_sub> jdbzlist = xtjdlistSub.get_jdbzlist();
                                        // Steps are copied in server order with score, id, content
                                        // and knowledge point.
                                        if (jdbzlist != null && jdbzlist.size() > 0) {
                                            List<LittleQuestion.SolutionAnswer.AnswerStep> answerStepList = new ArrayList<>();
                                            for (Jdbzlist_sub jdbzlistSub : jdbzlist) {
                                                LittleQuestion.SolutionAnswer.AnswerStep answerStep = new LittleQuestion.SolutionAnswer.AnswerStep();
                                                answerStep.setStepScore(jdbzlistSub.get_bzfz());     //bzfz-->步骤分值
                                                answerStep.setStepID(jdbzlistSub.get_bzid());      //bzid-->步骤id
                                                answerStep.setStepContent(jdbzlistSub.get_bznr());       //bznr-->步骤内容
                                                answerStep.setStepKnowledgePoint(jdbzlistSub.get_bzzsd());        //bzzsd-->步骤所在知识点
                                                answerStepList.add(answerStep);
                                            }
                                            solutionAnswer.setAnswerStepList(answerStepList);
                                        }
                                        solutionAnswerList.add(solutionAnswer);
                                    }
                                    littleQuestion.setSolutionAnswerList(solutionAnswerList);
                                }
                                littleQuestionList.add(littleQuestion);
                            }
                            testQuestion.setLittleQuestionList(littleQuestionList);
                        }
                    }
                }
                // The counter advances after the question is complete, so the next entry gets the
                // next number.
                position = position + 1;
                testQuestionList.add(testQuestion);
                Log.i(TAG, "zql: " + testQuestion.getTestQuestionCorrectRate());
            }
            return testQuestionList;
        }
    }

    /**
     * 界面OnClick触发-监听器
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views are matched by id, so a new clickable view also needs its own branch here.
            int id = v.getId();
            if (id == R.id.img_back) {
                AchievementTestAnalysisActivity.this.finish();
            } else if (id == R.id.linearLayout_checkErrorQuestion) {
                //查看错题
                if (!TextUtils.isEmpty(sjid)) {
                    // "0" opens the review screen at the first question; an empty or null sjid, as
                    // before a ranking response, shows paper_id_is_null instead.
                    getErrorQuestionData("0", userID, sjid);
                } else {
                    AFNotify.Toast(mContext, getString(R.string.paper_id_is_null), Toast.LENGTH_SHORT);
                }

            }
        }
    };
}

/*
 * Shows the report for one submitted file homework: the student's score, the original task text
 * and attachments, the submitted answers, the teacher's comments, and grids of question numbers
 * grouped by question type. onCreate reads the id, submitID and zyType extras, binds views and
 * builds the list's header and footer. Each onResume then asks GetFileHomeworkReportList for the
 * report and rebuilds all of this screen's state in the success callback. Tapping a question
 * number sends the converted TyTestQuestion list to FileHomeworkResultDetailActivity. The
 * original-question section opens and closes through a "hide"/"show" tag stored on
 * ll_OriginQuestionRoot.
 */
package cn.teltevex.melmetix.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.afframework.component.widget.CustomTextView;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.bean.attachment.MelmeTixAttachment;
import cn.teltevex.appsupport.bean.support.PaperEntity;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.util.AudioPlayManager;
import cn.teltevex.appsupport.util.NumberFormatUtil;
import cn.teltevex.appsupport.util.StatusBarUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.homework.adapter.FileHomeworkAdapter;
import cn.teltevex.melmetix.ui.homework.adapter.FileHomeworkTQRvAdapter;
import cn.teltevex.melmetix.ui.homework.adapter.NumberResultAdapter;
import cn.teltevex.melmetix.util.ObjConvertUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.homework.api.GetFileHomeworkReportList;
import melmetix.homework.entity.Jdtpyfjlist_sub;
import melmetix.homework.entity.WjzypyfjList_sub;
import melmetix.homework.entity.Wjzystxxlist_sub;

/**
 * 文件作业结果页面
 */
public class FileHomeworkResultActivity extends AppCompatActivity {

    /**
     * tv_Score and tv_StudentName are bound in onCreate, tv_FHContent and tv_TestQuestionNum in
     * initRvHeaderView, and the rest in initView.
     */
    private TextView tvTitle,tvEndDate,tv_Score, tv_TotalScoreText, tv_TestQuestionNum, tv_FHContent,tv_StudentName;
    private TextView tvTitleScore,tvNoScore;
    private ImageView ivScoreLine;
    private LinearLayout llShowResultLayout, llRedoAgainHomeworkLayout;
    private RecyclerView rv_FHList, rv_SubmittedTQ;
    private FileHomeworkAdapter fileHomeworkAdapter;
    private FileHomeworkTQRvAdapter fileHomeworkTQRvAdapter;
    private AttachmentGridView agv_FooterStuAnswerAttachment, agv_SubmittedComment;
    /**
     * zyID, submitID and zyType come from the launching intent and are passed on when redoing;
     * zynr and questionAnswerWays are filled from each report.
     */
    private String zyID, submitID, zyType, zynr, questionAnswerWays;
    private final String TAG = FileHomeworkResultActivity.class.getSimpleName();
    private View headerLeftLine;
    private Logger logger=Logger.getLogger();
    /**
     * Rebuilt by every successful report and sent whole to the detail screen; it stays null until
     * the first report arrives.
     */
    List<TyTestQuestion> tyTestQuestionList;
    /**
     * Assigned only when the report has a non-empty get_wjzyxxList; showOriginQuestion adds it to
     * the header adapter again each time the section is opened.
     */
    private List<MelmeTixAttachment> attachmentList;
    /**
     * The first teacher-comment attachment whose get_wjlx is "02"; the audio row's click plays its
     * get_wjid.
     */
    private WjzypyfjList_sub audioSub;

    //批改
    private LinearLayout llInputAnswerLayout;
    private LinearLayout llUploadAnswerLayout;

    //老师批阅
    private LinearLayout ll_AudioRoot, llTeacherCorrectInfoLayout, llTeacherCorrectResult;
    private LinearLayout ll_EndDateRoot;

    private TextView tv_AudioLength, tvTotalScore, tvUnCorrect, tvTeacherCorrectTitle;
    private ImageView ivAudioImageView;
    //选择题
    protected LinearLayout llyChoice;
    protected GridView gvChoice;
    private NumberResultAdapter adapterChoice;
    protected TextView tvChoiceDetail;
    //填空题
    protected LinearLayout llyBlankFilling;
    protected GridView gvBlankFilling;
    private NumberResultAdapter adapterBlank;
    protected TextView tvBlankFillingDetail;
    //问答题
    protected LinearLayout llyAnswer;
    protected GridView gvAnswer;
    private NumberResultAdapter adapterAnswer;
    protected TextView tvAnswerDetail;
    /**
     * The three grid sources are fields reused across reloads, so each report clears them before
     * refilling.
     */
    private ArrayList<PaperEntity> choices = new ArrayList<>();
    private ArrayList<PaperEntity> blankFillings = new ArrayList<>();
    private ArrayList<PaperEntity> answers = new ArrayList<>();

    /**
     * One listener serves all three grids. It uses the parent view's id to pick the matching
     * adapter, then opens the detail screen at that entry's pageID (the question's get_stid).
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PaperEntity paperEntity = null;
            int pid = parent.getId();
            if (pid == R.id.gvChoice) {
                paperEntity = adapterChoice.getItem(position);
            } else if (pid == R.id.gvBlankFilling) {
                paperEntity = adapterBlank.getItem(position);
            } else if (pid == R.id.gvAnswer) {
                paperEntity = adapterAnswer.getItem(position);
            }
            String pageID = paperEntity.pageID;
            startResultDetailActivity(pageID);
        }
    };

    /**
     * Its tag holds the open state of the original-question section: "hide" or "show". onCreate
     * sets it before any click can read it.
     */
    private LinearLayout ll_OriginQuestionRoot;
    private CustomTextView ctv_OriginQuestionIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before setContentView; the report request depends on submitID and
        // zyType, and initData depends on zyID.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        zyID = intent.getStringExtra("id");
        submitID = intent.getStringExtra("submitID");
        zyType = intent.getStringExtra("zyType");

        setContentView(R.layout.activity_homework_file_result);

        tv_Score = (TextView) findViewById(R.id.tvScore);
        tv_StudentName = (TextView) findViewById(R.id.tv_student_name);
        ll_OriginQuestionRoot = (LinearLayout) findViewById(R.id.ll_origin_question_root);
        ctv_OriginQuestionIcon = (CustomTextView) findViewById(R.id.ctv_origin_question_icon);
        // The student name shown comes from shared preferences, not from the report.
        tv_StudentName.setText(SPStoreUtil.getString("MelmeTixTeacher", "userName"));

        ll_OriginQuestionRoot.setOnClickListener(clickListener);
        ll_OriginQuestionRoot.setTag("hide");
        StatusBarUtil.setTransparentForWindow(this);
        // initView binds tvTitle, so the "name" extra can only be shown after it. The report
        // callback later replaces that title with get_zybt.
        initView();
        String homeworkTitle = getIntent().getStringExtra("name");
        tvTitle.setText(homeworkTitle);
    }

    /**
     * Binds the top-level views and attaches the attachment adapter with its header and footer.
     * Most fields used by the report callback are inside the header and footer, so they must be
     * built here before onResume starts the request.
     */
    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        rv_FHList = (RecyclerView) findViewById(R.id.rv_fh_list);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvEndDate = (TextView) findViewById(R.id.tv_fh_end_date);
        ll_EndDateRoot = (LinearLayout) findViewById(R.id.ll_fh_end_date_root);
        tvTitleScore = (TextView) findViewById(R.id.tvTitleScore);
        ivScoreLine = (ImageView) findViewById(R.id.ivScoreLine);
        tvNoScore = (TextView) findViewById(R.id.tvNoScore);

        rv_FHList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_FHList.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with no items; attachments are added later by the report callback or
        // showOriginQuestion.
        fileHomeworkAdapter = new FileHomeworkAdapter(this, null);
        rv_FHList.setAdapter(fileHomeworkAdapter);
        // The header is set before the footer, and both are inflated before any data is loaded.
        fileHomeworkAdapter.setHeaderView(initRvHeaderView());
        fileHomeworkAdapter.setFooterView(initRvSubmittedFooterView());

        llShowResultLayout = (LinearLayout) findViewById(R.id.llShowResultLayout);
        llRedoAgainHomeworkLayout = (LinearLayout) findViewById(R.id.llRedoAgainHomeworkLayout);

        ivBack.setOnClickListener(clickListener);
        llShowResultLayout.setOnClickListener(clickListener);
        llRedoAgainHomeworkLayout.setOnClickListener(clickListener);
    }

    /**
     * 初始化HeaderView
     */
    private View initRvHeaderView() {
        // The header is inflated with a null parent, so the layout params of its XML root are not
        // applied.
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_header_fh_rv_result, null);
        tv_FHContent = (TextView) inflate.findViewById(R.id.tv_header_fh_rv_homework_content);
        headerLeftLine = inflate.findViewById(R.id.v_fh_left_line);
        tv_TestQuestionNum = (TextView) inflate.findViewById(R.id.tv_header_fh_rv_homework_stsl);
        tv_TotalScore = (TextView) inflate.findViewById(R.id.tv_header_fh_rv_homework_total_score);
        tv_TotalScoreText = (TextView) inflate.findViewById(R.id.tv_header_fh_rv_homework_total_score_text);
        tv_FHContent.setOnClickListener(clickListener);
        return inflate;
    }

    /**
     * Bound in the header; it is a separate view from tvTotalScore in the footer, which shows
     * get_zyzf.
     */
    private TextView tv_TotalScore;

    /**
     * 初始化FooterView
     */
    private View initRvSubmittedFooterView() {
        // Holds the submitted answers, the teacher's comments and the three question grids. It is
        // inflated with a null parent, which is why layout params are set on it below.
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_footer_fh_rv_submitted, null);
        agv_FooterStuAnswerAttachment = (AttachmentGridView) inflate.findViewById(R.id.agv_footer_fh_submitted_attachments);
        rv_SubmittedTQ = (RecyclerView) inflate.findViewById(R.id.rv_footer_fh_submitted_tq);
        agv_SubmittedComment = (AttachmentGridView) inflate.findViewById(R.id.agv_footer_fh_submitted_comment);
        ll_AudioRoot = (LinearLayout) inflate.findViewById(R.id.ll_comment_audio_root);
        tv_AudioLength = (TextView) inflate.findViewById(R.id.tv_fh_comment_audio_length);
        ivAudioImageView = (ImageView) inflate.findViewById(R.id.ivAudioImageView);

        llUploadAnswerLayout = (LinearLayout) inflate.findViewById(R.id.llUploadAnswerLayout);
        llInputAnswerLayout = (LinearLayout) inflate.findViewById(R.id.llInputAnswerLayout);
        //老师批改
        llTeacherCorrectInfoLayout = (LinearLayout) inflate.findViewById(R.id.llTeacherCorrectInfoLayout);
        llTeacherCorrectResult = (LinearLayout) inflate.findViewById(R.id.llTeacherCorrectResult);
        tvUnCorrect = (TextView) inflate.findViewById(R.id.tvUnCorrect);
        tvTeacherCorrectTitle = (TextView) inflate.findViewById(R.id.tvTeacherCorrectTitle);
        tvTotalScore = (TextView) inflate.findViewById(R.id.tvTotalScore);
        //选择题
        llyChoice = (LinearLayout) inflate.findViewById(R.id.llyChoice);
        llyBlankFilling = (LinearLayout) inflate.findViewById(R.id.llyBlankFilling);
        llyAnswer = (LinearLayout) inflate.findViewById(R.id.llyAnswer);

        tvChoiceDetail = (TextView) inflate.findViewById(R.id.tvChoiceDetail);
        tvBlankFillingDetail = (TextView) inflate.findViewById(R.id.tvBlankFillingDetail);
        tvAnswerDetail = (TextView) inflate.findViewById(R.id.tvAnswerDetail);

        gvChoice = (GridView) inflate.findViewById(R.id.gvChoice);
        gvBlankFilling = (GridView) inflate.findViewById(R.id.gvBlankFilling);
        gvAnswer = (GridView) inflate.findViewById(R.id.gvAnswer);
        // Both attachment grids are display-only here: no add icon and no delete icons.
        agv_FooterStuAnswerAttachment.setIsShowAddIcon(false);
        agv_FooterStuAnswerAttachment.setDelIconVisibility(false);
        agv_SubmittedComment.setIsShowAddIcon(false);
        agv_SubmittedComment.setDelIconVisibility(false);
        rv_SubmittedTQ.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_SubmittedTQ.setItemAnimator(new DefaultItemAnimator());
        fileHomeworkTQRvAdapter = new FileHomeworkTQRvAdapter(this);
        rv_SubmittedTQ.setAdapter(fileHomeworkTQRvAdapter);
        ll_AudioRoot.setOnClickListener(clickListener);

        // Without a parent at inflate time the footer has no params, so it is given full width and
        // its content's height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(params);
        // All three grids share itemClickListener, which tells them apart by view id.
        gvChoice.setOnItemClickListener(itemClickListener);
        gvBlankFilling.setOnItemClickListener(itemClickListener);
        gvAnswer.setOnItemClickListener(itemClickListener);
        return inflate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * A request is made only when the zyID extra is non-empty; otherwise the call just logs. The
     * request itself sends submitID, not zyID.
     */
    private void initData() {
        if (!TextUtils.isEmpty(zyID)) {
            getHomeworkReport();
        } else {
            logger.e("--->数据为空，id：" + zyID);
        }
    }

    /**
     * Builds the request from the current login id, submitID and zyType. All view updates happen
     * in the success callback.
     */
    private void getHomeworkReport() {
        GetFileHomeworkReportList.InParam inParam = new GetFileHomeworkReportList.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_zytjid(submitID);
        inParam.set_zylx(zyType);
        GetFileHomeworkReportList.execute(inParam, new GetFileHomeworkReportList.ResultListener() {
            @Override
            public void onError(String msg) {
                // The error message from the API is logged and shown as a toast unchanged.
                logger.e("--->获取文件作业报告失败：" + msg);
                AFNotify.Toast(FileHomeworkResultActivity.this, msg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(GetFileHomeworkReportList.OutParam outParam) {
                // Success needs three things: a non-null outParam, get_isSuccess exactly equal to
                // "true", and non-null data. If any fails, a fixed string resource is shown
                // instead.
                if (outParam == null || !outParam.get_isSuccess().equals("true") || outParam.get_data() == null) {
                    AFNotify.Toast(FileHomeworkResultActivity.this,
                            getString(R.string.get_file_homework_report_fail), Toast.LENGTH_SHORT);
                    return;
                }
                GetFileHomeworkReportList.Data data = outParam.get_data();
                tvTitle.setText(data.get_zybt());
                // An empty or null get_zyjzsj shows the no_end_date string in place of a date.
                if (TextUtils.isEmpty(data.get_zyjzsj())) {
                    tvEndDate.setText(R.string.no_end_date);
                } else {
                    tvEndDate.setText(data.get_zyjzsj());
                }
                // zynr is cached because hideOriginQuestion replaces the header text with
                // "......", and showOriginQuestion restores it from here.
                zynr = outParam.get_data().get_zynr();
                tv_FHContent.setText(zynr);

                // When get_zdfs is "1", the upload layout is used, and the redo button is hidden
                // if get_zt is "3". When it is "2", the input layout and the result button are
                // used and redo is hidden. Any other value leaves these layouts as they are.
                questionAnswerWays = data.get_zdfs();
                if (questionAnswerWays != null && questionAnswerWays.equals("1")) { //文件上传
                    if (data.get_zt() != null && data.get_zt().equals("3")) //该作业已批阅完成 ，不能再批改
                        llRedoAgainHomeworkLayout.setVisibility(View.GONE);
                    llUploadAnswerLayout.setVisibility(View.VISIBLE);
                    llInputAnswerLayout.setVisibility(View.GONE);
                } else if (questionAnswerWays != null && questionAnswerWays.equals("2")) {
                    llShowResultLayout.setVisibility(View.VISIBLE);
                    llRedoAgainHomeworkLayout.setVisibility(View.GONE);
                    llUploadAnswerLayout.setVisibility(View.GONE);
                    llInputAnswerLayout.setVisibility(View.VISIBLE);
                }
                // Three cases decide the score area. Empty get_zf with get_zt present and not "3"
                // gives the unreviewed state. Empty get_zf with get_zt null or "3" gives the
                // no-score state. A non-empty get_zf is shown as the score. For example, zf "", zt
                // "2", zdfs "1" shows redo, "未批阅" and tvUnCorrect, and hides the score views.
                if (TextUtils.isEmpty(data.get_zf())) {
                    if (data.get_zt() != null && !data.get_zt().equals("3")) {//未批阅
                        if (questionAnswerWays != null && questionAnswerWays.equals("1")){
                            // This sets redo visible again even if an earlier report hid it, but
                            // only for get_zdfs "1".
                            llRedoAgainHomeworkLayout.setVisibility(View.VISIBLE);
                        }
                        tvNoScore.setVisibility(View.VISIBLE);
                        tvNoScore.setText("未批阅");
                        tv_Score.setVisibility(View.GONE);
                        tvTitleScore.setVisibility(View.GONE);
                        ivScoreLine.setVisibility(View.GONE);
                        tvUnCorrect.setVisibility(View.VISIBLE);
                    } else { //无分数
                        tvNoScore.setVisibility(View.VISIBLE);
                        tvNoScore.setText("无分数");
                        tv_Score.setVisibility(View.GONE);
                        tvTitleScore.setVisibility(View.GONE);
                        ivScoreLine.setVisibility(View.GONE);
                        tvUnCorrect.setVisibility(View.GONE);
                    }

                } else {
                    tv_Score.setText(data.get_zf());
                    tv_Score.setVisibility(View.VISIBLE);
                    tvTitleScore.setVisibility(View.VISIBLE);
                    ivScoreLine.setVisibility(View.VISIBLE);
                    tvNoScore.setVisibility(View.GONE);
                    tvUnCorrect.setVisibility(View.GONE);
                }

                // Task attachments are added only when the list is non-empty. hideOriginQuestion
                // at the end of this callback clears the adapter, so they are not shown until the
                // section is opened.
                if (data.get_wjzyxxList() != null && data.get_wjzyxxList().size() > 0) { //作业附件
                    attachmentList = ObjConvertUtil.wjzyxxListSubListToMelmeTixAttachmentList(data.get_wjzyxxList());
                    fileHomeworkAdapter.add(attachmentList);
                }

                // The get_wjzydfList list is handed to the footer's question adapter without a
                // size check.
                fileHomeworkTQRvAdapter.add(data.get_wjzydfList());

                if (data.get_wjzydaList() != null && data.get_wjzydaList().size() > 0) { //提交的作业附件
                    agv_FooterStuAnswerAttachment.addAttachmentList(ObjConvertUtil.wjzydaListSubListToAttachmentList(data.get_wjzydaList()));
                }

                // get_wjzystxxlist must be non-null here, because both convertTestQuestion and the
                // loop below call size() on it directly.
                tyTestQuestionList = convertTestQuestion(data.get_wjzystxxlist());

                // The footer total shows get_zyzf, not the per-type sums worked out below.
                tvTotalScore.setText(data.get_zyzf());
                // The lists are cleared so that a reload from onResume does not add the same
                // questions twice.
                if (choices != null)
                    choices.clear();
                if (blankFillings != null)
                    blankFillings.clear();
                if (answers != null)
                    answers.clear();
                PaperEntity paperEntity;
                // Each question becomes a PaperEntity. id and pageID are both get_stid, and
                // convertTestQuestion uses the same value as the TyTestQuestion page id, so a grid
                // tap can find its question in the detail screen.
                for (int i = 0; i < data.get_wjzystxxlist().size(); i++) {
                    Wjzystxxlist_sub sub = data.get_wjzystxxlist().get(i);
                    paperEntity = new PaperEntity();
                    paperEntity.id = sub.get_stid();
                    paperEntity.pageID = sub.get_stid();
                    paperEntity.number = sub.get_stsx();
                    paperEntity.studentScore = sub.get_xsdf();
                    paperEntity.questionScore = sub.get_fz();
                    paperEntity.state = sub.get_stzt();
                    paperEntity.isRight = sub.get_dcqk();
                    paperEntity.questionType = sub.get_stlx();
                    // isAnswerEmpty is the string "true" when get_xsda is null or empty, and
                    // "false" otherwise.
                    if (TextUtils.isEmpty(sub.get_xsda())) {
                        paperEntity.isAnswerEmpty = "true";
                    } else {
                        paperEntity.isAnswerEmpty = "false";
                    }

                    // get_stlx "01", "02" and "03" fill the choice, blank-filling and answer
                    // grids. Any other value appears in no grid but is still in
                    // tyTestQuestionList.
                    if (sub.get_stlx().equals("01")) {
                        choices.add(paperEntity);
                    } else if (sub.get_stlx().equals("02")) {
                        blankFillings.add(paperEntity);
                    } else if (sub.get_stlx().equals("03")) {
                        answers.add(paperEntity);
                    }

                }
                // count is reused for each type's score sum. Empty questionScore values are
                // skipped; any other value is parsed with Float.valueOf, so a non-numeric one
                // would throw NumberFormatException. For example, scores "2", "3" and "" give 5.0,
                // passed on as "5.0".
                float count;
                if (choices == null || choices.size() == 0) {
                    llyChoice.setVisibility(View.GONE);
                } else {
                    count = 0;
                    for (int i = 0; i < choices.size(); i++) {
                        if (!TextUtils.isEmpty(choices.get(i).questionScore)) {
                            count = count + Float.valueOf(choices.get(i).questionScore);
                        }
                    }
                    // test_detail is filled with the number of questions of this type and the
                    // formatted sum of their scores.
                    tvChoiceDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(choices.size()), NumberFormatUtil.getFormatNumber(String.valueOf(count))));
                    llyChoice.setVisibility(View.VISIBLE);
                    // A new adapter is made on every reload. itemClickListener reads adapterChoice
                    // at tap time, so it always uses the newest one.
                    adapterChoice = new NumberResultAdapter(FileHomeworkResultActivity.this, choices);
                    gvChoice.setAdapter(adapterChoice);
                }

                // Same counting and display steps as the choice grid, for the "02" questions.
                if (blankFillings == null || blankFillings.size() == 0) {
                    llyBlankFilling.setVisibility(View.GONE);
                } else {
                    count = 0;
                    for (int i = 0; i < blankFillings.size(); i++) {
                        if (!TextUtils.isEmpty(blankFillings.get(i).questionScore)) {
                            count = count + Float.valueOf(blankFillings.get(i).questionScore);
                        }
                    }
                    tvBlankFillingDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(blankFillings.size()), NumberFormatUtil.getFormatNumber(String.valueOf(count))));
                    llyBlankFilling.setVisibility(View.VISIBLE);
                    adapterBlank = new NumberResultAdapter(FileHomeworkResultActivity.this, blankFillings);
                    gvBlankFilling.setAdapter(adapterBlank);
                }

                // Same counting and display steps as the choice grid, for the "03" questions.
                if (answers == null || answers.size() == 0) {
                    llyAnswer.setVisibility(View.GONE);
                } else {
                    count = 0;
                    for (int i = 0; i < answers.size(); i++) {
                        if (!TextUtils.isEmpty(answers.get(i).questionScore)) {
                            count = count + Float.valueOf(answers.get(i).questionScore);
                        }
                    }
                    tvAnswerDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(answers.size()), NumberFormatUtil.getFormatNumber(String.valueOf(count))));
                    llyAnswer.setVisibility(View.VISIBLE);
                    adapterAnswer = new NumberResultAdapter(FileHomeworkResultActivity.this, answers);
                    gvAnswer.setAdapter(adapterAnswer);
                }

                // When there are teacher comment attachments, every one goes into
                // agv_SubmittedComment. The search below only picks the first "02" entry to drive
                // the audio row.
                if (data.get_wjzypyfjList() != null && data.get_wjzypyfjList().size() > 0) { //老师点评
                    llTeacherCorrectInfoLayout.setVisibility(View.VISIBLE);
                    for (WjzypyfjList_sub sub : data.get_wjzypyfjList()) {
                        if (sub.get_wjlx().equals("02")) {
                            audioSub = sub;
                            break;
                        }
                    }
                    agv_SubmittedComment.addAttachmentList(ObjConvertUtil.wjzypyListSubListToAttachmentList(data.get_wjzypyfjList()));

                    if (audioSub != null) {
                        // The audio row is shown only when get_zsc is non-empty and not the
                        // literal text "null". A value of "15" shows as 15''.
                        if (!TextUtils.isEmpty(audioSub.get_zsc()) && !audioSub.get_zsc().equals("null")) {
                            tv_AudioLength.setText(audioSub.get_zsc() + "''");
                            ll_AudioRoot.setVisibility(View.VISIBLE);
                        } else {
                            ll_AudioRoot.setVisibility(View.GONE);
                        }
                    } else {
                        ll_AudioRoot.setVisibility(View.GONE);
                    }
                } else {
                    llTeacherCorrectInfoLayout.setVisibility(View.GONE);
                }
                // Collapses the original-question section on every load. This clears the header
                // adapter and puts "......" in place of the task text.
                hideOriginQuestion();
            }
        });
    }

    /**
     * 转换该作业的每一道题
     */
    private List<TyTestQuestion> convertTestQuestion(ArrayList<Wjzystxxlist_sub> wjzystxxlist) {
        List<TyTestQuestion> tyTestQuestionList = new ArrayList<>();
        for (int i = 0; i < wjzystxxlist.size(); i++) {
            Wjzystxxlist_sub sub = wjzystxxlist.get(i);
            TyTestQuestion tyTestQuestion = new TyTestQuestion();
            tyTestQuestion.setTestQuestionID(sub.get_stid());
            tyTestQuestion.setTestQuestionPageID(sub.get_stid());
            tyTestQuestion.setTestQuestionType(sub.get_stlx());
            tyTestQuestion.setTestQuestionNum(sub.get_stsx());
            tyTestQuestion.setTestQuestionScore(sub.get_fz());
            tyTestQuestion.setMyScore(sub.get_xsdf());
            // The score record id comes from get_wjzydfid, separate from the question id get_stid.
            tyTestQuestion.setTestQuestionScoreID(sub.get_wjzydfid());
            TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();
            // For "01", get_zqda is stored twice: as the correct answer inside the student-answer
            // object, and as the question's single TyQuestionAnswer.
            if (sub.get_stlx().equals("01")) {
                tyTestQuestion.setShowQuestionType(true);
                tyTestQuestion.setShowQuestionInputOption(true);
                //学生做题结果
                tyTestQuestion.setShowQuestionMyAnswer(true);
                tyTestQuestion.setShowQuestionAnswer(true);
                tyQuestionStudentAnswer.setTestQuestionStudentAnswer(sub.get_xsda());
                //题目答案
                tyQuestionStudentAnswer.setTestQuestionAnswer(sub.get_zqda());
                TyQuestionAnswer tyQuestionAnswer = new TyQuestionAnswer();
                tyQuestionAnswer.setTestQuestionAnswer(sub.get_zqda());
                tyTestQuestion.setTyQuestionAnswer(tyQuestionAnswer);
                tyTestQuestion.setSentenceResult(sub.get_dcqk());
            } else if (sub.get_stlx().equals("02")) {
                tyTestQuestion.setShowQuestionType(true);
                tyTestQuestion.setShowQuestionInputLatexBox(true);
                tyTestQuestion.setShowQuestionMyAnswer(true);
                tyTestQuestion.setShowQuestionAnswerList(true);
                tyQuestionStudentAnswer.setTestQuestionStudentAnswer(sub.get_xsda());

                // For "02", the answers in get_tktdalist are numbered from 1: ["a","b"] becomes
                // nums "1" and "2". When that list is null or empty, no answer list is set.
                ArrayList<TyQuestionAnswer> tyQuestionAnswerList = new ArrayList<>();
                if (sub.get_tktdalist() != null && sub.get_tktdalist().size() > 0) {
                    for (int j = 0; j < sub.get_tktdalist().size(); j++) {
                        TyQuestionAnswer tyQuestionAnswer = new TyQuestionAnswer();
                        tyQuestionAnswer.setTestQuestionAnswer(sub.get_tktdalist().get(j));
                        tyQuestionAnswer.setNum(String.valueOf(j + 1));
                        tyQuestionAnswerList.add(tyQuestionAnswer);
                    }
                    tyTestQuestion.setTyQuestionAnswerList(tyQuestionAnswerList);
                }
                tyTestQuestion.setShowCorrectType(true);
                tyTestQuestion.setTyCorrectType(sub.get_pyfs());
                tyTestQuestion.setSentenceResult(sub.get_dcqk());
                // Only a get_pyfs of "03" turns off setCorrectFillBlank. Because the constant
                // comes first, a null get_pyfs falls to true without throwing.
                if ("03".equals(sub.get_pyfs())) {
                    tyTestQuestion.setCorrectFillBlank(false);
                } else {
                    tyTestQuestion.setCorrectFillBlank(true);
                }
            } else if (sub.get_stlx().equals("03")) {
                tyTestQuestion.setShowQuestionType(true);
                tyTestQuestion.setShowQuestionMyAnswer(true);
                tyQuestionStudentAnswer.setTestQuestionStudentAnswer(sub.get_xsda());
                tyTestQuestion.setSentenceResult(sub.get_dcqk());
                tyTestQuestion.setShowMarkLabel(true);
                // For "03", a get_stzt of "2" sets the mark flag, and "1" turns on redo with the
                // upload and submit buttons. Any other state sets neither.
                if (sub.get_stzt().equals("2")) {
                    tyTestQuestion.setMark(true);
                }
                if (sub.get_stzt().equals("1")) {
                    tyTestQuestion.setAnswerQuestionRedoAgain(true);
                    tyTestQuestion.setShowQuestionUploadImageButton(true);
                    tyTestQuestion.setShowSubmitQuestionAnswerButton(true);
                }
                // A get_wjlx of "02" sets the mark audio address and length, and "01" sets the
                // mark image. If a type appears more than once, the last entry of that type wins.
                if (sub.get_jdtpyfjlist() != null && sub.get_jdtpyfjlist().size() > 0) {
                    for (Jdtpyfjlist_sub jdtpyfjlist_sub : sub.get_jdtpyfjlist()) {
                        if (jdtpyfjlist_sub.get_wjlx().equals("02")) {
                            tyTestQuestion.setMarkAudioAddress(jdtpyfjlist_sub.get_wjid());
                            tyTestQuestion.setMarkAudioLength(jdtpyfjlist_sub.get_zsc());
                        } else if (jdtpyfjlist_sub.get_wjlx().equals("01")) {
                            tyTestQuestion.setMarkImageAddress(jdtpyfjlist_sub.get_wjid());
                        }
                    }
                }

            }
            // Every type gets the same number (get_stsx) and answer-display flag on its
            // student-answer object.
            tyQuestionStudentAnswer.setNum(sub.get_stsx());
            tyQuestionStudentAnswer.setShowTestQuestionAnswer(true);
            tyTestQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
            tyTestQuestionList.add(tyTestQuestion);
        }
        return tyTestQuestionList;
    }

    /**
     * 跳转到结果显示界面
     */
    private void startResultDetailActivity(String pageID) {
        // The whole question list goes along with pageID. The result button passes an empty
        // pageID, while grid taps pass a question's get_stid. The cast needs an ArrayList, which
        // convertTestQuestion always returns. The request code is 104.
        Intent intent = new Intent(FileHomeworkResultActivity.this, FileHomeworkResultDetailActivity.class);
        intent.putExtra("testQuestionList", (Serializable) tyTestQuestionList);
        intent.putExtra("pageID", pageID);
        intent.putExtra("submitID", submitID);
        intent.putExtra("title", tvTitle.getText().toString());
        startActivityForResult(intent, 104);
    }

    /**
     * 设置提交结果并结束当前页面
     */
    private void finishWithResult() {
        // Reports submitState true with RESULT_OK to the caller, then closes this page.
        Intent intent = new Intent();
        intent.putExtra("submitState", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener handles every clickable view in this page, switching on view id.
            switch (v.getId()) {
                case R.id.ivBack://返回
                    finish();
                    break;
                case R.id.llShowResultLayout://查看结果
                    startResultDetailActivity("");
                    break;
                case R.id.llRedoAgainHomeworkLayout://重新做作业，其实就是进入文件作业提交界面
                    // The redo screen gets the same id, submitID and zyType extras this page was
                    // opened with. Returning from it runs onResume, which reloads the report.
                    Intent intent = new Intent(FileHomeworkResultActivity.this, FileHomeworkActivity.class);
                    intent.putExtra("id", zyID);
                    intent.putExtra("submitID", submitID);
                    intent.putExtra("zyType", zyType);
                    startActivity(intent);
                    break;
                case R.id.ll_comment_audio_root:
                    // Nothing plays until a report has supplied an audioSub. The player draws its
                    // state into ivAudioImageView.
                    if (audioSub != null) {
                        AudioPlayManager.getInstance()
                                .setDataSource(audioSub.get_wjid())
                                .into(ivAudioImageView)
                                .start();
                    }
                    break;
                case R.id.ll_origin_question_root:
                    // Tapping the section root opens or closes it depending on the stored tag.
                    tag = (String) ll_OriginQuestionRoot.getTag();
                    if (tag.equals("hide"))
                        showOriginQuestion();
                    else hideOriginQuestion();
                    break;
                case R.id.tv_header_fh_rv_homework_content:
                    // Tapping the header text only ever opens the section; it never closes it.
                    tag = (String) ll_OriginQuestionRoot.getTag();
                    if (tag.equals("hide"))
                        showOriginQuestion();
                    break;
            }
        }
    };
    /**
     * Scratch field that holds the tag read in clickListener.
     */
    String tag = "";

    /**
     * Sets the tag to "show", brings back the cached zynr text, the end date and the left line,
     * and adds attachmentList again. Hide always clears the adapter first, so opening and closing
     * in turn does not duplicate items.
     */
    private void showOriginQuestion() {
        ll_OriginQuestionRoot.setTag("show");
        tv_FHContent.setText(zynr);
        headerLeftLine.setVisibility(View.VISIBLE);
        ll_EndDateRoot.setVisibility(View.VISIBLE);
        ctv_OriginQuestionIcon.setText(R.string.top_icon);
        fileHomeworkAdapter.add(attachmentList);
    }

    /**
     * Sets the tag to "hide" and clears the header adapter. The attachments stay in attachmentList
     * for the next opening.
     */
    private void hideOriginQuestion() {
        ll_OriginQuestionRoot.setTag("hide");
        ll_EndDateRoot.setVisibility(View.GONE);
        headerLeftLine.setVisibility(View.GONE);
        ctv_OriginQuestionIcon.setText(R.string.bottom_icon);
        tv_FHContent.setText("......");
        fileHomeworkAdapter.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The audio player is a shared singleton, so it is released when this page is destroyed.
        AudioPlayManager.getInstance().onDestroy();
    }
}

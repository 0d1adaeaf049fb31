/*
 * Shows one file-type homework and sends the student's work back to the server. onCreate reads the
 * intent extras, builds a RecyclerView whose header holds the content and score labels and whose
 * footer holds two answering modes: an image attachment grid and three grids of question numbers.
 * getHomeworkDetail fills the header, picks one mode from the answer-way field, and builds both
 * the PaperEntity lists and the TyTestQuestion pages, linked by a shared page id. Question pages
 * go out to AnswerFileHomeworkInputQuestionActivity and come back in onActivityResult, where
 * answers are merged by page id. submit then packs either the uploaded attachments or the
 * per-question answers into SaveFileTask. An RxBus subscription reacts to teacher edits and is
 * released in onDestroy.
 */
package cn.teltevex.melmetix.ui.homework;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.afframework.component.AttachmentPopWindow;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.afframework.component.widget.CustomTextView;
import cn.teltevex.afframework.config.ServerConfig;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.UUIDUtil;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.appsupport.bean.support.PaperEntity;
import cn.teltevex.appsupport.event.HomeworkModifyEvent;
import cn.teltevex.appsupport.image.ImageCompressHelper;
import cn.teltevex.appsupport.image.OnCompressListener;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.AFBaseActivity2;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.NumberFormatUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.TyAttachmentUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.TyUploadProxy;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.homework.adapter.FileHomeworkAdapter;
import cn.teltevex.appsupport.ui.adapter.NumberAdapter;
import cn.teltevex.melmetix.util.ObjConvertUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.homework.api.GetHomeworkDetail;
import melmetix.homework.api.SaveFileTask;
import melmetix.homework.entity.Wjzydafj_sub;
import melmetix.homework.entity.WjzypyfjList_sub;
import melmetix.homework.entity.Wjzystxxlist_sub;

/**
 * 文件类型作业
 */
public class FileHomeworkActivity extends AFBaseActivity2 {

    /**
     * Prefix for the log messages written on the image-picking, compression and submit failure
     * paths.
     */
    private final String TAG = FileHomeworkActivity.class.getSimpleName();
    private Logger logger = Logger.getLogger();

    private String zyID;//作业ID
    private String submitID;//提交ID
    private String zyType;//作业类型
    /**
     * Set only from the detail response. Any value other than "2", including null before the
     * detail arrives, is treated as attachment mode by the click handler and by submit.
     */
    private String questionAnswerWays;//作答方式，2为输入答案
    /**
     * Version string from the detail response, echoed back unchanged in the submit request.
     */
    private String zyVersion;//作业版本号
    /**
     * One PaperEntity per question of type "01", in server order. Entity i is paired by index with
     * answer i of the choice page's student answer list, both in onActivityResult and in submit.
     */
    private ArrayList<PaperEntity> choices = new ArrayList<>();
    /**
     * One PaperEntity per type "02" question. Each points by pageID to its own page in
     * tyTestQuestionList.
     */
    private ArrayList<PaperEntity> blankFillings = new ArrayList<>();
    /**
     * One PaperEntity per type "03" question. Each points by pageID to its own page in
     * tyTestQuestionList.
     */
    private ArrayList<PaperEntity> answers = new ArrayList<>();
    private String zynr;//作业内容

    private TextView tvTitle, tvEndDate;
    private RecyclerView rv_FHList;//作业附件列表

    private LinearLayout ll_EndDateRoot, ll_OriginQuestionRoot;//截止时间布局
    private LinearLayout ll_AudioRoot;//音频布局
    private View headerLeftLine;
    private TextView tv_Score, tv_StudentName, tv_AudioLength;//得分,学生姓名，音频时长
    private CustomTextView ctv_OriginQuestionIcon;//原题图标
    private FileHomeworkAdapter fileHomeworkAdapter;
    /**
     * Kept so onDestroy can unsubscribe from the homework-modify events.
     */
    private Subscription rxSbscription;

    private LinearLayout llyChoice, llyBlankFilling, llyAnswer, llSingleChoiceQuestion;
    private TextView tvChoiceDetail, tvBlankFillingDetail, tvAnswerDetail;
    private GridView gvChoice, gvBlankFilling, gvAnswer;
    private NumberAdapter adapterChoice, adapterBlank, adapterAnswer;
    private boolean isSubmitted; //状态是否被提交
    private AttachmentGridView agv_Footer;
    private Button btnSubmit;
    private TextView tvTestQuestionNum, tvTotalScore, tvTotalScoreText;//题目数量、总分数

    private WjzypyfjList_sub audioSub;
    /**
     * Pages built in getHomeworkDetail. The field is null until a successful detail response. It
     * is sent to the answer activity and updated from its result, and submit and the unanswered
     * check read answers from it.
     */
    List<TyTestQuestion> tyTestQuestionList;

    /**
     * Picks the adapter by the id of the grid that was tapped and takes the entity at the tapped
     * position. It then opens the answer screen with every page plus the tapped question's pageID.
     * The result returns under ANSWER_QUESTION_REQ.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PaperEntity entity = null;
            switch (parent.getId()) {
                case R.id.gvChoice:
                    entity = adapterChoice.getItem(position);
                    break;
                case R.id.gvBlankFilling:
                    entity = adapterBlank.getItem(position);
                    break;
                case R.id.gvAnswer:
                    entity = adapterAnswer.getItem(position);
                    break;
            }
            Intent intent = new Intent(FileHomeworkActivity.this, AnswerFileHomeworkInputQuestionActivity.class);
            // The list is passed as a Serializable extra, so the answer screen receives it as an
            // object graph separate from this field. That is why results are matched back by page
            // id.
            intent.putExtra("testQuestionList", (Serializable) tyTestQuestionList);
            intent.putExtra("pageID", entity.pageID);
            intent.putExtra("title", tvTitle.getText().toString());

            startActivityForResult(intent, ANSWER_QUESTION_REQ);
        }
    };

    /**
     * File path the camera is told to write to, chosen in onAddClick. It is saved and restored
     * across recreation so a CAMERA_REQ result can still find the photo if this activity was
     * destroyed while the camera was in front.
     */
    private String cameraPath = "";

    private TextView tv_FHContent;//作业内容

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring here happens before any onActivityResult for the camera is delivered, so
            // imageCompress gets the path chosen before recreation.
            cameraPath = savedInstanceState.getString("cameraPath", "");
        }
        Intent intent = getIntent();
        zyID = intent.getStringExtra("id");
        submitID = intent.getStringExtra("submitID");
        zyType = intent.getStringExtra("zyType");
        // The layout must be set before initView looks up views. initView must run before initData
        // because initData and the detail callback write into header and footer views that
        // initView creates.
        setContentView(R.layout.activity_homework_file);
        initView();
        initData();
        // Registers this activity with the message manager. onDestroy passes null to undo this.
        TyMessageManager.getInstance().setHomeworkUploadWayModify(this);
        //监听作业内容是否有变化的监听
        rxSbscription = RxBus.getInstance()
                .toObservable(HomeworkModifyEvent.class)
                .subscribe(new Action1<HomeworkModifyEvent>() {
                    @Override
                    public void call(HomeworkModifyEvent homeworkModifyEvent) {
                        // An upload-way change asks the user to confirm and then closes. An
                        // input-way change closes at once without a prompt. Any other event is
                        // ignored.
                        if (homeworkModifyEvent.isUploadWayModify()) {
                            showHomeworkModifyDialog();
                        } else if (homeworkModifyEvent.isInputWayModify()) {
                            finish();
                        }
                    }
                });
    }

    /**
     * The attachment adapter starts with no data and is filled once the detail response arrives.
     * Header and footer are attached after the adapter is set, so their view fields exist before
     * getHomeworkDetail can use them.
     */
    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        rv_FHList = (RecyclerView) findViewById(R.id.rv_fh_list);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvEndDate = (TextView) findViewById(R.id.tv_fh_end_date);
        ll_EndDateRoot = (LinearLayout) findViewById(R.id.ll_fh_end_date_root);
        rv_FHList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_FHList.setItemAnimator(new DefaultItemAnimator());
        fileHomeworkAdapter = new FileHomeworkAdapter(this, null);
        rv_FHList.setAdapter(fileHomeworkAdapter);
        fileHomeworkAdapter.setHeaderView(initRvHeaderView());
        fileHomeworkAdapter.setFooterView(initRvFooterView());
        ivBack.setOnClickListener(clickListener);
    }


    /**
     * Inflated without a parent. The RecyclerView adapter owns the view as its header, and this
     * method keeps references to the labels that getHomeworkDetail fills.
     */
    private View initRvHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_header_fh_rv, null);
        tv_FHContent = (TextView) headerView.findViewById(R.id.tv_header_fh_rv_homework_content);
        headerLeftLine = headerView.findViewById(R.id.v_fh_left_line);
        tvTestQuestionNum = (TextView) headerView.findViewById(R.id.tv_header_fh_rv_homework_stsl);
        tvTotalScore = (TextView) headerView.findViewById(R.id.tv_header_fh_rv_homework_total_score);
        tvTotalScoreText = (TextView) headerView.findViewById(R.id.tv_header_fh_rv_homework_total_score_text);
        tv_FHContent.setOnClickListener(clickListener);
        return headerView;
    }

    /**
     * Holds both answering modes. The attachment grid and the three question sections all start
     * hidden, and getHomeworkDetail reveals exactly one mode after a successful response.
     */
    private View initRvFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.view_footer_fh_rv, null);
        agv_Footer = (AttachmentGridView) footerView.findViewById(R.id.agv_footer_fh);
        llSingleChoiceQuestion = (LinearLayout) footerView.findViewById(R.id.llSingleChoiceQuestion);
        llyChoice = (LinearLayout) footerView.findViewById(R.id.llyChoice);
        llyBlankFilling = (LinearLayout) footerView.findViewById(R.id.llyBlankFilling);
        llyAnswer = (LinearLayout) footerView.findViewById(R.id.llyAnswer);
        tvChoiceDetail = (TextView) footerView.findViewById(R.id.tvChoiceDetail);
        tvBlankFillingDetail = (TextView) footerView.findViewById(R.id.tvBlankFillingDetail);
        tvAnswerDetail = (TextView) footerView.findViewById(R.id.tvAnswerDetail);
        gvChoice = (GridView) footerView.findViewById(R.id.gvChoice);
        gvBlankFilling = (GridView) footerView.findViewById(R.id.gvBlankFilling);
        gvAnswer = (GridView) footerView.findViewById(R.id.gvAnswer);
        gvChoice.setOnItemClickListener(itemClickListener);
        gvBlankFilling.setOnItemClickListener(itemClickListener);
        gvAnswer.setOnItemClickListener(itemClickListener);
        btnSubmit = (Button) footerView.findViewById(R.id.btn_footer_fh_rv_submit);
        btnSubmit.setOnClickListener(clickListener);

        agv_Footer.setOnCustomListener(customListener);
        // Upload endpoint comes from the server config entry "UploadFileServer". Uploads go
        // through the TyUploadProxy, which onDestroy detaches.
        agv_Footer.setUploadServicePath(ServerConfig.getInstance().getServerUrl("UploadFileServer"), false);
        agv_Footer.setUploadProxy(new TyUploadProxy());
        // Stays hidden if the detail request fails, so neither answering mode is shown in that
        // case.
        agv_Footer.setVisibility(View.GONE);
        llyChoice.setVisibility(View.GONE);
        llyBlankFilling.setVisibility(View.GONE);
        llyAnswer.setVisibility(View.GONE);
        return footerView;
    }

    private void initData() {
        // The title from the intent is shown until the detail response replaces it with the server
        // title.
        String name = getIntent().getStringExtra("name");
        tvTitle.setText(name);
        // Without a homework id no request is made. The screen keeps its empty layout and the
        // problem is only logged.
        if (!TextUtils.isEmpty(zyID)) {
            String endTime = getIntent().getStringExtra("endTime");
            // A missing or empty end time shows the no_end_date text instead.
            if (TextUtils.isEmpty(endTime)) {
                tvEndDate.setText(R.string.no_end_date);
            } else {
                tvEndDate.setText(endTime);
            }
            getHomeworkDetail();
        } else {
            logger.e("--->数据为空，id：" + zyID);
        }
    }

    /**
     * Request codes routed in onActivityResult: gallery pick, camera capture and the answer
     * screen.
     */
    public static final int DCIM_REQ = 102;
    public static final int CAMERA_REQ = 103;
    public static final int ANSWER_QUESTION_REQ = 104;


    /**
     * 附件列表添加、删除的回调监听
     */
    private AttachmentGridView.OnCustomListener customListener = new AttachmentGridView.OnCustomListener() {
        @Override
        public void onAddClick() {
            // A fresh media path is generated on every add tap and overwrites cameraPath. The
            // camera result therefore always reads the path from the latest tap.
            cameraPath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(FileHomeworkActivity.this), "picture");
            AttachmentPopWindow attachmentPopWindow =
                    new AttachmentPopWindow.Builder(FileHomeworkActivity.this, agv_Footer)
                            .addCamera(cameraPath, CAMERA_REQ)
                            .addDcim(DCIM_REQ)
                            .create();
            attachmentPopWindow.showPopwindow(agv_Footer);
        }

        @Override
        public void onDelete(Attachment attachment) {

        }
    };

    /**
     * Requests the homework detail with the login id, homework id and type. On success it fills
     * the header and attachment list, chooses the answering mode, and builds the question pages
     * and entities. Errors are only shown as toasts.
     */
    private void getHomeworkDetail() {
        GetHomeworkDetail.InParam inParam = new GetHomeworkDetail.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_zyid(zyID);
        inParam.set_zylx(zyType);
        GetHomeworkDetail.execute(inParam, new GetHomeworkDetail.ResultListener() {
            @Override
            public void onError(String s) {
                logger.e("--->获取作业详情失败：" + s);
                AFNotify.Toast(FileHomeworkActivity.this, s, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(GetHomeworkDetail.OutParam outParam) {
                // A null response or an isSuccess value other than "true" shows a generic failure
                // toast. The footer then keeps both modes hidden.
                if (outParam == null || !outParam.get_isSuccess().equals("true")) {
                    AFNotify.Toast(FileHomeworkActivity.this, getString(R.string.get_homework_detail_fail), Toast.LENGTH_SHORT);
                } else {
                    GetHomeworkDetail.Data homework = outParam.get_data();
                    tvTitle.setText(homework.get_zybt());
                    tv_FHContent.setText(homework.get_zynr());
                    zyVersion = homework.get_version();
                    // When the question count is empty, the count label keeps its layout text.
                    if (!TextUtils.isEmpty(homework.get_stsl())) {
                        tvTestQuestionNum.setText(String.format("共%s道题", homework.get_stsl()));
                    }
                    // An empty total score hides both the value and its caption, instead of
                    // showing an empty score.
                    if (!TextUtils.isEmpty(homework.get_zf())) {
                        tvTotalScore.setText(String.format("%s分", homework.get_zf()));
                    } else {
                        tvTotalScoreText.setVisibility(View.GONE);
                        tvTotalScore.setVisibility(View.GONE);
                    }
                    // The homework's own files are converted and appended to the RecyclerView
                    // between the header and the footer.
                    fileHomeworkAdapter.add(ObjConvertUtil.wjfjlistSubListToMelmeTixAttachmentList(homework.get_wjfjlist()));
                    questionAnswerWays = homework.get_zdfs();
                    // "2" shows the question-number sections and hides the image grid. Any other
                    // value, including null, does the reverse.
                    if (homework.get_zdfs() != null && homework.get_zdfs().equals("2")) {
                        agv_Footer.setVisibility(View.GONE);
                        llSingleChoiceQuestion.setVisibility(View.VISIBLE);
                    } else {
                        agv_Footer.setVisibility(View.VISIBLE);
                        llSingleChoiceQuestion.setVisibility(View.GONE);
                    }
                    // Example: questions typed 01 (no.1), 01 (no.2), 02 (no.3), 03 (no.4) yield
                    // three pages. The first is one choice page whose answer list gets entries for
                    // no.1 and no.2, the second a blank page for no.3, the third an upload page
                    // for no.4. choices holds two entities that share the choice page id, and
                    // blankFillings and answers hold one each.
                    ArrayList<Wjzystxxlist_sub> wjzystxxlistSubArrayList = homework.get_wjzystxxlist();
                    tyTestQuestionList = new ArrayList<>();
                    ArrayList<TyQuestionStudentAnswer> tyQuestionStudentAnswerList = new ArrayList<>();
                    // Holds the most recently created page across iterations. A choice question
                    // creates a new page only while this is still null; otherwise it reuses
                    // whatever page is held.
                    TyTestQuestion tyTestQuestion = null;
                    for (int i = 0; i < wjzystxxlistSubArrayList.size(); i++) {
                        Wjzystxxlist_sub wjzystxxlist_sub = wjzystxxlistSubArrayList.get(i);
                        PaperEntity entity = new PaperEntity();
                        entity.id = wjzystxxlist_sub.get_stid();
                        entity.number = wjzystxxlist_sub.get_stsx();
                        entity.questionScore = wjzystxxlist_sub.get_fz();
                        if (wjzystxxlist_sub.get_stlx().equals("01")) {

                            // 所有选择题共用同一个试题页
                            if (tyTestQuestion == null) {
                                tyTestQuestion = new TyTestQuestion();
                                tyTestQuestion.setShowQuestionType(true);
                                tyTestQuestion.setShowQuestionInputOption(true);
                                // The generated id is the link between pages and entities. Every
                                // lookup in onActivityResult and submit compares against it.
                                tyTestQuestion.setTestQuestionPageID(UUIDUtil.generator());
                                // The answer list is handed to the page while still empty. Later
                                // choice questions append their entries to this same local list.
                                tyTestQuestion.setTyQuestionStudentAnswerList(tyQuestionStudentAnswerList);
                                tyTestQuestionList.add(tyTestQuestion);
                            }

                            TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();
                            tyQuestionStudentAnswer.setNum(wjzystxxlist_sub.get_stsx());
                            tyQuestionStudentAnswer.setTestQuestionScore(wjzystxxlist_sub.get_fz());
                            tyQuestionStudentAnswerList.add(tyQuestionStudentAnswer);

                            // Every choice entity records the same page id, so tapping any choice
                            // number opens the one choice page.
                            entity.pageID = tyTestQuestion.getTestQuestionPageID();
                            choices.add(entity);
                        } else if (wjzystxxlist_sub.get_stlx().equals("02")) {
                            tyTestQuestion = new TyTestQuestion();
                            tyTestQuestion.setShowQuestionType(true);
                            tyTestQuestion.setShowQuestionInputLatexBox(true);
                            tyTestQuestion.setShowLatexKeyboard(true);
                            tyTestQuestion.setTestQuestionPageID(UUIDUtil.generator());
                            // Blank and upload pages carry their own number and score, whereas the
                            // choice page carries them per entry in its answer list.
                            tyTestQuestion.setTestQuestionNum(wjzystxxlist_sub.get_stsx());
                            tyTestQuestion.setTestQuestionScore(wjzystxxlist_sub.get_fz());
                            tyTestQuestionList.add(tyTestQuestion);

                            entity.pageID = tyTestQuestion.getTestQuestionPageID();
                            blankFillings.add(entity);
                        } else if (wjzystxxlist_sub.get_stlx().equals("03")) {
                            tyTestQuestion = new TyTestQuestion();
                            tyTestQuestion.setShowQuestionType(true);
                            tyTestQuestion.setShowQuestionUploadImage(true);
                            tyTestQuestion.setShowQuestionUploadImageButton(true);
                            tyTestQuestion.setTestQuestionPageID(UUIDUtil.generator());
                            tyTestQuestion.setTestQuestionNum(wjzystxxlist_sub.get_stsx());
                            tyTestQuestion.setTestQuestionScore(wjzystxxlist_sub.get_fz());
                            tyTestQuestionList.add(tyTestQuestion);

                            entity.pageID = tyTestQuestion.getTestQuestionPageID();
                            answers.add(entity);
                        }
                        // Runs for every question. For the shared choice page it rewrites the same
                        // "01" type each time.
                        tyTestQuestion.setTestQuestionType(wjzystxxlist_sub.get_stlx());
                        tyTestQuestion.setHideQuestionInvisibility(true);
                    }

                    // Each section shows its count and summed score. For example, scores "2", "3"
                    // and "" give count 3 and total 5.0, which is passed through NumberFormatUtil.
                    // Empty scores are skipped, and a non-numeric score would make Float.valueOf
                    // throw NumberFormatException.
                    if (choices == null || choices.size() == 0) {
                        llyChoice.setVisibility(View.GONE);
                    } else {
                        float totalScore = 0;
                        for (int i = 0; i < choices.size(); i++) {
                            if (!TextUtils.isEmpty(choices.get(i).questionScore))
                                totalScore += Float.valueOf(choices.get(i).questionScore);
                        }
                        tvChoiceDetail.setText(String.format(getString(R.string.test_detail),
                                String.valueOf(choices.size()),
                                NumberFormatUtil.getFormatNumber(String.valueOf(totalScore))));
                        llyChoice.setVisibility(View.VISIBLE);
                        // The adapter is created only when the section has entries. The section
                        // adapters stay null otherwise, which is why onActivityResult checks them
                        // before refreshing.
                        adapterChoice = new NumberAdapter(FileHomeworkActivity.this, choices);
                        gvChoice.setAdapter(adapterChoice);
                    }

                    // Same count-and-sum as the choice section, over blank questions.
                    if (blankFillings == null || blankFillings.size() == 0) {
                        llyBlankFilling.setVisibility(View.GONE);
                    } else {
                        float totalScore = 0;
                        for (int i = 0; i < blankFillings.size(); i++) {
                            if (!TextUtils.isEmpty(blankFillings.get(i).questionScore))
                                totalScore += Float.valueOf(blankFillings.get(i).questionScore);
                        }
                        tvBlankFillingDetail.setText(String.format(getString(R.string.test_detail),
                                String.valueOf(blankFillings.size()),
                                NumberFormatUtil.getFormatNumber(String.valueOf(totalScore))));
                        llyBlankFilling.setVisibility(View.VISIBLE);
                        adapterBlank = new NumberAdapter(FileHomeworkActivity.this, blankFillings);
                        gvBlankFilling.setAdapter(adapterBlank);
                    }

                    // Same count-and-sum as the choice section, over upload questions.
                    if (answers == null || answers.size() == 0) {
                        llyAnswer.setVisibility(View.GONE);
                    } else {
                        float totalScore = 0;
                        for (int i = 0; i < answers.size(); i++) {
                            if (!TextUtils.isEmpty(answers.get(i).questionScore))
                                totalScore += Float.valueOf(answers.get(i).questionScore);
                        }
                        tvAnswerDetail.setText(String.format(getString(R.string.test_detail),
                                String.valueOf(answers.size()),
                                NumberFormatUtil.getFormatNumber(String.valueOf(totalScore))));
                        llyAnswer.setVisibility(View.VISIBLE);
                        adapterAnswer = new NumberAdapter(FileHomeworkActivity.this, answers);
                        gvAnswer.setAdapter(adapterAnswer);
                    }
                }
            }
        });
    }

    /**
     * Shared click handler for the back button, submit button, header content and audio row.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivBack://返回按钮
                    finish();
                    break;
                case R.id.btn_footer_fh_rv_submit://提交按钮
                    // Taps flagged by ClickUtil as a fast double click are dropped.
                    if (!ClickUtil.isFastDoubleClick()) {
                        // In input mode, the unanswered check decides whether to confirm first,
                        // and it disables the button itself before submitting.
                        if (questionAnswerWays != null && questionAnswerWays.equals("2")) {
                            showHasUnAnswerQuestionDialog();
                        } else {
                            // Disabled before the asynchronous request so repeated taps cannot
                            // send twice. submit re-enables it when attachment validation fails
                            // and in both request callbacks.
                            btnSubmit.setEnabled(false);
                            submit();
                        }
                    }
                    break;
                case R.id.ll_comment_audio_root:
                    // Opens the audio attachment by its file id only when audioSub has been set.
                    if (audioSub != null) {
                        TyAttachmentUtil.openAttachment(FileHomeworkActivity.this, audioSub.get_wjid());
                    }
                    break;
            }
        }
    };
    /**
     * Last gallery file path resolved from a picked content Uri.
     */
    String filePath = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断返回的结果码是否正确
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQ:
                    // Uses the path set in onAddClick or restored in onCreate, because the camera
                    // writes to that file instead of returning data.
                    imageCompress(cameraPath);
                    break;
                case DCIM_REQ:
                    // A gallery result without a Uri is only logged and adds no attachment.
                    if (data != null && data.getData() != null) {
                        filePath = FileUtil.getFilePath(this, data.getData());
                        imageCompress(filePath);
                    } else {
                        logger.e(TAG + "——选择图片获取数据失败");
                    }
                    break;
                // The returned pages are matched to local entities by page id, not object
                // identity, and the empty flags are then recomputed.
                case ANSWER_QUESTION_REQ:
                    List<TyTestQuestion> testQuestionList = (List<TyTestQuestion>) data.getSerializableExtra("testQuestionList");
                    for (TyTestQuestion tyTestQuestion : testQuestionList) {
                        // The choice page is recognised by the first choice entity's page id.
                        // Answer j is paired with choices[j]. For example, answers ["A", ""] mark
                        // choices[0] as isEmpty "false" and choices[1] as "true". Answers beyond
                        // choices.size() are ignored.
                        if (choices != null && choices.size() != 0 && tyTestQuestion.getTestQuestionPageID().equals(choices.get(0).pageID)) {
                            if (tyTestQuestion.getTyQuestionStudentAnswerList() == null) {
                                continue;
                            }
                            for (int j = 0; j < tyTestQuestion.getTyQuestionStudentAnswerList().size(); j++) {
                                for (int i = 0; i < choices.size(); i++) {
                                    if (i == j) {
                                        PaperEntity entity = choices.get(i);
                                        TyQuestionStudentAnswer tyQuestionStudentAnswer = tyTestQuestion.getTyQuestionStudentAnswerList().get(j);
                                        if (tyQuestionStudentAnswer != null && !TextUtils.isEmpty(tyQuestionStudentAnswer.getTestQuestionStudentAnswer())) {
                                            entity.isEmpty = "false";
                                        } else {
                                            entity.isEmpty = "true";
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A blank question counts as empty when its page has no answer object or the
                    // answer text is null or empty.
                    for (PaperEntity entity : blankFillings) {
                        for (TyTestQuestion tyTestQuestion : testQuestionList) {
                            if (entity.pageID.equals(tyTestQuestion.getTestQuestionPageID())) {
                                if (tyTestQuestion != null && tyTestQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer()))
                                    entity.isEmpty = "false";
                                else entity.isEmpty = "true";
                            }
                        }
                    }

                    // Upload questions use the same empty rule as blank questions.
                    for (PaperEntity entity : answers) {
                        for (TyTestQuestion tyTestQuestion : testQuestionList) {
                            if (entity.pageID.equals(tyTestQuestion.getTestQuestionPageID())) {
                                if (tyTestQuestion != null && tyTestQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer()))
                                    entity.isEmpty = "false";
                                else entity.isEmpty = "true";
                            }
                        }
                    }

                    // Refresh the number grids so the new isEmpty flags are redrawn. An adapter is
                    // null when its section had no questions.
                    if (adapterChoice != null) {
                        adapterChoice.notifyDataSetChanged();
                    }
                    if (adapterBlank != null) {
                        adapterBlank.notifyDataSetChanged();

                    }
                    if (adapterAnswer != null) {
                        adapterAnswer.notifyDataSetChanged();
                    }
                    // Copies answers into the local pages so the next trip to the answer screen
                    // and submit both see them. The choice page takes the returned answer list
                    // only when it is non-null. Blank and upload pages take the returned single
                    // answer even when it is null.
                    if (tyTestQuestionList != null && tyTestQuestionList.size() > 0) {
                        for (int i = 0; i < testQuestionList.size(); i++) {
                            TyTestQuestion tyTestQuestion = testQuestionList.get(i);
                            for (TyTestQuestion testQuestion : tyTestQuestionList) {
                                if (tyTestQuestion.getTestQuestionPageID().equals(testQuestion.getTestQuestionPageID())) {
                                    if (testQuestion.getTestQuestionType().equals("01")) {
                                        if (tyTestQuestion.getTyQuestionStudentAnswerList() != null)
                                            testQuestion.setTyQuestionStudentAnswerList(tyTestQuestion.getTyQuestionStudentAnswerList());
                                    } else if (testQuestion.getTestQuestionType().equals("02") || testQuestion.getTestQuestionType().equals("03")) {
                                        testQuestion.setTyQuestionStudentAnswer(tyTestQuestion.getTyQuestionStudentAnswer());
                                    }

                                }

                            }
                        }
                    }
                    break;
            }
        }
    }


    //压缩图片并添加为附件
    private void imageCompress(String imagePath) {
        // Only a successful compression adds an attachment. Start is ignored, and an image that
        // fails to compress is logged and reported to the user.
        ImageCompressHelper.with(mContext)
                .load(imagePath)
                .ignoreBy(100)
                .setTargetDir(FileUtil.getPackageDCIMPath(mContext))
                .setCompressListener(new OnCompressListener() {
                    // Nothing is shown while compression starts.
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only a compressed file reaches the footer grid. submit later keeps only
                        // attachments that finished uploading.
                        agv_Footer.addAttachment(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged with its cause and reported to the user. No
                        // attachment is added.
                        logger.e(TAG + "——图片压缩失败：" + e);
                        AFNotify.Toast(FileHomeworkActivity.this, "图片压缩失败", Toast.LENGTH_SHORT);
                    }
                }).launch();
    }


    /**
     * 弹出是否有未答完的问题
     */
    private void showHasUnAnswerQuestionDialog() {
        boolean isEmptyStudentAnswer = false;
        if (tyTestQuestionList != null) {
            for (TyTestQuestion tyTestQuestion : tyTestQuestionList) {
                if (tyTestQuestion.getTestQuestionType().equals("01")) {
                    // A choice page whose answer list is null is skipped and does not count as
                    // unanswered.
                    if (tyTestQuestion != null && tyTestQuestion.getTyQuestionStudentAnswerList() != null) {
                        for (int i = 0; i < tyTestQuestion.getTyQuestionStudentAnswerList().size() && !isEmptyStudentAnswer; i++) {
                            TyQuestionStudentAnswer tyQuestionStudentAnswer = tyTestQuestion.getTyQuestionStudentAnswerList().get(i);
                            if (!TextUtils.isEmpty(tyQuestionStudentAnswer.getTestQuestionStudentAnswer()))
                                isEmptyStudentAnswer = false;
                            else isEmptyStudentAnswer = true;
                        }
                    }
                } else if (tyTestQuestion.getTestQuestionType().equals("02") && !isEmptyStudentAnswer) {
                    if (tyTestQuestion != null && tyTestQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer()))
                        isEmptyStudentAnswer = false;
                    else isEmptyStudentAnswer = true;
                } else if (tyTestQuestion.getTestQuestionType().equals("03") && !isEmptyStudentAnswer) {
                    if (tyTestQuestion != null && tyTestQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer()))
                        isEmptyStudentAnswer = false;
                    else isEmptyStudentAnswer = true;
                }
            }

            // Any unanswered question makes the user confirm before the request is sent.
            if (isEmptyStudentAnswer) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FileHomeworkActivity.this);
                builder.setTitle("提示");
                builder.setMessage("还有试题未答完，是否继续提交?");
                builder.setIcon(R.drawable.icon_my_question);
                // Confirming submits anyway, disabling the button first as the direct path does.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        btnSubmit.setEnabled(false);
                        submit();
                    }
                });

                // Cancelling leaves the button usable so the student can keep answering.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        btnSubmit.setEnabled(true);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // Everything is answered, so submit without asking.
                btnSubmit.setEnabled(false);
                submit();
            }
        }
    }


    /**
     * Builds the save request from the submit id, answer way and version. It fills in either
     * attachment entries or question answers depending on the mode, then sends the request and
     * handles the result.
     */
    private void submit() {
        SaveFileTask.InParam inParam = new SaveFileTask.InParam();
        inParam.set_zytjid(submitID);
        inParam.set_zdfs(questionAnswerWays);
        inParam.set_version(zyVersion);
        ArrayList<Wjzydafj_sub> wjzydafj_subList = new ArrayList<>();
        if (agv_Footer != null) {
            List<Attachment> attachmentList = agv_Footer.getAllAttachments();
            // With no attachment list the method returns before any request is sent.
            if (attachmentList == null) {
                logger.e(TAG + "——attachmentList为空");
                return;
            }
            for (int i = 0; i < attachmentList.size(); i++) {
                Attachment attachment = attachmentList.get(i);
                // Only attachments with upload flag 2 and a non-empty address are kept. The index
                // i passed to the converter is the position in the full grid list, including
                // skipped entries.
                if (attachment.getUploadFlag() == 2 && !TextUtils.isEmpty(attachment.getAttachmentAddr())) {
                    Wjzydafj_sub wjzydafj_sub = ObjConvertUtil.attachmentToWjzydafj_sub(attachment, i);
                    wjzydafj_subList.add(wjzydafj_sub);
                }
            }
        }


        // Input mode sends only question answers, in the order choices, blanks, uploads. The
        // attachment entries collected above are not added to the request in this mode.
        if (questionAnswerWays != null && questionAnswerWays.equals("2")) {

            ArrayList<Wjzystxxlist_sub> wjzystxxlist_subList = new ArrayList<>();
            for (TyTestQuestion tyTestQuestion : tyTestQuestionList) {
                // Choice answer j is paired with choices[j], as in onActivityResult. Choices
                // without a matching answer entry are not sent at all.
                if (choices != null && choices.size() > 0 && tyTestQuestion.getTestQuestionPageID().equals(choices.get(0).pageID)) {
                    if (tyTestQuestion.getTyQuestionStudentAnswerList() == null) {
                        continue;
                    }

                    for (int j = 0; j < tyTestQuestion.getTyQuestionStudentAnswerList().size(); j++) {

                        TyQuestionStudentAnswer tyQuestionStudentAnswer = tyTestQuestion.getTyQuestionStudentAnswerList().get(j);

                        for (int i = 0; i < choices.size(); i++) {
                            if (i == j) {
                                Wjzystxxlist_sub wjzystxxlist_sub = new Wjzystxxlist_sub();
                                wjzystxxlist_sub.set_stlx("01");
                                wjzystxxlist_sub.set_stsx(choices.get(i).number);
                                wjzystxxlist_sub.set_stid(choices.get(i).id);
                                // A missing answer is sent as an empty string instead of null.
                                if (TextUtils.isEmpty(tyQuestionStudentAnswer.getTestQuestionStudentAnswer())) {
                                    wjzystxxlist_sub.set_xsda("");
                                } else {
                                    wjzystxxlist_sub.set_xsda(tyQuestionStudentAnswer.getTestQuestionStudentAnswer());
                                }
                                wjzystxxlist_subList.add(wjzystxxlist_sub);
                            }
                        }
                    }
                }
            }

            if (blankFillings != null && blankFillings.size() > 0) {

                for (PaperEntity entity : blankFillings) {
                    for (TyTestQuestion tyTestQuestion : tyTestQuestionList) {
                        if (entity.pageID.equals(tyTestQuestion.getTestQuestionPageID())) {
                            Wjzystxxlist_sub wjzystxxlist_sub = new Wjzystxxlist_sub();
                            wjzystxxlist_sub.set_stlx("02");
                            wjzystxxlist_sub.set_stsx(entity.number);
                            wjzystxxlist_sub.set_stid(entity.id);
                            if (tyTestQuestion.getTyQuestionStudentAnswer() != null) {
                                // A blank answer's text is sent unchanged, and an absent answer
                                // object becomes an empty string.
                                wjzystxxlist_sub.set_xsda(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
                            } else {

                                wjzystxxlist_sub.set_xsda("");
                            }
                            wjzystxxlist_subList.add(wjzystxxlist_sub);
                        }
                    }
                }
            }

            for (PaperEntity entity : answers) {
                for (TyTestQuestion tyTestQuestion : tyTestQuestionList) {
                    if (entity.pageID.equals(tyTestQuestion.getTestQuestionPageID())) {
                        Wjzystxxlist_sub wjzystxxlist_sub = new Wjzystxxlist_sub();
                        wjzystxxlist_sub.set_stlx("03");
                        wjzystxxlist_sub.set_stsx(entity.number);
                        wjzystxxlist_sub.set_stid(entity.id);
                        // Same handling as blank questions, tagged as type "03".
                        if (tyTestQuestion.getTyQuestionStudentAnswer() != null) {
                            wjzystxxlist_sub.set_xsda(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
                        } else {

                            wjzystxxlist_sub.set_xsda("");
                        }
                        wjzystxxlist_subList.add(wjzystxxlist_sub);
                    }
                }
            }

            // The question list is set on the request only when at least one entry was built.
            if (wjzystxxlist_subList != null && wjzystxxlist_subList.size() > 0)
                inParam.set_wjzystxxlist(wjzystxxlist_subList);

        } else {

            // Attachment mode needs at least one uploaded attachment. Otherwise the button is
            // re-enabled, the user is told, and no request is sent.
            if (wjzydafj_subList.size() > 0) {
                inParam.set_wjzydafj(wjzydafj_subList);
            }

            if (wjzydafj_subList.size() == 0) {
                btnSubmit.setEnabled(true);
                AFNotify.Toast(this, "附件列表不能为空", Toast.LENGTH_SHORT);
                return;
            }
        }
        // Both callbacks re-enable the button. A successful save returns RESULT_OK to the caller.
        // A server-side failure shows the message for its msg code (an empty code when the
        // response is null) and closes without a result.
        SaveFileTask.execute(inParam, new SaveFileTask.ResultListener() {
            @Override
            public void onError(String s) {
                logger.e("--->提交文件作业失败：" + s);
                AFNotify.Toast(FileHomeworkActivity.this, s, Toast.LENGTH_SHORT);
                btnSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(SaveFileTask.OutParam outParam) {
                btnSubmit.setEnabled(true);
                if (outParam != null && outParam.get_isSuccess().equals("true")) {
                    AFNotify.Toast(FileHomeworkActivity.this, getString(R.string.submit_success), Toast.LENGTH_SHORT);
                    finishWithResult();
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(FileHomeworkActivity.this, (outParam == null ? "" : outParam.get_msgCode()));
                    AFNotify.Toast(FileHomeworkActivity.this, msg, Toast.LENGTH_LONG);
                    finish();
                }

            }
        });
    }

    /**
     * The single confirm button closes the screen so the student reopens the changed homework.
     */
    private void showHomeworkModifyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("作业变更");
        builder.setMessage("老师已经修改了本次作业内容，请返回点击作业重新作答");
        builder.setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    /**
     * Lets the caller see that the submission succeeded through the "submitState" extra.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("submitState", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TyMessageManager.getInstance().setHomeworkUploadWayModify(null);
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
        if (agv_Footer != null) {
            agv_Footer.setUploadProxy(null);
        }
    }
}

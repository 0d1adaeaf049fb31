/*
 * Shows the graded result of one paper and leads to its per-question analysis and its report. Each
 * onResume calls GetPaperResult for the intent's paperID; a successful reply is kept in
 * paperResult and drawn as a title, a score and up to three grids, chosen by each dtxx entry's
 * get_tx code ("01", "02" or "03"). Tapping a grid cell or tvShowResult opens
 * PaperAnswerAnalysisActivity. tvPaperReport runs checkPaperResult, which fetches the report
 * address through GetQFReportDetail when get_bgurl is empty and then calls itself again before
 * opening PaperAnswerReportActivity. Every handler that reads paperResult depends on a prior
 * successful GetPaperResult reply.
 */
package cn.teltevex.melmetix.thousandthtest.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.bean.support.PaperEntity;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.thousandthtest.R;
import cn.teltevex.melmetix.thousandthtest.adapter.PaperResultAdapter;

import java.util.ArrayList;
import java.util.List;

import melmetix.classmanager.api.GetClassListForS;
import melmetix.qianFenJianCe.api.GetPaperResult;
import melmetix.qianFenJianCe.api.GetQFReportDetail;
import melmetix.qianFenJianCe.entity.DtxxList_sub;
import melmetix.qianFenJianCe.entity.XtxxList_sub;

/**
 * 千分检测-试卷结果查询界面
 *
 */

public class PaperResultActivity extends AFBaseActivity {

    private RelativeLayout rlTitleLayout;
    private TyTitleView tyTitleView;
    /**
     * Read from the "paperID" extra in onCreate; it is sent to both services and passed on to
     * every activity started here.
     */
    private String paperID;
    private String paperBID;// 班级试卷ID
    private String paperName; // 试卷名称
    private String paperBVersion;// 班级试卷版本
    private String paperBisSubmit;// 班级试卷是否自动提交
    private String paperType; // 试卷类型
    protected TextView tvTitle;
    protected TextView tvScore;

    protected TextView tvChoiceDetail;
    protected TextView tvBlankFillingDetail;
    protected TextView tvAnswerDetail;
    protected GridView gvChoice;
    protected GridView gvBlankFilling;
    protected GridView gvAnswer;
    protected LinearLayout llyChoice;
    protected LinearLayout llyBlankFilling;
    protected LinearLayout llyAnswer;
    /**
     * Each adapter is created only when a dtxx entry of the matching type arrives;
     * itemClickListener reads the clicked entity from these, so a grid is only clickable after it
     * has been filled.
     */
    protected PaperResultAdapter adapterChoice;
    protected PaperResultAdapter adapterBlank;
    protected PaperResultAdapter adapterAnswer;
    protected LinearLayout ll_HalfRightRoot;
    protected TextView tvNotice;
    protected TextView tvSelectTeacher;
    /**
     * Null until the first successful GetPaperResult reply, and replaced on each later success.
     * getQFReportDetail writes the report address and host into this object, so it is both the
     * cached result and the holder of the report link.
     */
    private GetPaperResult.Data paperResult;
    protected TextView tvPaperReport;
    protected TextView tvShowResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianfen_paper_result);
        getIntentData();
        findView();
    }

    /**
     * getStringExtra returns null for a missing extra, so a caller that omits "paperID" makes
     * every request here go out with a null id.
     */
    private void getIntentData() {
        paperID = getIntent().getStringExtra("paperID");
        paperType = getIntent().getStringExtra("paperType");
    }

    /**
     * Binds every view. ivBack, tvTitle, tvPaperReport and tvShowResult share onClickListener,
     * which dispatches on the view id. All three grids share itemClickListener, which picks the
     * adapter by grid id.
     */
    private void findView() {
        rlTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleLayout);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvScore = (TextView) findViewById(R.id.tvScore);
        TextView tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvChoiceDetail = (TextView) findViewById(R.id.tvChoiceDetail);
        tvBlankFillingDetail = (TextView) findViewById(R.id.tvBlankFillingDetail);
        tvAnswerDetail = (TextView) findViewById(R.id.tvAnswerDetail);
        gvChoice = (GridView) findViewById(R.id.gvChoice);
        gvBlankFilling = (GridView) findViewById(R.id.gvBlankFilling);
        gvAnswer = (GridView) findViewById(R.id.gvAnswer);
        llyChoice = (LinearLayout) findViewById(R.id.llyChoice);
        llyBlankFilling = (LinearLayout) findViewById(R.id.llyBlankFilling);
        llyAnswer = (LinearLayout) findViewById(R.id.llyAnswer);
        ll_HalfRightRoot = (LinearLayout) findViewById(R.id.ll_half_right_root);
        tvNotice = (TextView) findViewById(R.id.tvNotice);
        tvSelectTeacher = (TextView) findViewById(R.id.tvSelectTeacher);
        tvPaperReport = (TextView) findViewById(R.id.tvPaperReport);
        tvShowResult = (TextView) findViewById(R.id.tvShowResult);
        // The user name shown comes from the "MelmeTixTeacher" store under key "userName", not from
        // the paper result.
        tvUserName.setText(SPStoreUtil.getString("MelmeTixTeacher", "userName"));
        ivBack.setOnClickListener(onClickListener);
        tvTitle.setOnClickListener(onClickListener);
        tvPaperReport.setOnClickListener(onClickListener);
        tvShowResult.setOnClickListener(onClickListener);
        gvChoice.setOnItemClickListener(itemClickListener);
        gvBlankFilling.setOnItemClickListener(itemClickListener);
        gvAnswer.setOnItemClickListener(itemClickListener);
    }

    /**
     * Dispatches on the clicked view's id: back closes the screen, title taps are ignored,
     * tvShowResult opens the analysis, and tvPaperReport starts the report flow.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.ivBack) {
                finish();
            } else if (viewId == R.id.tvTitle) {
                // 标题点击不处理
            } else if (viewId == R.id.tvShowResult) {
                // The fast-double-click filter keeps rapid taps from opening two screens. The null
                // check keeps taps made before the first reply loads from doing anything. Unlike a
                // grid tap, this sends no "questionID".
                if (!ClickUtil.isFastDoubleClick() && paperResult != null) {
                    Intent intent = new Intent(mContext, PaperAnswerAnalysisActivity.class);
                    intent.putExtra("paperID", paperID);
                    intent.putExtra("title", paperName);
                    intent.putExtra("submitDate", paperResult.get_tjrq());
                    startActivity(intent);
                }
            } else if (viewId == R.id.tvPaperReport) {
                if (!ClickUtil.isFastDoubleClick()) {
                    checkPaperResult();
                }
            }
        }
    };

    /**
     * Three gates run in order. First, when get_tjrq equals DateUtil.getStringTime(), a toast says
     * the report is available only after seven the next morning, and the method stops. Second,
     * when get_bgurl is empty, the address is fetched, and this method runs again from the success
     * callback. Third, with an address present, class membership is checked. For example, on a
     * first tap with no address, the fetch fills get_bgurl and the callback's second pass reaches
     * the class check.
     */
    private void checkPaperResult() {
        if (paperResult != null) {
            if (!TextUtils.isEmpty(paperResult.get_tjrq()) && paperResult.get_tjrq().equals(DateUtil.getStringTime())) {
                Toast.makeText(mContext, "同学，报告要到第二日早上七点之后方可获取", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(paperResult.get_bgurl())) {
                // Disabled while the fetch runs so repeated taps cannot start parallel requests;
                // both GetQFReportDetail callbacks enable it again.
                tvPaperReport.setEnabled(false);
                getQFReportDetail(paperID);
            } else {
                String info = "";
                // A warning does not block the report; it is shown in showDialog, and confirming
                // still opens the report. No class gives one message. A class whose get_nj is
                // anything other than "10" gives the other. A class with get_nj "10" opens the
                // report directly.
                GetClassListForS.Data_sub mySjClassInfo = UserManagerUtil.getJoinSjClassInfo();
                if (mySjClassInfo != null) {
                    if (!mySjClassInfo.get_nj().equals("10")) {
                        info = "你还没有学完全部课程，报告数据仅供参考";
                    }
                } else {
                    info = "你还没有加入实际班级，报告数据仅供参考";
                }
                if (TextUtils.isEmpty(info)) {
                    startPaperAnswerReportActivity();
                } else {
                    showDialog(info);
                }
            }
        }
    }

    /**
     * Offers only a confirm button, which proceeds to the report. Dismissing the dialog any other
     * way leaves the user on this screen.
     */
    private void showDialog(String info) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(info)
                .setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startPaperAnswerReportActivity();
                    }
                });
        dialog.show();
    }

    /**
     * Before opening the report, this scans the stored message list for an entry equal to
     * get_glid. On the first match it marks that message read with type "04" and stops scanning.
     * The report URL is host, "/" and get_bgurl joined; for example, host "h" and get_bgurl "r/a"
     * give "h/r/a".
     */
    private void startPaperAnswerReportActivity() {
        List<String> messageList = TyMessageManager.getInstance().getQianFenJianCeMessageList();
        if (messageList != null && messageList.size() > 0) {
            for (int i = 0; i < messageList.size(); i++) {
                String message = messageList.get(i);
                if (message.equals(paperResult.get_glid())) {
                    TyMessageManager.getInstance().updateReadMessageStats("04", paperResult.get_glid());
                    break;
                }
            }
        }
        Intent intent = new Intent(mContext, PaperAnswerReportActivity.class);
        intent.putExtra("url", paperResult.get_host() + "/" + paperResult.get_bgurl());
        intent.putExtra("title", paperResult.get_sjmc());
        intent.putExtra("paperID", paperID);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPaperResult();
    }

    /**
     * Asks for one paper's result, using the login id and paperID. A reply counts as success only
     * when get_isSuccess is exactly "true" and get_data is non-null. Any other reply shows the
     * text for its message code, or for "" when the reply is null. onError always shows the text
     * for "".
     */
    private void getPaperResult() {
        GetPaperResult.InParam inParam = new GetPaperResult.InParam();

        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_id(paperID);// 试卷ID

        GetPaperResult.execute(inParam,new GetPaperResult.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onSuccess(GetPaperResult.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true")
                        && outParam.get_data() != null) {
                    setPaperResult(outParam.get_data());
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Caches the reply and redraws it. The score is set only when non-empty, so an empty score
     * keeps whatever tvScore showed before. Each dtxx entry with a non-null xtxx list becomes a
     * new list of PaperEntity, one per xtxx item, and is routed to a section by get_tx. Sections
     * are only ever made visible here, never hidden, and each call replaces the adapters.
     */
    private void setPaperResult(GetPaperResult.Data data_sub) {
        paperResult = data_sub;
        paperBID = data_sub.get_bjid();
        paperBVersion = data_sub.get_bjbb();
        paperBisSubmit = data_sub.get_bjifzd();
        if (!TextUtils.isEmpty(paperBID) && TextUtils.isEmpty(paperBVersion)) {
        }
        paperName = data_sub.get_sjmc();
        tvTitle.setText(paperName);
        String score = data_sub.get_zdf();
        if (score != null && !score.isEmpty()) {
            tvScore.setText(score);
        }
        if (data_sub.get_dtxxList() != null && data_sub.get_dtxxList().size() > 0) {
            for (int i = 0; i < data_sub.get_dtxxList().size(); i++) {
                DtxxList_sub dtListSub = data_sub.get_dtxxList().get(i);
                if (dtListSub.get_xtxxList() != null) {

                    List<XtxxList_sub> xtListSubs = dtListSub.get_xtxxList();
                    // Copies get_stid, get_px, get_xtdf, get_stzt and get_jdtzt of each xtxx item
                    // into a PaperEntity. The list order follows the reply, not get_px.
                    ArrayList<PaperEntity> entities = new ArrayList<PaperEntity>();
                    for (int j = 0; j < xtListSubs.size(); j++) {
                        XtxxList_sub xtxxList_sub = xtListSubs.get(j);
                        PaperEntity entity = new PaperEntity();
                        entity.questionID = xtxxList_sub.get_stid();
                        entity.number = xtxxList_sub.get_px();
                        entity.studentScore = xtxxList_sub.get_xtdf();
                        entity.state = xtxxList_sub.get_stzt();
                        entity.shortAnswerQuestionState = xtxxList_sub.get_jdtzt();
                        entities.add(entity);
                    }

                    // 题型分为 01选择题 02填空题 03解答题
                    if (dtListSub.get_tx().equals("01")) {
                        llyChoice.setVisibility(View.VISIBLE);
                        // R.string.test_detail is filled with get_gs and get_dtzf as strings. For
                        // example, an entry with gs 5 and dtzf 20 passes "5" and "20".
                        tvChoiceDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(dtListSub.get_gs()),
                                String.valueOf(dtListSub.get_dtzf())));
                        adapterChoice = new PaperResultAdapter(mContext, entities);
                        gvChoice.setAdapter(adapterChoice);
                        adapterChoice.notifyDataSetChanged();
                    } else if (dtListSub.get_tx().equals("02")) {
                        llyBlankFilling.setVisibility(View.VISIBLE);
                        tvBlankFillingDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(dtListSub.get_gs()),
                                String.valueOf(dtListSub.get_dtzf())));
                        adapterBlank = new PaperResultAdapter(mContext, entities);
                        gvBlankFilling.setAdapter(adapterBlank);
                        adapterBlank.notifyDataSetChanged();
                    } else if (dtListSub.get_tx().equals("03")) {
                        // Only the answer section also shows tvNotice and tvSelectTeacher, so
                        // those two stay in their layout state when the paper has no "03" entry.
                        llyAnswer.setVisibility(View.VISIBLE);
                        tvAnswerDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(dtListSub.get_gs()),
                                String.valueOf(dtListSub.get_dtzf())));
                        adapterAnswer = new PaperResultAdapter(mContext, entities);
                        gvAnswer.setAdapter(adapterAnswer);
                        tvNotice.setVisibility(View.VISIBLE);
                        tvSelectTeacher.setVisibility(View.VISIBLE);
                        adapterAnswer.notifyDataSetChanged();
                    } else {
                        // An entry with any other type code is logged, and its built entities are
                        // dropped.
                        Logger.getLogger().e("不能识别试题类型：" + dtListSub.get_tx());
                    }
                }
            }

        }
    }

    /**
     * Opens the analysis at the tapped question. The grid's id picks which adapter to read, and
     * that entity's questionID is sent along with paperID, the paper name and get_tjrq under
     * "submitDate".
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            PaperEntity entity = null;
            int parentId = parent.getId();
            if (parentId == R.id.gvChoice) {
                entity = adapterChoice.getItem(position);
            } else if (parentId == R.id.gvBlankFilling) {
                entity = adapterBlank.getItem(position);
            } else if (parentId == R.id.gvAnswer) {
                entity = adapterAnswer.getItem(position);
            }
            Intent intent = new Intent(mContext, PaperAnswerAnalysisActivity.class);
            intent.putExtra("paperID", paperID);
            intent.putExtra("questionID", entity.questionID);
            intent.putExtra("title", paperName);
            intent.putExtra("submitDate", paperResult.get_tjrq());
            startActivity(intent);
        }
    };

    /**
     * Fetches the report address for paperID, sent as zxsjid with sfxj fixed at "0". On success,
     * get_fwdz and get_host are copied into paperResult, and checkPaperResult runs again only if
     * the copied address is non-empty, which stops a loop when the server returns no address. A
     * failed reply shows its message in a dialog rather than a toast.
     */
    private void getQFReportDetail(String paperID) {
        GetQFReportDetail.InParam inParam = new GetQFReportDetail.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_zxsjid(paperID);
        inParam.set_sfxj("0");

        GetQFReportDetail.execute(inParam, new GetQFReportDetail.ResultListener() {


            @Override
            public void onError(String errorMsg) {
                tvPaperReport.setEnabled(true);
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetQFReportDetail.OutParam outParam) {
                tvPaperReport.setEnabled(true);
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true")
                        && outParam.get_data() != null) {
                    GetQFReportDetail.Data data = outParam.get_data();
                    if (paperResult != null) {
                        paperResult.set_bgurl(data.get_fwdz());
                        paperResult.set_host(data.get_host());
                    }
                    if (paperResult != null && !TextUtils.isEmpty(paperResult.get_bgurl())) {
                        checkPaperResult();
                    }
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    showReportDialog(msg);
                }
            }

        });
    }

    /**
     * Shows a service error with a single confirm button that only closes the dialog; the report
     * button has already been enabled again by then.
     */
    private void showReportDialog(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(msg)
                .setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}

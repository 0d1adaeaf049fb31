/*
 * Shows the graded result of one submitted paper. The submission id, type and title come from the
 * launching Intent, and every time the screen resumes it asks GetSTHomeworkResult for the result.
 * A successful reply fills in the total score and up to three question sections (choice, fill-in,
 * answer), each with a summary line and a grid of PaperResultAdapter cells. Tapping a cell, or the
 * result layout, opens PaperHomeworkAnswerAnalysisActivity with the submission id, the title and a
 * question id. The grid adapters are created in the reply handler and are read later by the shared
 * item click listener, so the grids respond only after data has arrived.
 */
package cn.teltevex.melmetix.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.homework.adapter.PaperResultAdapter;
import cn.teltevex.melmetix.ui.homework.bean.Entity;

import java.util.ArrayList;
import java.util.List;

import melmetix.homework.api.GetSTHomeworkResult;
import melmetix.homework.entity.JdtModelList_sub;
import melmetix.homework.entity.TktModelList_sub;
import melmetix.homework.entity.XztModelList_sub;

/**
 * 试卷成绩详情页
 */
public class PaperHomeworkResultActivity extends AFBaseActivity {

    protected LinearLayout llShowResultLayout;
    private TyTitleView tyTitleView;
    protected final int TYPE_HOMEWORK = 1;
    protected final int TYPE_ACADEMICTEST = 2;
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
    protected LinearLayout ll_HalfRightRoot;
    /**
     * Each adapter stays null until a reply brings a non-empty list for its section, and it is
     * replaced on every later successful reply; itemClickListener reads the items from these
     * fields.
     */
    protected PaperResultAdapter adapterChoice;
    protected PaperResultAdapter adapterBlank;
    protected PaperResultAdapter adapterAnswer;
    /**
     * Submission id from the Intent extra "id". It is sent as the zytjid request parameter and
     * passed on as "submitID" to the analysis screen.
     */
    protected String id;
    /**
     * Sent as the zylx request parameter, so the server knows which kind of submission the id
     * refers to.
     */
    protected String zyType;
    private String name;
    private RelativeLayout rlHomeworkTitleLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // getIntentData must run before findView, because findView puts name into the title view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_paper_result);
        getIntentData();
        findView();
    }

    private void getIntentData() {
        id = getIntent().getStringExtra("id");
        zyType = getIntent().getStringExtra("zyType");
        name = getIntent().getStringExtra("name");
    }

    private void findView() {
        rlHomeworkTitleLayout = (RelativeLayout) findViewById(R.id.rlHomeworkTitleLayout);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(name);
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
        llShowResultLayout = (LinearLayout) findViewById(R.id.llShowResultLayout);

        ivBack.setOnClickListener(clickListenerSub);
        // The title shares clickListenerSub, which acts only on ivBack, so a tap on the title
        // matches the default case and does nothing.
        tvTitle.setOnClickListener(clickListenerSub);

        // The signed-in user's name is read through SPStoreUtil from the "MelmeTixTeacher" store
        // under the key "userName".
        tvUserName.setText(SPStoreUtil.getString("MelmeTixTeacher", "userName"));

        gvChoice.setOnItemClickListener(itemClickListener);
        gvBlankFilling.setOnItemClickListener(itemClickListener);
        gvAnswer.setOnItemClickListener(itemClickListener);
        llShowResultLayout.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListenerSub = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This local id holds the clicked view's id and hides the submission id field inside
            // this method.
            int id = v.getId();
            switch (id) {
                // 返回
                case R.id.ivBack:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, not just once in onCreate, so coming back from the
        // analysis screen reloads the scores and rebuilds the adapters.
        getData();
    }

    /**
     * 获取作业成绩及各题型的试题列表
     */
    private void getData() {
        GetSTHomeworkResult.InParam inParam = new GetSTHomeworkResult.InParam();
        inParam.set_zylx(zyType);
        inParam.set_zytjid(id);
        GetSTHomeworkResult.execute(inParam, new GetSTHomeworkResult.ResultListener() {
            @Override
            public void onError(String errorString) {
                Toast.makeText(PaperHomeworkResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                Logger.getLogger().e("请求数据失败：" + errorString);
            }

            @Override
            public void onSuccess(GetSTHomeworkResult.OutParam outParam) {
                // onSuccess can still carry a failed reply. A missing reply or a missing success
                // flag gets the generic request_fail toast and leaves the screen unchanged.
                if (outParam == null || outParam.get_isSuccess() == null) {
                    Toast.makeText(PaperHomeworkResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag is compared with the exact string "true", so "false", "TRUE" or any
                // other value counts as failure. Then a non-empty msgCode is shown as the toast
                // text, otherwise request_fail.
                if (!outParam.get_isSuccess().equals("true")) {
                    if (outParam.get_msgCode() != null && !outParam.get_msgCode().isEmpty()) {
                        Toast.makeText(PaperHomeworkResultActivity.this, outParam.get_msgCode(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PaperHomeworkResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                GetSTHomeworkResult.Data data = outParam.get_data();

                // 总分
                String score = data.get_zf();
                // With a null or empty total, tvScore keeps whatever text it had before, such as
                // the layout default or the score from an earlier resume.
                if (score != null && !score.isEmpty()) {
                    tvScore.setText(score);
                }
                // 选择题
                List<XztModelList_sub> xztList = data.get_xztModelList();
                // A null or empty list hides the whole choice section, both its summary line and
                // its grid.
                if (xztList == null || xztList.size() == 0) {
                    llyChoice.setVisibility(View.GONE);
                } else {
                    // The section total adds up each question's full marks (fz), not the marks
                    // earned (df). For example, fz values "2", "2" and "1.5" give 5.5, shown as
                    // "5.5" next to the count "3" in the test_detail template. A null or
                    // non-numeric fz makes Float.valueOf throw.
                    float totalScore = 0;
                    ArrayList<Entity> list = new ArrayList<>();
                    for (XztModelList_sub xzt : xztList) {
                        Entity entity = new Entity();
                        // All three sections set type 1, so this field does not tell the sections
                        // apart; only the grid that holds an entity does.
                        entity.type = 1;
                        entity.stid = xzt.get_stid();
                        entity.number = xzt.get_px();
                        entity.questionScore = xzt.get_fz();
                        entity.score = xzt.get_df();
                        entity.isRight = xzt.get_sfzq();
                        entity.isAnswerEmpty = xzt.get_dawk();
                        entity.state = xzt.get_zt();
                        list.add(entity);
                        totalScore += Float.valueOf(entity.questionScore);
                    }
                    // The count and the one-decimal total are both passed as strings into the
                    // test_detail format resource.
                    tvChoiceDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(list.size()), String.format("%.1f", totalScore)));
                    adapterChoice = new PaperResultAdapter(PaperHomeworkResultActivity.this, list);
                    gvChoice.setAdapter(adapterChoice);
                    llyChoice.setVisibility(View.VISIBLE);
                }

                // 填空题
                List<TktModelList_sub> tktList = data.get_tktModelList();
                // Same mapping as the choice section, but for fill-in questions: count, full-mark
                // total and grid go to the fill-in views.
                if (tktList == null || tktList.size() == 0) {
                    llyBlankFilling.setVisibility(View.GONE);
                } else {
                    float totalScore = 0;
                    ArrayList<Entity> list = new ArrayList<>();
                    for (TktModelList_sub tkt : tktList) {
                        Entity entity = new Entity();
                        entity.type = 1;
                        entity.stid = tkt.get_stid();
                        entity.number = tkt.get_px();
                        entity.questionScore = tkt.get_fz();
                        entity.score = tkt.get_df();
                        entity.isRight = tkt.get_sfzq();
                        entity.isAnswerEmpty = tkt.get_dawk();
                        entity.state = tkt.get_zt();
                        list.add(entity);
                        totalScore += Float.valueOf(entity.questionScore);
                    }
                    tvBlankFillingDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(list.size()), String.format("%.1f", totalScore)));
                    adapterBlank = new PaperResultAdapter(PaperHomeworkResultActivity.this, list);
                    gvBlankFilling.setAdapter(adapterBlank);
                    llyBlankFilling.setVisibility(View.VISIBLE);
                }

                // 问答题
                List<JdtModelList_sub> jdtList = data.get_jdtModelList();
                // A size of zero or less is treated like an empty list, which is the same test the
                // other sections make with == 0.
                if (jdtList == null || jdtList.size() <= 0) {
                    llyAnswer.setVisibility(View.GONE);
                } else {
                    float totalScore = 0;
                    ArrayList<Entity> list = new ArrayList<>();
                    for (JdtModelList_sub jdt : jdtList) {
                        Entity entity = new Entity();
                        entity.type = 1;
                        entity.stid = jdt.get_stid();
                        entity.number = jdt.get_px();
                        entity.questionScore = jdt.get_fz();
                        entity.score = jdt.get_df();
                        entity.isRight = jdt.get_sfzq();
                        entity.isAnswerEmpty = jdt.get_dawk();
                        entity.state = jdt.get_zt();
                        list.add(entity);
                        // As in the other sections, marks are summed in float, and the summary
                        // rounds the total to one decimal place.
                        totalScore += Float.valueOf(entity.questionScore);
                    }
                    tvAnswerDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(list.size()), String.format("%.1f", totalScore)));
                    adapterAnswer = new PaperResultAdapter(PaperHomeworkResultActivity.this, list);
                    gvAnswer.setAdapter(adapterAnswer);
                    llyAnswer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
            Entity entity = null;
            // Which grid was tapped decides which adapter the item comes from, and the position
            // indexes that adapter's list. The three sections keep separate lists, so the same
            // position can mean different questions in different grids.
            switch (adapterView.getId()) {
                case R.id.gvChoice:
                    entity = adapterChoice.getItem(position);
                    break;
                case R.id.gvBlankFilling:
                    entity = adapterBlank.getItem(position);
                    break;
                case R.id.gvAnswer:
                    entity = adapterAnswer.getItem(position);
                    break;
                default:
                    break;
            }
            // Only the question id of the tapped entity is passed on; its score and state are not
            // sent to the analysis screen.
            showFeedback(entity.stid);
        }
    };

    /**
     * Opens the analysis screen for this submission. Both the per-cell taps and the whole-paper
     * tap come here, and they differ only in the questionID extra.
     */
    private void showFeedback(String stid) {
        Intent intent = new Intent(PaperHomeworkResultActivity.this,
                PaperHomeworkAnswerAnalysisActivity.class);
        // The field id (the submission id) is used here, not a view id; the listener methods keep
        // their own local id variables.
        intent.putExtra("submitID", id);
        intent.putExtra("title", name);
        intent.putExtra("questionID", stid);
        startActivity(intent);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Like clickListenerSub, this switches on the view id, and the local id hides the
            // submission id field.
            int id = v.getId();
            switch (id) {
                case R.id.llShowResultLayout:
                    // 传questionID为空则是整张试卷的答案解析
                    showFeedback("");
                    break;
                default:
                    break;
            }
        }
    };
}

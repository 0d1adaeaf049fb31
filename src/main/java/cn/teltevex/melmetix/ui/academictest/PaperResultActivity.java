/*
 * Shows the result of a finished self-test paper: its title, its score, and one grid of questions
 * for each question type. Fields such as id, tvTitle, tvScore, the grids, the adapters and Entity
 * are inherited from PaperResultBase, which also calls itemClicked. getPaperResult loads the
 * result, stores the B-paper details and builds a grid for each question type. Tapping a question,
 * or the show-result view, runs getPaperFeedback, which fetches every question's analysis and then
 * opens PaperAnswerAnalysisActivity. A two-tap select mode on the answer grid collects question
 * IDs for SelectTeachActivity. Coming back from either of those screens reloads the result through
 * getPaperResult(true).
 */
package cn.teltevex.melmetix.ui.academictest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.homework.PaperResultBase;
import cn.teltevex.melmetix.util.TyAcademicTestQuestionConvertUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.academictest.api.GetPaperFeedback;
import melmetix.academictest.api.GetPaperResult;
import melmetix.academictest.entity.DtxxList_sub;
import melmetix.academictest.entity.Stlist_sub;
import melmetix.academictest.entity.XtxxList_sub;

/**
 * 自测试卷完成结果界面
 */
public class PaperResultActivity extends PaperResultBase {
    /**
     * One request code is shared by SelectTeachActivity and PaperAnswerAnalysisActivity.
     * onActivityResult reloads on it whatever the resultCode.
     */
    private final static int RequestCode = 1004;

    private TextView tvPaperB, tvNotice;
    private TextView tvSelectTeacher;
    /**
     * Set to true by the first tvSelectTeacher tap. It goes back to false when the user confirms
     * with nothing selected, or during a refresh.
     */
    private boolean selectState = false;//false 点击+  ;true 确认
    private String bid;
    private String bversion;//B卷版本
    private String aname;
    /**
     * Only "1" opens the B paper's own result page. Any other value, null included, shows the
     * dialog for starting the B paper.
     */
    private String bisSubmit;//B卷是否作答

    /**
     * Rebuilt by each feedback request and cleared after each result load.
     */
    private List<TyTestQuestion> tyTestQuestionList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvPaperB = (TextView) this.findViewById(R.id.tvPaperB);
        TextView tvShowResult = (TextView) this.findViewById(R.id.tvShowResult);
        tvNotice = (TextView) this.findViewById(R.id.tvNotice);
        tvSelectTeacher = (TextView) this.findViewById(R.id.tvSelectTeacher);

        tvPaperB.setOnClickListener(clickListener);
        tvShowResult.setOnClickListener(clickListener);
        tvSelectTeacher.setOnClickListener(clickListener);

        // The right half of the base layout is hidden when that view exists.
        if (ll_HalfRightRoot != null) {
            ll_HalfRightRoot.setVisibility(View.GONE);
        }
        // isRefresh is false here, so the first load never changes select mode.
        getPaperResult(false);
    }

    @Override
    protected void itemClicked(String type, Entity _entity) {
        // In select mode, taps on the answer grid only mark questions for teacher selection. Any
        // other tap opens the feedback on the tapped question.
        if (selectState && type.equals("answers")) {
            adapterAnswer.setSelectSt(_entity.stid);
        } else {
            getPaperFeedback(_entity.stid);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.tvSelectTeacher:
                    updateSelectTeacher();
                    break;
                case R.id.tvShowResult:
                    getPaperFeedback("");
                    break;
                case R.id.tvPaperB:
                    // Opens a new instance of this activity for the B paper id, and that instance
                    // loads the B paper's own result.
                    if (bisSubmit != null && bisSubmit.equals("1")) {
                        Intent intent = new Intent(PaperResultActivity.this, PaperResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        showDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Works in two steps. The first tap turns on select mode on the answer adapter. The second tap
     * either leaves select mode, when nothing is selected, or sends the selected question IDs to
     * SelectTeachActivity.
     */
    private void updateSelectTeacher() {
        if (!selectState) {//+
            selectState = true;
            tvSelectTeacher.setText(R.string.to_sure_select_test);
            tvSelectTeacher.setBackground(getResources().getDrawable(R.drawable.btn_blue_solid_corners__bg));
            tvSelectTeacher.setTextColor(getResources().getColor(R.color.white));
            adapterAnswer.setSelectState(true);
        } else {
            // Confirming with nothing selected restores the original label, background and text
            // color, and turns off selection in the adapter.
            if (adapterAnswer.getSelectStIDList() == null || adapterAnswer.getSelectStIDList().isEmpty()) {
                selectState = false;
                tvSelectTeacher.setText(R.string.select_correct_teacher);
                tvSelectTeacher.setBackground(null);
                tvSelectTeacher.setTextColor(getResources().getColor(R.color.text_font_black));
                adapterAnswer.setSelectState(false);
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                for (String stid : adapterAnswer.getSelectStIDList()) {
                    stringBuffer.append(stid);
                    stringBuffer.append(",");
                }
                // Removes the trailing comma: the IDs a and b build "a,b," and become "a,b". The
                // list is non-empty here, so the buffer always holds at least one comma to remove.
                String stID = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);

                Intent intent = new Intent(this, SelectTeachActivity.class);
                intent.putExtra("id", stID);
                // sjid is this result page's paper id; the selected question IDs travel as one
                // comma-joined string.
                intent.putExtra("sjid", id);
                startActivityForResult(intent, RequestCode);
            }
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.dialog_paper_b, null);
        // Zero spacing lets the inflated layout fill the dialog.
        dialog.setView(view, 0, 0, 0, 0);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        TextView tvAll = (TextView) view.findViewById(R.id.tvAll);
        TextView tvRelative = (TextView) view.findViewById(R.id.tvRelative);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both dialog options open PaperDesActivity with type "02", the A paper id, the B id and
        // the B version. They differ only in btype: "true" here and "false" for the related
        // option.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(PaperResultActivity.this, PaperDesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", PaperResultActivity.this.id);
                bundle.putString("bid", PaperResultActivity.this.bid);
                bundle.putString("version", PaperResultActivity.this.bversion);
                bundle.putString("type", "02");
                bundle.putString("btype", "true");
                intent.putExtras(bundle);
                PaperResultActivity.this.startActivity(intent);
                // The result page closes, so going back from the B paper doesn't return to it.
                PaperResultActivity.this.finish();
            }
        });
        tvRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(PaperResultActivity.this, PaperDesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", PaperResultActivity.this.id);
                bundle.putString("bid", PaperResultActivity.this.bid);
                bundle.putString("version", PaperResultActivity.this.bversion);
                bundle.putString("type", "02");
                bundle.putString("btype", "false");
                intent.putExtras(bundle);
                PaperResultActivity.this.startActivity(intent);
                PaperResultActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * isRefresh is true only when called from onActivityResult, and only then may a select mode
     * left on be reset.
     */
    private void getPaperResult(final boolean isRefresh) {
        GetPaperResult.InParam inParam = new GetPaperResult.InParam();
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        inParam.set_id(id);

        GetPaperResult.execute(inParam, new GetPaperResult.ResultListener() {
            @Override
            public void onError(String _errmsg) {
                Toast.makeText(PaperResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                Logger.getLogger().e("请求数据失败：" + _errmsg);
            }

            @Override
            public void onSuccess(GetPaperResult.OutParam _outParam) {
                // A missing isSuccess, or any value other than "true", shows the no-more-data
                // toast and changes nothing on screen.
                if (_outParam.get_isSuccess() == null || !_outParam.get_isSuccess().equals("true")) {
                    Toast.makeText(PaperResultActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                    return;
                }
                GetPaperResult.Data data_sub = _outParam.get_data();
                if (data_sub == null) {
                    Toast.makeText(PaperResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored for the tvPaperB click and for the B-paper dialog.
                bid = data_sub.get_bjid();
                bversion = data_sub.get_bjbb();
                bisSubmit = data_sub.get_bjifzd();
                // The B-paper button is hidden when either the B id or the B version is missing or
                // empty.
                if (bid == null || bid.isEmpty() || bversion == null || bversion.isEmpty()) {//B卷不存在，隐藏按钮
                    tvPaperB.setVisibility(View.GONE);
                }
                aname = data_sub.get_sjmc();
                tvTitle.setText(aname);

                String score = data_sub.get_zdf();
                // An empty or missing score leaves tvScore as it was.
                if (score != null && !score.isEmpty()) {
                    tvScore.setText(score);
                }

                // Each group in the list becomes one grid: each of its small questions becomes an
                // Entity that keeps its question id, order, score, status and answer status.
                if (data_sub.get_dtxxList() != null && data_sub.get_dtxxList().size() > 0) {
                    List<DtxxList_sub> dtListSubs = data_sub.get_dtxxList();
                    for (DtxxList_sub dtListSub : dtListSubs) {
                        if (dtListSub.get_xtxxList() != null) {
                            List<XtxxList_sub> xtListSubs = dtListSub.get_xtxxList();
                            ArrayList<Entity> entities = new ArrayList<Entity>();
                            for (int i = 0; i < xtListSubs.size(); i++) {
                                Entity entity = new Entity();
                                entity.type = 2;
                                entity.stid = xtListSubs.get(i).get_stid();
                                entity.number = xtListSubs.get(i).get_px();
                                entity.score = xtListSubs.get(i).get_xtdf();
                                entity.state = xtListSubs.get(i).get_stzt();
                                entity.jdtState = xtListSubs.get(i).get_jdtzt();
                                entities.add(entity);
                            }
                            // Each matching group replaces the adapter for its grid. If two groups
                            // share a type code, only the later group is shown.
                            if (dtListSub.get_tx().equals("01")) {//选择题
                                llyChoice.setVisibility(View.VISIBLE);
                                tvChoiceDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(dtListSub.get_gs()), String.valueOf(dtListSub.get_dtzf())));
                                adapterChoice = new TestResultAdapter(PaperResultActivity.this, entities);
                                gvChoice.setAdapter(adapterChoice);

                                adapterChoice.notifyDataSetChanged();
                            } else if (dtListSub.get_tx().equals("02")) {//填空题
                                llyBlankFilling.setVisibility(View.VISIBLE);
                                tvBlankFillingDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(dtListSub.get_gs()), String.valueOf(dtListSub.get_dtzf())));
                                adapterBlank = new TestResultAdapter(PaperResultActivity.this, entities);
                                gvBlankFilling.setAdapter(adapterBlank);

                                adapterBlank.notifyDataSetChanged();
                            } else if (dtListSub.get_tx().equals("03")) {//问答题
                                llyAnswer.setVisibility(View.VISIBLE);
                                tvAnswerDetail.setText(String.format(getString(R.string.test_detail), String.valueOf(dtListSub.get_gs()), String.valueOf(dtListSub.get_dtzf())));
                                // Only the "03" grid shows the notice and the select-teacher
                                // button, and adapterAnswer is the adapter that select mode and
                                // the feedback matching rely on.
                                adapterAnswer = new TestResultAdapter(PaperResultActivity.this, entities);
                                gvAnswer.setAdapter(adapterAnswer);

                                tvNotice.setVisibility(View.VISIBLE);
                                tvSelectTeacher.setVisibility(View.VISIBLE);

                                adapterAnswer.notifyDataSetChanged();
                            } else {
                                Logger.getLogger().e("不能识别试题类型：" + dtListSub.get_tx());
                            }
                        } else {
                            Logger.getLogger().e("试题列表为空");
                        }
                    }
                }
                //重置选题状态
                if (isRefresh && selectState) {
                    // With selectState true, this takes the confirm branch: it leaves select mode
                    // only if adapterAnswer reports no selected IDs. When an "03" group exists,
                    // that adapter was just rebuilt above.
                    updateSelectTeacher();
                }
                if (tyTestQuestionList != null) {
                    // Drops the earlier feedback list, so the next analysis always uses freshly
                    // fetched data.
                    tyTestQuestionList.clear();
                }
            }
        });
    }

    /**
     * stid only chooses which question to focus on. The request always fetches the whole paper's
     * feedback by id, and tvShowResult passes an empty stid.
     */
    private void getPaperFeedback(final String stid) {
        GetPaperFeedback.InParam inParam = new GetPaperFeedback.InParam();
        inParam.set_id(id);
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        GetPaperFeedback.execute(inParam, new GetPaperFeedback.ResultListener() {
            @Override
            public void onError(String _errmsg) {
                Logger.getLogger().e("请求失败：" + _errmsg);
                Toast.makeText(PaperResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetPaperFeedback.OutParam _outParam) {
                if (_outParam == null || !"true".equals(_outParam.get_isSuccess())) {
                    Toast.makeText(PaperResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }

                List<Stlist_sub> stlistSubs = _outParam.get_data().get_stlist();
                // A missing or empty analysis list shows the failure toast and opens nothing.
                if (stlistSubs == null || stlistSubs.size() == 0) {
                    Toast.makeText(PaperResultActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }

                tyTestQuestionList = TyAcademicTestQuestionConvertUtil.getPaperAnswerAnalysis(stlistSubs);
                // For each "03" question, the answer-grid entity with the same question id is
                // looked up. An answer status of "2" turns on that question's submit-correction
                // button. The cost is the number of questions times the number of entities.
                for (TyTestQuestion testQuestion : tyTestQuestionList) {
                    if (testQuestion.getTestQuestionType().equals("03")) {
                        for (Entity entity : adapterAnswer.getEntities()) {
                            if (entity.stid.equals(testQuestion.getTestQuestionID()) && entity.jdtState.equals("2")) {
                                testQuestion.setShowSubmitCorrectButton(true);
                            }
                        }
                    }
                }

                // Runs only after the list is converted and flagged, because showFeedback sends it
                // as it stands then.
                showFeedback(stid);
            }
        });
    }

    private void showFeedback(String stid) {
        Intent intent = new Intent(this, PaperAnswerAnalysisActivity.class);
        Bundle bundle = new Bundle();
        // questionID carries the stid passed in unchanged, empty when the request came from
        // tvShowResult.
        bundle.putString("paperID", id);
        bundle.putString("title", aname);
        bundle.putString("questionID", stid);
        bundle.putSerializable("testQuestionList", (Serializable) tyTestQuestionList);
        intent.putExtras(bundle);
        // Uses the shared request code, so leaving the analysis screen reloads the result.
        startActivityForResult(intent, RequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any resultCode, a cancel included, so the score, the grids and select mode
        // are refreshed after every return from either screen.
        switch (requestCode) {
            case RequestCode:
                getPaperResult(true);
                break;
        }
    }
}

/*
 * Loads one test paper from the server by the resource ID that the base activity read from the
 * intent. It fills the shared header views and the collect icon from the reply, then converts the
 * server's question list into TyTestQuestion objects. The questions are sorted by type code into
 * three numbered grids. Tapping a grid cell, or the watch-paper text, opens PaperDetailActivity
 * with the whole converted list. The cached paper's sjsfsc flag ("true"/"false") decides whether
 * the collect icon cancels or adds a collection, and updateCollectionStatus keeps that flag in
 * step after the base class's requests succeed.
 */
package cn.teltevex.melmetix.resource.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestion;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswerStep;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionOption;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;
import cn.teltevex.appsupport.ui.adapter.NumberAdapter;
import cn.teltevex.appsupport.bean.support.PaperEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.resource.api.GetTestPaperDetail;
import melmetix.resource.entity.Jdbzlist_sub;
import melmetix.resource.entity.Stlist_sub;
import melmetix.resource.entity.Xtjdlist_sub;
import melmetix.resource.entity.Xtlist_sub;
import melmetix.resource.entity.Xxlist_sub;
import melmetix.resource.entity.Zsdlist_sub;

public class PaperResourceDetailActivity extends ResourceDetailAbstractActivity {

    private View paperView;
    private LinearLayout llyChoice;
    private LinearLayout llyBlankFilling;
    private LinearLayout llyAnswer;

    private GridView gvChoice;
    private GridView gvBlankFilling;
    private GridView gvAnswer;

    private NumberAdapter adapterChoice;
    private NumberAdapter adapterBlank;
    private NumberAdapter adapterAnswer;

    private TextView tvWatchPaper;

    /**
     * Grid entries built in setPaperDetail in server order, one list per type code; each
     * NumberAdapter is given these lists directly, and they start empty rather than null.
     */
    private ArrayList<PaperEntity> choices = new ArrayList<>();
    private ArrayList<PaperEntity> blankFillings = new ArrayList<>();
    private ArrayList<PaperEntity> answers = new ArrayList<>();

    /**
     * Last loaded paper; it stays null until a successful load, so collect clicks made before then
     * do nothing.
     */
    private GetTestPaperDetail.Data resource;
    /**
     * Converted questions passed to PaperDetailActivity; the Serializable cast works on the list
     * because stListToTQList builds an ArrayList, and the field stays null if the reply had no
     * stlist.
     */
    private List<TyTestQuestion> testQuestionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets the layout, reads resourceID and calls initViewStub, and it binds
        // ivCollect and llDownloadLayout; it must run first or those fields are still null here.
        super.onCreate(savedInstanceState);

        llDownloadLayout.setVisibility(View.GONE);
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact strings "true" and "false" trigger a request; a null or any other
                // flag value leaves the click without effect.
                if (resource != null
                        && "true".equals(resource.get_sjsfsc())) {
                    cancelCollectResource();
                } else if (resource != null
                    && "false".equals(resource.get_sjsfsc())) {
                    collectResource();
                }
            }
        });
        // Asynchronous; the header and grids stay unfilled until the listener in getNewDetail
        // receives a reply.
        getNewDetail(resourceID);
    }

    @Override
    protected void initViewStub(ViewStub subView) {
        // The layout must be set before inflate, and a ViewStub inflates only once, so this runs a
        // single time from the base findView.
        subView.setLayoutResource(R.layout.activity_paper_resource_detail);
        paperView = subView.inflate();
        llyChoice = (LinearLayout) paperView.findViewById(R.id.llyChoice);
        llyBlankFilling = (LinearLayout) paperView.findViewById(R.id.llyBlankFilling);
        llyAnswer = (LinearLayout) paperView.findViewById(R.id.llyAnswer);

        gvChoice = (GridView) paperView.findViewById(R.id.gvChoice);
        gvBlankFilling = (GridView) paperView.findViewById(R.id.gvBlankFilling);
        gvAnswer = (GridView) paperView.findViewById(R.id.gvAnswer);

        // All three grids share one listener, which tells them apart by the parent view's id.
        gvChoice.setOnItemClickListener(itemClickListener);
        gvBlankFilling.setOnItemClickListener(itemClickListener);
        gvAnswer.setOnItemClickListener(itemClickListener);

        tvWatchPaper = (TextView) paperView.findViewById(R.id.tvWatchPaper);
        tvWatchPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaperResourceDetailActivity.this,
                        PaperDetailActivity.class);
                // If tapped before the load finishes, or when the reply had no stlist, the extra
                // carries null.
                intent.putExtra("testQuestionList", (Serializable) testQuestionList);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the paper detail with the current login id and the paper id (zxsjid); errors and
     * failed replies show a toast, and a valid reply goes to setPaperDetail.
     */
    private void getNewDetail(String resourceID) {
        GetTestPaperDetail.InParam inParam = new GetTestPaperDetail.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_zxsjid(resourceID);
        GetTestPaperDetail.execute(inParam, new GetTestPaperDetail.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("获取试卷资源失败: " + s);
                Toast.makeText(PaperResourceDetailActivity.this, "获取试卷资源失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetTestPaperDetail.OutParam outParam) {
                // A reply counts as failed when it is null, when isSuccess is not the string
                // "true", or when it has no data; the message is looked up from msgCode (an empty
                // string for a null reply), and the activity then closes.
                if (outParam == null
                    || !"true".equals(outParam.get_isSuccess())
                    || outParam.get_data() == null) {
                    tvWatchPaper.setVisibility(View.GONE);
                    Logger.getLogger().e("获取试卷资源失败");
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(
                            PaperResourceDetailActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(PaperResourceDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                setPaperDetail(outParam.get_data());
            }
        });
    }

    // 设置试卷数据
    private void setPaperDetail(GetTestPaperDetail.Data paperDetail) {
        // 设置试卷header
        resource = paperDetail;
        tvName.setText(paperDetail.get_sjbt());
        tvAuthor.setText(paperDetail.get_scr());
        tvTime.setText(paperDetail.get_scsj());
        // User type "02" and user type "01" read different view and like count fields; any other
        // type leaves both counters unset.
        if (UserManagerUtil.getUserType().equals("02")) {
            tvWatchCount.setText(paperDetail.get_xsgkcs());
            tvLikeCount.setText(paperDetail.get_xssccs());
        } else if (UserManagerUtil.getUserType().equals("01")) {
            tvWatchCount.setText(paperDetail.get_lsgkcs());
            tvLikeCount.setText(paperDetail.get_lssccs());
        }

        // The icon is selected only for the exact flag "true"; null or any other value shows it as
        // not collected.
        if (paperDetail.get_sjsfsc() != null
                && paperDetail.get_sjsfsc().equals("true")) {
            ivCollect.setSelected(true);
        } else {
            ivCollect.setSelected(false);
        }
        //设置试卷内容
        if (paperDetail.get_stlist() == null) {
            Logger.getLogger().d("试卷获取为空");
        } else {
            // The question type used for grouping below is the stlx value copied in
            // stListToTQList.
            testQuestionList = stListToTQList(paperDetail.get_stlist());

            for (int i = 0; i < testQuestionList.size(); i++) {
                TyTestQuestion stSub = testQuestionList.get(i);
                PaperEntity entity = new PaperEntity();
                entity.id = stSub.getTestQuestionID();
                entity.number = stSub.getTestQuestionNum();
                // A type outside "01"/"02"/"03" is converted but shows in no grid; it is still
                // reachable through the watch-paper link. Example: types 01, 01, 03 give two
                // choice cells and one answer cell, and the blank-filling section is hidden.
                if (stSub.getTestQuestionType().equals("01")) {
                    choices.add(entity);
                } else if (stSub.getTestQuestionType().equals("02")) {
                    blankFillings.add(entity);
                } else if (stSub.getTestQuestionType().equals("03")) {
                    answers.add(entity);
                }
            }

            // The null checks never fire because the lists are initialised at declaration, so only
            // the size decides visibility.
            if (choices == null || choices.size() == 0) {
                // 选择题为空
                llyChoice.setVisibility(View.GONE);
            } else {
                llyChoice.setVisibility(View.VISIBLE);
                adapterChoice = new NumberAdapter(this, choices);
                gvChoice.setAdapter(adapterChoice);
            }

            if (blankFillings == null || blankFillings.size() == 0) {
                llyBlankFilling.setVisibility(View.GONE);
            } else {
                llyBlankFilling.setVisibility(View.VISIBLE);
                adapterBlank = new NumberAdapter(this, blankFillings);
                gvBlankFilling.setAdapter(adapterBlank);
            }

            if (answers == null || answers.size() == 0) {
                llyAnswer.setVisibility(View.GONE);
            } else {
                llyAnswer.setVisibility(View.VISIBLE);
                adapterAnswer = new NumberAdapter(this, answers);
                gvAnswer.setAdapter(adapterAnswer);
            }
        }
    }

    // 将stList集合转换为TyTestQuestion集合
    public List<TyTestQuestion> stListToTQList(List<Stlist_sub> stlistSubList) {
        // Maps each Stlist_sub to one TyTestQuestion in the same order. The correct answer and
        // analysis flags are switched on only for user type "01"; the other display flags are
        // always on.
        List<TyTestQuestion> testQuestionList = new ArrayList<TyTestQuestion>();
        for (Stlist_sub stlistSub : stlistSubList) {
            TyTestQuestion testQuestion = new TyTestQuestion();

            // 设置试题是否显示的属性
            testQuestion.setShowQuestionType(true);// 题型
            testQuestion.setShowQuestionTopic(true);// 题目
            testQuestion.setShowQuestionOption(true);// 选项
            testQuestion.setShowQuestionInputLatexBox(true);// 输入框
            if (UserManagerUtil.getUserType().equals("01")) {
                // 老师显示正确答案和解析
                testQuestion.setShowQuestionAnswer(true);
                testQuestion.setShowAnswerAnalysis(true);
            }
            testQuestion.setShowKnowledgePoint(true);// 知识点
            testQuestion.setShowAbilityRequire(true);// 能力要求

            // 试题ID
            testQuestion.setTestQuestionPageID(stlistSub.get_id());
            // Page ID and question ID both take the server id; setPaperDetail copies this value
            // into PaperEntity.id, which a grid tap sends as questionID.
            testQuestion.setTestQuestionID(stlistSub.get_id());
            // 试题类型
            testQuestion.setTestQuestionType(stlistSub.get_stlx());

            // 试题内容
            testQuestion.setTestQuestionTopic(stlistSub.get_tg());

            // 能力要求
            testQuestion.setTyAbilityRequire(stlistSub.get_nlyq());

            // 序号
            testQuestion.setTestQuestionNum(stlistSub.get_px());

            // 正确答案
            TyQuestionAnswer tyQuestionAnswer = new TyQuestionAnswer();
            tyQuestionAnswer.setTestQuestionAnswer(stlistSub.get_zqda());
            testQuestion.setTyQuestionAnswer(tyQuestionAnswer);

            // 试题分值
            testQuestion.setTestQuestionScore(stlistSub.get_fz());

            // 选项
            if (stlistSub.get_stlx().equals("01")) {
                // For type "01", the analysis comes from the option whose number equals zqda and
                // whose xxjx is non-empty; if several match, the last one wins. Example: zqda "B"
                // with options A, B and C picks B's xxjx, and the result stays "" if B has none.
                String xsdaAnalysis = "";
                String zqdaAnalysis = "";

                ArrayList<TyQuestionOption> optionList = new ArrayList<TyQuestionOption>();
                for (Xxlist_sub xxListSub : stlistSub.get_xxlist()) {

                    // 解析取正确答案的解析
                    if (xxListSub.get_xxjx() != null
                            && !xxListSub.get_xxjx().isEmpty()
                            && xxListSub.get_xxxh().equals(
                            stlistSub.get_zqda())) {
                        zqdaAnalysis = xxListSub.get_xxjx();
                    }
                    // 选择题
                    TyQuestionOption tyQuestionOption = new TyQuestionOption();
                    tyQuestionOption.setOptionNum(xxListSub.get_xxxh());
                    tyQuestionOption.setOptionContent(xxListSub.get_xxnr());

                    // 选项是否显示
                    if (UserManagerUtil.getUserType().equals("01")) {
                        if (!TextUtils.isEmpty(stlistSub.get_zqda())) {
                            // 若正确答案不为空
                            tyQuestionOption.setShowAnswer(true);
                            if (xxListSub.get_xxxh().equals(stlistSub.get_zqda())) {
                                // 对应的选项
                                tyQuestionOption.setChecked(true);
                                tyQuestionOption.setMyAnswer(false);
                            }
                        } else {
                            // 若正确答案为空
                            tyQuestionOption.setShowAnswer(false);
                        }
                    } else if (UserManagerUtil.getUserType().equals("02")) {
                        // 学生必须显示选项
                        tyQuestionOption.setShowAnswer(true);
                    }
                    optionList.add(tyQuestionOption);
                }
                testQuestion.setTyQuestionOptionList(optionList);
                // 试题分析,如果有学生回答的解析则显示学生回答的解析,否则显示正确答案的解析
                if (!xsdaAnalysis.isEmpty()) {
                    testQuestion.setTyAnswerAnalysis(xsdaAnalysis);
                } else {
                    testQuestion.setTyAnswerAnalysis(zqdaAnalysis);
                }
            } else {

                // Other question types take the question-level jx analysis directly.
                testQuestion.setTyAnswerAnalysis(stlistSub.get_jx());
            }

            // 知识点
            String knowledgePoint = "";
            // The loop dereferences zsdlist with no null check. Names are joined with " | " and
            // the trailing three characters are cut off: "A", "B" gives "A | B | " and then "A |
            // B"; an empty list gives "".
            for (Zsdlist_sub zsdListSub : stlistSub.get_zsdlist()) {
                knowledgePoint = knowledgePoint + zsdListSub.get_zsdmc()+" | ";
            }
            if(knowledgePoint.length()>0) {
                knowledgePoint = knowledgePoint.substring(0, knowledgePoint.length() - 3);
            }
            testQuestion.setTyKnowledgePoint(knowledgePoint);

            // 解答题
            if (stlistSub.get_stlx().equals("03")) {
                // For type "03", the small questions, their answers and their answer steps are
                // copied level by level; a null or empty list at any level leaves that setter
                // uncalled instead of setting an empty list.
                if (UserManagerUtil.getUserType().equals("01")) {
                    // 老师才显示小题列表
                    testQuestion.setShowLittleQuestion(true);
                }

                ArrayList<Xtlist_sub> xtlist = stlistSub.get_xtlist();
                if (xtlist != null && xtlist.size() > 0) {
                    List<TyLittleQuestion> littleQuestionList = new ArrayList<TyLittleQuestion>();
                    for (Xtlist_sub xtlistSub : xtlist) {
                        TyLittleQuestion littleQuestion = new TyLittleQuestion();

                        // 小题ID
                        littleQuestion.setLittleQuestionID(xtlistSub.get_xtid());
                        // 小题序号
                        littleQuestion.setLittleQuestionNum(xtlistSub.get_xtpxbh());
                        // 能力要求
                        littleQuestion.setAbilityRequire(xtlistSub.get_xtnlyq());
                        // 小题内容
                        littleQuestion.setLittleQuestionTopic(xtlistSub.get_xttg());
                        // 小题难度
                        littleQuestion.setLqDifficulty(xtlistSub.get_xtnd());

                        // 小题解答
                        ArrayList<Xtjdlist_sub> xtjdlist = xtlistSub.get_xtjdlist();
                        if (xtjdlist != null && xtjdlist.size() > 0) {
                            List<TyLittleQuestionAnswer> littleQuestionAnswerArrayList = new ArrayList<TyLittleQuestionAnswer>();
                            for (Xtjdlist_sub xtjdlistSub : xtjdlist) {
                                TyLittleQuestionAnswer littleQuestionAnswer = new TyLittleQuestionAnswer();

                                // 小题解答ID
                                littleQuestionAnswer.setLittleQuestionAnswerID(xtjdlistSub.get_xtjdid());

                                // 解答步骤
                                ArrayList<Jdbzlist_sub> jdbzlist = xtjdlistSub.get_jdbzlist();
                                if (jdbzlist != null && jdbzlist.size() > 0) {
                                    List<TyLittleQuestionAnswerStep> answerStepList = new ArrayList<TyLittleQuestionAnswerStep>();
                                    for (Jdbzlist_sub jdbzlistSub : jdbzlist) {
                                        TyLittleQuestionAnswerStep answerStep = new TyLittleQuestionAnswerStep();
                                        answerStep.setStepScore(jdbzlistSub.get_bzfz());
                                        answerStep.setStepID(jdbzlistSub.get_bzid());
                                        answerStep.setStepContent(jdbzlistSub.get_bznr());
                                        answerStep.setStepKnowledgePoint(jdbzlistSub.get_bzzsd());
                                        answerStepList.add(answerStep);
                                    }
                                    littleQuestionAnswer.setAnswerStepList(answerStepList);
                                }
                                littleQuestionAnswerArrayList.add(littleQuestionAnswer);
                            }

                            littleQuestion.setTyLittleQuestionAnswerList(littleQuestionAnswerArrayList);
                        }

                        littleQuestionList.add(littleQuestion);
                    }
                    testQuestion.setTyLittleQuestionList(littleQuestionList);
                }
            }

            testQuestionList.add(testQuestion);
        }

        return testQuestionList;
    }

    /**
     * Picks the adapter by the grid's id and sends the tapped question's id along with the full
     * list; a grid only exists with cells once its adapter is set, so the matching adapter is in
     * place when it is clicked.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PaperEntity entity = null;
            int viewId = parent.getId();
            if (viewId == R.id.gvChoice) {
                entity = adapterChoice.getItem(position);
            } else if (viewId == R.id.gvBlankFilling) {
                entity = adapterBlank.getItem(position);
            } else if (viewId == R.id.gvAnswer) {
                entity = adapterAnswer.getItem(position);
            }

            Intent intent = new Intent(PaperResourceDetailActivity.this,
                    PaperDetailActivity.class);
            intent.putExtra("testQuestionList",
                    (Serializable) testQuestionList);
            intent.putExtra("questionID", entity.id);
            startActivity(intent);
        }
    };

    @Override
    protected void updateCollectionStatus(boolean isCollected) {
        // Keeps the cached flag in step with the server, so the next collect-icon click calls the
        // opposite request; nothing happens before the paper has loaded.
        if (resource != null) {
            if (isCollected) {
                resource.set_sjsfsc("true");
            } else {
                resource.set_sjsfsc("false");
            }
        }
    }
}

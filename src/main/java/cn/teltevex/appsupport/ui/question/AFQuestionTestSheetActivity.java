/*
 * Answer-sheet screen that sorts the questions passed in the intent by type into choice,
 * fill-blank and short-answer grids of question numbers. onCreate reads the intent first and
 * builds the three PaperEntity lists. findView then binds each non-empty list to its own
 * NumberAdapter and hides the empty sections. All three grids share one click listener, which
 * looks up the tapped entity from that grid's adapter and hands it to itemClick, an empty hook for
 * subclasses.
 */
package cn.teltevex.appsupport.ui.question;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.bean.support.PaperEntity;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.adapter.NumberAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 答题卡
 */
public class AFQuestionTestSheetActivity extends AFBaseActivity {
    protected List<TyTestQuestion> tyTestQuestionList;// 所有题型
    protected TextView tvTitle;
    protected ArrayList<PaperEntity> choices;    //选择
    protected ArrayList<PaperEntity> blankFillings;//填空
    protected ArrayList<PaperEntity> answers;    //简答
    protected NumberAdapter adapterChoice;
    protected NumberAdapter adapterBlank;
    protected NumberAdapter adapterAnswer;
    protected TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_paper_test_sheet);
        // Must run before findView, which reads the lists built here.
        getIntentData();
        findView();
    }

    /**
     * 获取试卷内容
     */
    private void getIntentData() {
        // This is the same extra key the question activity uses for its bundle. If the extra is
        // missing, the three lists stay null and findView hides every section.
        tyTestQuestionList = (List<TyTestQuestion>) getIntent().getSerializableExtra("testQuestionList");
        if (tyTestQuestionList != null) {
            choices = new ArrayList();
            blankFillings = new ArrayList();
            answers = new ArrayList();
            for (int i = 0; i < tyTestQuestionList.size(); i++) {
                TyTestQuestion testQuestion = tyTestQuestionList.get(i);
                if (testQuestion != null) {
                    PaperEntity entity = new PaperEntity();
                    entity.questionID = testQuestion.getTestQuestionID();
                    entity.number = testQuestion.getTestQuestionNum();
                    //判断是否已作答
                    if (testQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
                        entity.isAnswerEmpty = "false";
                    } else {
                        entity.isAnswerEmpty = "true";
                    }
                    // Type "01" goes to choices, "02" to blankFillings and "03" to answers. Null
                    // entries, null types and any other code are left off the sheet. For example,
                    // a "02" question numbered 5 appears only in the fill-blank grid.
                    if (testQuestion.getTestQuestionType() != null && testQuestion.getTestQuestionType().equals("01")) {
                        choices.add(entity);
                    } else if (testQuestion.getTestQuestionType() != null && testQuestion.getTestQuestionType().equals("02")) {
                        blankFillings.add(entity);
                    } else if (testQuestion.getTestQuestionType() != null && testQuestion.getTestQuestionType().equals("03")) {
                        answers.add(entity);
                    }
                }
            }
        }
    }

    /**
     * 获取控件
     */
    private void findView() {
        // 设置toobar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null)
            mActionBar.setDisplayShowTitleEnabled(false);

        LinearLayout llyChoice = (LinearLayout) findViewById(R.id.llyChoice);
        LinearLayout llyBlankFilling = (LinearLayout) findViewById(R.id.llyBlankFilling);
        LinearLayout llyAnswer = (LinearLayout) findViewById(R.id.llyAnswer);
        GridView gvChoice = (GridView) findViewById(R.id.gvChoice);
        GridView gvBlankFilling = (GridView) findViewById(R.id.gvBlankFilling);
        GridView gvAnswer = (GridView) findViewById(R.id.gvAnswer);
        gvChoice.setOnItemClickListener(itemClickListener);
        gvBlankFilling.setOnItemClickListener(itemClickListener);
        gvAnswer.setOnItemClickListener(itemClickListener);

        // A section is shown only when its list has entries, and its adapter is created only then,
        // so the adapter fields stay null for hidden sections.
        if (choices != null && choices.size() != 0) {
            llyChoice.setVisibility(View.VISIBLE);
            adapterChoice = new NumberAdapter(this, choices);
            gvChoice.setAdapter(adapterChoice);
        } else {
            llyChoice.setVisibility(View.GONE);
        }
        if (blankFillings != null && blankFillings.size() != 0) {
            llyBlankFilling.setVisibility(View.VISIBLE);
            adapterBlank = new NumberAdapter(this, blankFillings);
            gvBlankFilling.setAdapter(adapterBlank);
        } else {
            llyBlankFilling.setVisibility(View.GONE);
        }
        if (answers != null && answers.size() != 0) {
            llyAnswer.setVisibility(View.VISIBLE);
            adapterAnswer = new NumberAdapter(this, answers);
            gvAnswer.setAdapter(adapterAnswer);
        } else {
            llyAnswer.setVisibility(View.GONE);
        }

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
    }

    /**
     * item的点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PaperEntity entity = null;
            // The grid is told apart by its view id, and each branch reads from the adapter of
            // that same grid. An unrecognised id leaves entity null.
            int viewId = parent.getId();
            if (viewId == R.id.gvChoice) {
                entity = adapterChoice.getItem(position);
            } else if (viewId == R.id.gvBlankFilling) {
                entity = adapterBlank.getItem(position);
            } else if (viewId == R.id.gvAnswer) {
                entity = adapterAnswer.getItem(position);
            }
            itemClick(entity);
        }
    };

    /**
     * Called with the tapped entry, or with null if the click came from an unrecognised grid;
     * subclasses override it.
     */
    protected void itemClick(PaperEntity entity) {

    }
}

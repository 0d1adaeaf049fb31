/*
 * Builds the header shown above a question: its type name, its number and score, and a tappable
 * view that opens the question in TyQuestionActivity. getQuestionTypeView first calls
 * getQuestionTypeViewLayout, which inflates a fresh layout and stores its TextViews in fields. The
 * fill-in code then writes into those fields, so that call has to come first. If the question
 * carries a student-answer list, the header shows the sub-question count and total score instead
 * of the number and score.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.TyQuestionActivity;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.TyMbManager;

/**
 * 功能描述:题型题目之前的 大小题布局样式
 */

public class TyQuestionTypeView extends TyQuestionBaseView {
    TextView tv_TestQuestionNum;
    TextView tv_TestQuestionScore;

    TextView tv_TestQuestionType;
    TextView  tvInvisibility;

    public TyQuestionTypeView(Context context) {
        super(context);
    }

    public View getQuestionTypeView(final TyTestQuestion tyQuestion) {

        View view = getQuestionTypeViewLayout();

        /**获取 大题型类型*/
        if (tyQuestion != null) {
            // The type code is mapped to its display name by TyMbManager.
            String testQuestionType = TyMbManager.getTextShiTiTiXingType(tyQuestion.getTestQuestionType());
            tv_TestQuestionType.setText(testQuestionType);
        }


        // 对于多小题只在大题型下标几空几，总共几分，一大题一个分值
        if (tyQuestion.getTyQuestionStudentAnswerList() != null && tyQuestion.getTyQuestionStudentAnswerList().size() > 0) {
            int size = tyQuestion.getTyQuestionStudentAnswerList().size();
            String socre = tyQuestion.getTyQuestionStudentAnswerList().get(0).getTestQuestionScore();
            if (TextUtils.isEmpty(socre)) {
                // An empty score counts as zero, so the total reads 0.0.
                socre = "0";
            }
            tv_TestQuestionNum.setText("共" + size + "小题");
            tv_TestQuestionScore.setText(" (共" + size * Float.parseFloat(socre) + "分)");

        } else {

            /**获取 题目下标几 空几*/
            if (!TextUtils.isEmpty(tyQuestion.getTestQuestionNum())) {
                tv_TestQuestionNum.setText(tyQuestion.getTestQuestionNum() + ".");
            }
            /**获取 题目分数*/
            if (!TextUtils.isEmpty(tyQuestion.getTestQuestionScore())) {
                tv_TestQuestionScore.setText("（" + tyQuestion.getTestQuestionScore() + "分)");
            }
        }

        // The question's flag alone decides whether the tappable view is hidden or shown.
        if(tyQuestion.isHideQuestionInvisibility()){
            tvInvisibility.setVisibility(View.GONE);
        }else {
            tvInvisibility.setVisibility(View.VISIBLE);
        }

        tvInvisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-double-click check stops a rapid second tap from starting a second
                // activity.
                if(!ClickUtil.isFastDoubleClick()){
                    Intent intent =new Intent(context,TyQuestionActivity.class);
                    // The activity receives the question ID under the key "questionID".
                    intent.putExtra("questionID",tyQuestion.getTestQuestionID());
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    public View getQuestionTypeViewLayout() {
        // The local starts as null, so the branch always runs. Every call inflates a new layout
        // and repoints all four fields to it.
        View view = null;
        if (view == null) {
            view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_type_layout, null);
            tv_TestQuestionType = (TextView) view.findViewById(R.id.tv_test_question_type);
            tv_TestQuestionNum = (TextView) view.findViewById(R.id.tv_test_question_num);
            tv_TestQuestionScore = (TextView) view.findViewById(R.id.tv_test_question_score);
            tvInvisibility=(TextView) view.findViewById(R.id.tvInvisibility);
        }
        return view;
    }


}

/*
 * Shows the student's own answer for a question with a result icon, a score, a marking-method text
 * and, for fill-in-blank questions, a correct button. getQuestionMyAnswerViewLayout inflates the
 * layout only once and reuses it. It renders the answer text asynchronously through LatexUtil and
 * RichText, applies setResult and wires the button to the listener. refreshMyAnswerInfo reruns
 * setResult on the same widgets, so the layout must be built first.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.appsupport.util.TyMbManager;
import cn.teltevex.appsupport.util.UserManagerUtil;

public class TyQuestionMyAnswerView extends TyQuestionBaseView {

    private ImageView iv_Result;
    private TextView tv_StudentAnswer;
    private TextView tv_StudentAnswerTitle;
    private TextView tv_Score;
    private TextView tvCorrectType;
    private Button btn_CorrectRight;
    /**
     * Cached root; once inflated, later calls reuse it and its widgets instead of inflating again.
     */
    private View view;

    public TyQuestionMyAnswerView(Context context, Bundle bundle) {
        super(context, bundle);
    }

    public View getQuestionMyAnswerViewLayout(final TyTestQuestion tyTestQuestion, final TestQuestionListener testQuestionListener) {
        if (view == null) {
            //获取显示内容的视图布局
            view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_my_answer_layout, null);
            tv_StudentAnswerTitle = (TextView) view.findViewById(R.id.footer_tv_tq_his_answer_title);
            tv_StudentAnswer = (TextView) view.findViewById(R.id.footer_tv_tq_student_answer);
            iv_Result = (ImageView) view.findViewById(R.id.footer_iv_tq_result);
            tv_Score = (TextView) view.findViewById(R.id.footer_tv_tq_score);
            tvCorrectType = (TextView) view.findViewById(R.id.tvCorrectType);

            //纠正按钮
            btn_CorrectRight = (Button) view.findViewById(R.id.btn_correct_right);
        }
        // For user type "02" the title becomes the literal text 我的答案; other types keep the title
        // the layout already has.
        if (UserManagerUtil.getUserType().equals("02")) {
            tv_StudentAnswerTitle.setText("我的答案");
        }

        //设置我的答案
        if (tyTestQuestion.getTyQuestionStudentAnswer() != null) {
            // The answer is converted asynchronously and rendered into tv_StudentAnswer when the
            // callback fires, tagged with the bundle's "tag" value; on error only a log line is
            // written. With no answer object the text view is left unchanged.
            LatexUtil.asyncAnalysisLatex(AFApplication.applicationContext, tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer(), new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String analysisResult) {
                    RichText.fromHtml(analysisResult)
                            .with(AFApplication.applicationContext)
                            .isDownload(true)
                            .setTag(bundle.getString("tag"))
                            .into(tv_StudentAnswer, null);
                }

                @Override
                public void onError(String msg) {
                    Logger.getLogger().d("--->onError：" + msg);
                }
            });
        }

        //设置对错结果
        setResult(tyTestQuestion);
        //填空题纠正对错按钮点击事件
        btn_CorrectRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each call sets a new listener, so the button reports the question from the
                // latest call; a null listener makes the click do nothing.
                if(testQuestionListener != null){
                    testQuestionListener.onFillBlankCorrect(tyTestQuestion);
                }
            }
        });
        return view;
    }

    /**
     * An empty result skips the whole method, leaving the icon, score, button and marking-method
     * views as they were.
     */
    private void setResult(TyTestQuestion tyTestQuestion) {

        //得分情况，颜色不同显示。Yellow 半对颜色。green 全对。RED全错
        if (!TextUtils.isEmpty(tyTestQuestion.getSentenceResult())) {
            String result = tyTestQuestion.getSentenceResult();
            // "1", "0" and "2" each pick an icon and one color shared by the score and
            // marking-method text; any other non-empty value changes neither but still runs the
            // visibility rules below.
            if (result.equals("1")) {
                iv_Result.setImageResource(R.drawable.icon_right_simple);
                tv_Score.setTextColor(AFApplication.applicationContext.getResources().getColor(R.color.green_1)); // 全对时字体的颜色为green
                tvCorrectType.setTextColor(AFApplication.applicationContext.getResources().getColor(R.color.green_1));
            } else if (result.equals("0")) {
                iv_Result.setImageResource(R.drawable.icon_error_simple);
                tv_Score.setTextColor(AFApplication.applicationContext.getResources().getColor(R.color.red_1)); // 全错时字体的颜色为red
                tvCorrectType.setTextColor(AFApplication.applicationContext.getResources().getColor(R.color.red_1));
            } else if (result.equals("2")) {
                iv_Result.setImageResource(R.drawable.icon_half_right_simple);
                tv_Score.setTextColor(AFApplication.applicationContext.getResources().getColor(R.color.yellow_1)); // 半对时字体颜色为yellow
                tvCorrectType.setTextColor(AFApplication.applicationContext.getResources().getColor(R.color.yellow_1));
            }

            //若为填空题、答错且允许纠正时，显示纠正按钮
            if (tyTestQuestion.getTestQuestionType().equals("02") && result.equals("0") && tyTestQuestion.isCorrectFillBlank()) {
                // Example: type "02", result "0" and correction allowed show the button and hide
                // the score; result "1" hides the button and shows the score.
                tv_Score.setVisibility(View.GONE);
                btn_CorrectRight.setVisibility(View.VISIBLE);
            } else {
                tv_Score.setVisibility(View.VISIBLE);
                btn_CorrectRight.setVisibility(View.GONE);
            }
            //设置分数
            if (TextUtils.isEmpty(tyTestQuestion.getMyScore())) {
                // An empty score stays hidden; otherwise it is shown only while the button is
                // hidden, so a visible button takes the place of the score.
                tv_Score.setVisibility(View.GONE);
            } else {
                tv_Score.setText(String.format("得分：%s分", tyTestQuestion.getMyScore()));
                tv_Score.setVisibility(btn_CorrectRight.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }

            // 填空题批阅方式
            if (tyTestQuestion.getTestQuestionType().equals("02") && tyTestQuestion.isShowCorrectType()&&!TextUtils.isEmpty(tyTestQuestion.getTyCorrectType())) {
                // Reached only for type "02" with isShowCorrectType set and a non-empty correct
                // type, so the text comes from TyMbManager's mapping of that type.
                tvCorrectType.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(tyTestQuestion.getTyCorrectType())) {
                    tvCorrectType.setText(TyMbManager.getTextPiYueFangShiType(tyTestQuestion.getTyCorrectType()));
                } else {
                    tvCorrectType.setText("");
                }
            } else {
                tvCorrectType.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 刷新我的作答结果数据
     */
    public void refreshMyAnswerInfo(TyTestQuestion tyTestQuestion) {
        // Reapplies only the result styling and visibility; the answer text is not rendered again.
        setResult(tyTestQuestion);
    }
}

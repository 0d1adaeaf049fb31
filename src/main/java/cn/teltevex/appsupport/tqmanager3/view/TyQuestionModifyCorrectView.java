/*
 * Shows a right/wrong mark for a question using four marks inside one tip row. setCorrect chooses
 * which marks are visible from the question's sentence result ("0" or "1") and from whether
 * correction clicks are enabled. refreshCorrectInfo reruns that choice on the views built by
 * initView, so initView must be called first. Only the two clickable marks get listeners, and each
 * reports the question to the listener.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;
import cn.teltevex.appsupport.ui.widget.ShadowTextView;

/**
 *  修改题目对错View
 */

public class TyQuestionModifyCorrectView extends TyQuestionBaseView {

    /**
     * Package-private root view, replaced on each initView call.
     */
    View view;
    private RelativeLayout rlCorrectTipRoot;
    private ShadowTextView ivCorrectRight;//对
    private ShadowTextView ivCorrectError;//错
    private ShadowTextView ivCorrectOkRight;//对 已收到
    private ShadowTextView ivCorrectOkError;//错 已收到

    public TyQuestionModifyCorrectView(Context context) {
        super(context);
    }

    public View initView(TyTestQuestion tyTestQuestion, TestQuestionListener testQuestionListener){

        view = LayoutInflater.from(context).inflate(R.layout.view_question_modify_correct_layout, null);

        rlCorrectTipRoot = (RelativeLayout) view.findViewById(R.id.rlCorrectTipRoot);
        ivCorrectRight = (ShadowTextView) view.findViewById(R.id.ivCorrectRight);
        ivCorrectError = (ShadowTextView) view.findViewById(R.id.ivCorrectError);
        ivCorrectOkRight = (ShadowTextView) view.findViewById(R.id.ivCorrectOkRight);
        ivCorrectOkError = (ShadowTextView) view.findViewById(R.id.ivCorrectOkError);

        // Visibility is set from the current result before the click listeners are attached.
        setCorrect(tyTestQuestion);

        ivCorrectRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both marks send the same callback, and it carries the question captured by
                // initView, not one passed later to refreshCorrectInfo.
                if(testQuestionListener != null) testQuestionListener.onQuestionCorrectTip(tyTestQuestion);
            }
        });

        ivCorrectError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(testQuestionListener != null) testQuestionListener.onQuestionCorrectTip(tyTestQuestion);
            }
        });

        return view;
    }

    /**
     * 刷新正误View
     * @param tyTestQuestion
     */
    private void setCorrect(TyTestQuestion tyTestQuestion) {
        // A null or empty result hides the whole tip row, which also guarantees correctStatus
        // below is non-null.
        if (!TextUtils.isEmpty(tyTestQuestion.getSentenceResult())) {//显示是否正误图片
            rlCorrectTipRoot.setVisibility(View.VISIBLE);
            if (tyTestQuestion.isQuestionCorrectTipEnableClick()) {//是否开放操作
                String correctStatus = tyTestQuestion.getSentenceResult();//正误标识 1：错；0：对
                // Values other than "1" or "0" change neither clickable mark, so they keep their
                // layout default or their state from a previous call.
                if (correctStatus.equals("1")) {//错误
                    ivCorrectRight.setVisibility(View.GONE);
                    ivCorrectError.setVisibility(View.VISIBLE);
                } else if (correctStatus.equals("0")) {//正确
                    ivCorrectRight.setVisibility(View.VISIBLE);
                    ivCorrectError.setVisibility(View.GONE);
                }
                // In clickable mode both acknowledged marks are always hidden.
                ivCorrectOkRight.setVisibility(View.GONE);
                ivCorrectOkError.setVisibility(View.GONE);
            } else {
                // In the read-only branch the clickable marks are hidden and the same "1"/"0"
                // result chooses between the two acknowledged marks.
                ivCorrectRight.setVisibility(View.GONE);
                ivCorrectError.setVisibility(View.GONE);
                String correctStatus = tyTestQuestion.getSentenceResult();//正误标识 1：错；0：对
                if (correctStatus.equals("1")) {//错误
                    ivCorrectOkRight.setVisibility(View.VISIBLE);
                    ivCorrectOkError.setVisibility(View.GONE);
                } else if (correctStatus.equals("0")) {//正确
                    ivCorrectOkRight.setVisibility(View.GONE);
                    ivCorrectOkError.setVisibility(View.VISIBLE);
                }
            }
        } else {
            rlCorrectTipRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新正误View
     */
    public void refreshCorrectInfo(TyTestQuestion tyTestQuestion) {
        // Only the display is refreshed; the click listeners still report the question given to
        // initView.
        setCorrect(tyTestQuestion);
    }
}

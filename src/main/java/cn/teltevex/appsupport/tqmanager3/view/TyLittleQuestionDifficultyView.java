/*
 * Builds a small header view that shows a little question's difficulty as text produced by
 * TyMbManager, or hides the row when no difficulty is set. Each initView call inflates a new view
 * and points the two fields at it.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestion;
import cn.teltevex.appsupport.util.TyMbManager;

public class TyLittleQuestionDifficultyView extends TyQuestionBaseView {
    private LinearLayout ll_LQDifficultyRoot;
    private TextView tv_LQDifficulty;

    public TyLittleQuestionDifficultyView(Context mContext) {
        super(mContext);
    }
    public View initView(TyLittleQuestion tyLittleQuestion) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_question_difficulty_layout, null);
        ll_LQDifficultyRoot = (LinearLayout) view.findViewById(R.id.header_ll_lq_difficulty_root);
        tv_LQDifficulty = (TextView) view.findViewById(R.id.header_tv_lq_difficulty);
        // An empty difficulty hides the whole row instead of showing a blank label.
        if (TextUtils.isEmpty(tyLittleQuestion.getLqDifficulty())) {
            ll_LQDifficultyRoot.setVisibility(View.GONE);
        } else {
            ll_LQDifficultyRoot.setVisibility(View.VISIBLE);
            tv_LQDifficulty.setText(TyMbManager.getTextNanDuType(tyLittleQuestion.getLqDifficulty()));
        }
        return view;
    }
}

/*
 * Builds a header row showing the ability requirement of either a whole test question or a little
 * question, as text from TestQuestionUtil.analysisAbilityRequire. The row is hidden when the
 * requirement is empty. Both overloads inflate the same layout with the application context and
 * differ only in which getter supplies the raw value. Each call inflates a new view and points the
 * fields at it, so the fields refer to the last view built.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager.TestQuestionUtil;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestion;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;

public class TyQuestionAbilityRequireView extends TyQuestionBaseView {
    private LinearLayout ll_LQAbilityRequireRoot;
    private TextView tv_LQAbilityRequire;

    public TyQuestionAbilityRequireView(Context mContext) {
        super(mContext);
    }

    /**
     * Reads the requirement of the whole test question.
     */
    public View initView(TyTestQuestion tyTestQuestion) {
        View view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_ability_require_layout, null);
        ll_LQAbilityRequireRoot = (LinearLayout) view.findViewById(R.id.header_ll_lq_ability_require_root);
        tv_LQAbilityRequire = (TextView) view.findViewById(R.id.header_tv_lq_ability_require);
        if (TextUtils.isEmpty(tyTestQuestion.getTyAbilityRequire())) {
            ll_LQAbilityRequireRoot.setVisibility(View.GONE);
        } else {
            ll_LQAbilityRequireRoot.setVisibility(View.VISIBLE);
            // Inflation uses the application context, but the text is built with the context given
            // to the constructor.
            tv_LQAbilityRequire.setText(TestQuestionUtil.analysisAbilityRequire(context, tyTestQuestion.getTyAbilityRequire()));
        }
        return view;
    }

    /**
     * Same steps as the other overload, but reads the little question's requirement.
     */
    public View initView(TyLittleQuestion tyLittleQuestion) {
        View view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_ability_require_layout, null);
        ll_LQAbilityRequireRoot = (LinearLayout) view.findViewById(R.id.header_ll_lq_ability_require_root);
        tv_LQAbilityRequire = (TextView) view.findViewById(R.id.header_tv_lq_ability_require);
        if (TextUtils.isEmpty(tyLittleQuestion.getAbilityRequire())) {
            ll_LQAbilityRequireRoot.setVisibility(View.GONE);
        } else {
            ll_LQAbilityRequireRoot.setVisibility(View.VISIBLE);
            tv_LQAbilityRequire.setText(TestQuestionUtil.analysisAbilityRequire(context,tyLittleQuestion.getAbilityRequire()));
        }
        return view;
    }
}

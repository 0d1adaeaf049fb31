/*
 * Shows one common-problem detail: onCreate reads the id and name from the Intent, binds the
 * toolbar and title, then requests the detail from the feedback API. A successful answer's content
 * first goes through LatexUtil, and the result is rendered as HTML into tvProblemDetail by
 * RichText under the tag "CommonProblem". onDestroy clears that same tag.
 */
package cn.teltevex.appsupport.ui.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.afframework.component.richtext.RichTextManager;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.LatexUtil;

import melmetix.feedback.api.GetCjwtxxDetail;

/**
 * 功能描述：常见问题详情页面
 */
public class CommonProblemDetailActivity extends AFBaseActivity {
    TextView tvTitle;
    TextView tvProblemDetail;
    private String categoryID;
    private String categoryName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem_detail);
        // Must run before findView and getProblem, which read categoryName and categoryID.
        getIntentData();
        findView();
        getProblem();
    }

    private void getIntentData() {
        categoryID = getIntent().getStringExtra("categoryID");
        categoryName = getIntent().getStringExtra("categoryName");
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvProblemDetail = (TextView) findViewById(R.id.tvProblemDetail);
        // A null or empty name leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(categoryName)) {
            tvTitle.setText(categoryName);
        }
    }

    /**
     * 获取问题详情
     */
    private void getProblem() {
        GetCjwtxxDetail.InParam inParam = new GetCjwtxxDetail.InParam();
        inParam.set_logintype("01");
        // categoryID may be null if the Intent lacked the extra; it is passed on unchecked.
        inParam.set_id(categoryID);
        GetCjwtxxDetail.execute(inParam, new GetCjwtxxDetail.ResultListener() {
            @Override
            public void onSuccess(GetCjwtxxDetail.OutParam outParam) {
                // Success is a string compare: an isSuccess other than exactly "true", or null
                // data, drops the response with nothing shown.
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && outParam.get_data() != null) {
                    GetCjwtxxDetail.Data question = outParam.get_data();
                    if (question != null && question.get_wjnr() != null) {
                        // Content is processed by LatexUtil asynchronously; rendering happens only
                        // in its callback.
                        LatexUtil.asyncAnalysisLatex(mContext, question.get_wjnr(),
                                new LatexUtil.LatexCallback() {
                                    @Override
                                    public void onAnalysisLatex(String content) {
                                        // The "CommonProblem" tag must match the one cleared in
                                        // onDestroy.
                                        RichText.fromHtml(content).with(mContext).isDownload(true).isResize(false).setTag("CommonProblem").into(tvProblemDetail, null);
                                    }

                                    @Override
                                    public void onError(String err) {
                                        // A processing failure is only logged; the detail text
                                        // stays empty.
                                        Logger.getLogger().d("--->onError：" + err);
                                    }
                                });

                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases RichText work registered under the tag used when rendering.
        RichTextManager.clear("CommonProblem");
    }
}

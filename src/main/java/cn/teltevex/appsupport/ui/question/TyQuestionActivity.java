/*
 * Web screen that asks the server through GetSTDZ for a base address, appends the questionID extra
 * and loads the result into the inherited webView, titled 原题. A failed call or an unsuccessful
 * reply ends in a toast whose text comes from MelmeTixMsgCodeUtil.
 */
package cn.teltevex.appsupport.ui.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.ui.TyWebActivity;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;

import melmetix.homework.api.GetSTDZ;

/**
 * The original of a question (extra "questionID"): the question page address comes from the
 * server (getSTDZ); the question's id is appended to it and the page is shown.
 */
public class TyQuestionActivity extends TyWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("原题");
        // Read once and captured as final so the callback can use it.
        final String questionID = getIntent().getStringExtra("questionID");
        GetSTDZ.execute(new GetSTDZ.InParam(), new GetSTDZ.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("获取原题地址失败：" + s);
                Toast.makeText(mContext, MelmeTixMsgCodeUtil.getMsgDetail(mContext, ""), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetSTDZ.OutParam outParam) {
                // The reply arrives after the call returns, so a screen that is already closing is
                // left alone.
                if (isFinishing()) {
                    return;
                }
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && !TextUtils.isEmpty(outParam.get_data())) {
                    // The id is appended with nothing in between. For example, data A and id 42
                    // load A42, and a missing extra loads data alone.
                    webView.loadUrl(outParam.get_data() + (questionID == null ? "" : questionID));
                } else {
                    // A null reply or null code is passed on as an empty code.
                    String code = outParam == null || outParam.get_msgCode() == null ? "" : outParam.get_msgCode();
                    Toast.makeText(mContext, MelmeTixMsgCodeUtil.getMsgDetail(mContext, code), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}

/*
 * Shows the weekend column's description screen, which asks the server for the column details
 * under the code "zmkj" and then shows them in one of two ways. If the response has a URL, the
 * page loads in an embedded WebView. Otherwise the description text is rendered as rich HTML in a
 * scrolling TextView, with LaTeX formulas converted first when the text contains "$". A subscribe
 * button opens the subscription screen for the same column code. The views must be bound in
 * findView before the request is sent, because the result callbacks write straight into them.
 */
package cn.teltevex.melmetix.weekend.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.pay.SubscribeActivity;
import cn.teltevex.appsupport.ui.widget.SuperTextView;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.melmetix.weekend.R;

import melmetix.pay.api.GetZmkjQfjcZlXq;

/**
 * 周末专栏说明页面
 */
public class WeekendColumnDescriptionActivity extends AFBaseActivity {

    /**
     * Container for the WebView, the alternative to svSubscribeInfo; after a successful response
     * exactly one of the two is set VISIBLE.
     */
    private LinearLayout llWebViewLayout;
    private SuperTextView tvSubscribe;//订阅按钮
    private TextView tvSubscribeInfo;//订阅详情
    private TextView tvTitle;
    private ScrollView svSubscribeInfo;

    private ProgressBar progressbar;
    private WebView webView;//显示详细内容

    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekend_column_description);

        // Runs before the request so that every view field the callbacks touch is already
        // assigned.
        findView();
        getColumnDescription(); //获取周末专栏描述信息
    }


    /**
     *初始化控件
     */
    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        llWebViewLayout = (LinearLayout) findViewById(R.id.llWebViewLayout);
        tvSubscribe = (SuperTextView) findViewById(R.id.tvSubscribe);
        tvSubscribeInfo = (TextView) findViewById(R.id.tvSubscribeInfo);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        svSubscribeInfo = (ScrollView) findViewById(R.id.svSubscribeInfo);

        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.webview);
        // Called only after webView is assigned; earlier, the null check inside setWebView would
        // skip all setup.
        setWebView();

        tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到订阅页面
                Intent intent = new Intent(mContext, SubscribeActivity.class);
                // Uses the same column code "zmkj" that getColumnDescription sends, so the
                // subscription screen opens for the column described here.
                intent.putExtra("gnCode", "zmkj");
                startActivity(intent);

            }
        });
    }

    /**
     * 设置WebView
     */
    @SuppressLint("JavascriptInterface")
    private void setWebView() {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true); //是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
            webSettings.setDefaultFontSize(14); //设置字体默认大小
            webSettings.setDefaultTextEncodingName("utf-8");

            webView.setWebViewClient(new MyWebViewClient());//处理页面跳转
            webView.setWebChromeClient(new MyWebChromeClient());//显示加载进度

            webView.requestFocus();//触摸焦点起作用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The activity itself is exposed to page scripts under the name "webview", but
                // only on API 17 and above; older devices get no interface.
                webView.addJavascriptInterface(this, "webview");
            }
        }

    }

    /**
     * 获取周末专栏描述信息
     */
    private void getColumnDescription() {
        GetZmkjQfjcZlXq.InParam inParam = new GetZmkjQfjcZlXq.InParam();
        inParam.set_gncode("zmkj");
        GetZmkjQfjcZlXq.execute(inParam, new GetZmkjQfjcZlXq.ResultListener() {
            @Override
            public void onError(String s) {
                // A failed request shows the message looked up for an empty code; the error text s
                // is not shown.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetZmkjQfjcZlXq.OutParam outParam) {
                // Success needs both a non-null response and the exact string "true" in isSuccess;
                // anything else falls through to the message branch.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    GetZmkjQfjcZlXq.Data data = outParam.get_data();
                    // A non-empty zlurl chooses web mode; an empty or null URL chooses the text
                    // description in zlsm.
                    if (!TextUtils.isEmpty(data.get_zlurl())) {
                        llWebViewLayout.setVisibility(View.VISIBLE);
                        svSubscribeInfo.setVisibility(View.GONE);
                        webView.loadUrl(data.get_zlurl());
                    } else {
                        llWebViewLayout.setVisibility(View.GONE);
                        svSubscribeInfo.setVisibility(View.VISIBLE);
                        setSubscribeInfo(mContext, data.get_zlsm());
                    }
                } else {
                    // Shows the message for the server's msgCode, or for an empty code when there
                    // was no response at all.
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * 在textview显示专栏描述信息
     */
    private void setSubscribeInfo(Context context, String columnDescription) {
        //是否有latex公式
        if (columnDescription.contains("$")) {
            // LaTeX conversion runs asynchronously, and the converted HTML is rendered only inside
            // the callback; on failure the error is only logged and the TextView keeps its
            // previous content.
            LatexUtil.asyncAnalysisLatex(context, columnDescription, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String s) {
                    RichText.fromHtml(s).with(context).isDownload(true).isResize(false)
                            .setTag("questionAnalysis")
                            .into(tvSubscribeInfo, null);
                }

                @Override
                public void onError(String s) {
                    Logger.getLogger().d("--->onError：" + s );
                }
            });

        } else {
            // Text without "$" is treated as plain HTML and rendered directly, with image download
            // on and resizing off.
            RichText.fromHtml(columnDescription).with(context).isDownload(true).isResize(false)
                    .setTag("questionAnalysis")
                    .into(tvSubscribeInfo, null);

        }

    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar hides. A later navigation reports lower progress (for example 10),
            // which makes the bar visible again before its value is set, so each page load shows
            // its own progress.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                if (progressbar.getVisibility() == View.GONE)
                    progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(newProgress);
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps every link inside this
            // WebView rather than handing it to an outside browser.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only defers to the default behavior; nothing happens here when a page finishes.
            super.onPageFinished(view, url);
        }
    }

}

/*
 * Shows a column description screen. onCreate inflates the layout, binds the views, requests the
 * description through GetZmkjQfjcZlXq and subscribes to RefreshPaySuccessEvent on RxBus. When the
 * request succeeds, either a WebView loads the returned URL or a scroll view shows rich text,
 * which first goes through LaTeX conversion when it contains "$". The subscribe button opens
 * SubscribeActivity, and a later pay-success or finish event closes this screen. onDestroy
 * releases the bus subscription.
 */
package cn.teltevex.melmetix.thousandthtest.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import cn.teltevex.appsupport.event.RefreshPaySuccessEvent;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.pay.SubscribeActivity;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.melmetix.thousandthtest.R;

import rx.Subscription;
import rx.functions.Action1;

import melmetix.pay.api.GetZmkjQfjcZlXq;

public class ThousandthTestColumnDescriptionActivity extends AFBaseActivity {

    private WebView webView;
    private ProgressBar progressbar;
    private TextView tvTitle, tvSubscribe;
    private TextView tvSubscribeInfo;
    private ScrollView svSubscribeInfo;
    private String url;
    /**
     * Kept so that onDestroy can unsubscribe from the bus once this activity is gone.
     */
    private Subscription rxSbscription2;
    private LinearLayout llWebViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianfen_column_description);
        // Views must be bound before the request starts, because its callback writes to
        // llWebViewLayout, svSubscribeInfo, webView and tvSubscribeInfo.
        findView();

        getColumnDescription();
        rxSbscription2 = RxBus.getInstance().toObservable(RefreshPaySuccessEvent.class).subscribe(new Action1<RefreshPaySuccessEvent>() {
            @Override
            public void call(RefreshPaySuccessEvent refreshProductSuccessEvent) {
                // Either flag ends this screen, so after a payment the user returns past this
                // screen rather than to it.
                if (refreshProductSuccessEvent.isPaySuccess || refreshProductSuccessEvent.isFinish) {
                    ThousandthTestColumnDescriptionActivity.this.finish();
                }
            }
        });
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        llWebViewLayout = (LinearLayout) findViewById(R.id.llWebViewLayout);
        tvSubscribe = (TextView) findViewById(R.id.tvSubscribe);
        tvSubscribeInfo = (TextView) findViewById(R.id.tvSubscribeInfo);
        svSubscribeInfo = (ScrollView) findViewById(R.id.svSubscribeInfo);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.webview);
        setWebView();

        tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SubscribeActivity.class);
                // Passes the same "qfjc" code that getColumnDescription sends as gncode.
                intent.putExtra("gnCode", "qfjc");
                startActivity(intent);

            }
        });
    }

    /**
     * 设置WebView的属性
     */
    @SuppressLint("JavascriptInterface")
    private void setWebView() {
        // Guards against the layout lacking the webview id, which would leave findViewById
        // returning null.
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            // JavaScript is enabled because the loaded column page is an arbitrary remote URL that
            // may rely on scripts.
            webSettings.setJavaScriptEnabled(true); // 打开js解析
            webSettings.setDefaultFontSize(14);
            webSettings.setDefaultTextEncodingName("utf-8");

            webView.setWebViewClient(new MyWebViewClient());
            webView.setWebChromeClient(new MyWebChromeClient());
            webView.requestFocus();//触摸焦点起作用
        }
    }

    private void getColumnDescription() {
        GetZmkjQfjcZlXq.InParam inParam = new GetZmkjQfjcZlXq.InParam();
        inParam.set_gncode("qfjc");
        // The listener reports back in one of two ways: onError for a failed call, or onSuccess
        // with an OutParam whose own success flag still has to be checked.
        GetZmkjQfjcZlXq.execute(inParam, new GetZmkjQfjcZlXq.ResultListener() {

            @Override
            public void onError(String errMsg) {
                // errMsg is not displayed; the toast text is whatever MelmeTixMsgCodeUtil returns
                // for an empty code.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetZmkjQfjcZlXq.OutParam outParam) {
                // Only the exact string "true" counts as success. A null outParam, or a flag such
                // as "false" or null, falls to the else branch and shows the message for the
                // returned msgCode.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {

                    GetZmkjQfjcZlXq.Data data = outParam.get_data();
                    // A non-empty zlurl wins, so the page is shown in the WebView and the text
                    // area is hidden. For an empty or null zlurl the layouts swap and zlsm is
                    // rendered as text instead.
                    if (!TextUtils.isEmpty(data.get_zlurl())) {
                        llWebViewLayout.setVisibility(View.VISIBLE);
                        svSubscribeInfo.setVisibility(View.GONE);
                        webView.loadUrl(data.get_zlurl());
                    } else {
                        llWebViewLayout.setVisibility(View.GONE);
                        svSubscribeInfo.setVisibility(View.VISIBLE);
                        // A null zlsm is replaced with "", because setSubscribeInfo calls contains
                        // on the content.
                        setSubscribeInfo(mContext, data.get_zlsm() == null ? "" : data.get_zlsm());
                    }

                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setSubscribeInfo(final Context context, String content) {
        // A "$" is treated as a sign of LaTeX. Conversion runs asynchronously and the text view is
        // filled only in the callback. On error the failure is just logged and tvSubscribeInfo
        // keeps its previous text.
        if (content.contains("$")) {
            LatexUtil.asyncAnalysisLatex(context, content, new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String content) {
                    RichText.fromHtml(content)
                            .with(context)
                            .isDownload(true)
                            .isResize(false)
                            .setTag("questionAnalysis").into(tvSubscribeInfo, null);
                }

                @Override
                public void onError(String errMsg) {
                    Logger.getLogger().d("--->onError：" + errMsg);
                }
            });
        } else {
            // Without "$" the HTML is rendered straight away, with the same RichText options as
            // the converted path.
            RichText.fromHtml(content)
                    .with(context)
                    .isDownload(true)
                    .isResize(false)
                    .setTag("questionAnalysis").into(tvSubscribeInfo, null);
        }
    }

    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden. Any other value re-shows it if it was hidden and sets its
            // progress, so at 40 the bar is visible at 40, and a following navigation starting at
            // 10 brings it back.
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
            //自己处理Url网址
            view.loadUrl(url);
            // Loading the URL in this view and returning true keeps followed links inside the
            // WebView instead of handing them to an external browser.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips subscriptions that are already released, and unsubscribing stops events
        // from reaching a destroyed activity.
        if (rxSbscription2 != null && !rxSbscription2.isUnsubscribed()) {
            rxSbscription2.unsubscribe();
        }
    }
}

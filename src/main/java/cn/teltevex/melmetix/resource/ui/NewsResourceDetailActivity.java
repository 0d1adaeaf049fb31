/*
 * Shows an article resource's detail on top of the shared detail screen. initViewStub inflates a
 * WebView and configures it. onCreate hides downloads, wires the collect icon and requests the
 * detail. On success the header, counters and collect state are filled, and the article HTML is
 * wrapped in a mobile page and loaded into the WebView. resource caches the fetched data for the
 * collect click and updateCollectionStatus. onDestroy detaches the inflated view and destroys the
 * WebView.
 */
package cn.teltevex.melmetix.resource.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;

import melmetix.resource.api.GetResourceDetail;

/**
 * Description : 文章类型资源详情
 */
public class NewsResourceDetailActivity extends ResourceDetailAbstractActivity {
    /**
     * Root of the inflated stub; onDestroy removes it from its parent before destroying the
     * WebView.
     */
    private View newsView;
    private WebView webView;
    /**
     * Fetched detail, null until the success callback; its sfsc flag decides whether a click
     * collects or cancels.
     */
    private GetResourceDetail.Data resource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Articles have no download area for any user type.
        llDownloadLayout.setVisibility(View.GONE);
        ivCollect.setOnClickListener(new View.OnClickListener() {//收藏
            @Override
            public void onClick(View v) {
                // Does nothing until the detail has loaded or when the flag is neither "true" nor
                // "false".
                if (resource != null && "true".equals(resource.get_sfsc())) {//已经收藏了点击取消收藏
                    cancelCollectResource();
                } else if (resource != null && "false".equals(resource.get_sfsc())) {//没有收藏点击收藏
                    collectResource();
                }
            }
        });
        // The WebView is already set up here, so loadWebviewData can run as soon as the reply
        // arrives.
        getNewDetail(resourceID);
    }

    @Override
    protected void initViewStub(ViewStub subView) {
        subView.setLayoutResource(R.layout.activity_news_resource_detail);
        newsView = subView.inflate();
        // The WebView is null if the layout has no view with this id, which is why setWebView and
        // onDestroy check it.
        webView = (WebView) newsView.findViewById(R.id.webView);
        setWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void setWebView() {
        if (webView != null) {
            //允许webView应用JS脚本
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            //字体大小
            webSettings.setDefaultFontSize(14);
            //解码
            webSettings.setDefaultTextEncodingName("utf-8");
            //设置WebViewClient,重写WebViewClient类
            webView.setWebViewClient(new MyWebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            webView.requestFocus();
            // Below API 17 a bridge hands every public method to the article's scripts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.addJavascriptInterface(this, "webview");
            }
        }
    }

    /**
     * Inserts the fragment unchanged into a full page: the viewport fixes the scale to the device
     * width, and the CSS caps images at the screen width so wide pictures do not overflow. A null
     * fragment becomes the literal text "null" through string concatenation.
     */
    private void loadWebviewData(String noteContent) {
        String html =
                "<!DOCTYPE html><html>" +
                        "<head lang=\"en\">" +
                        "<meta charset=\"UTF-8\">" +
                        "<meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=1, user-scalable=no, width=device-width\">" +
                        "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                        "</head>" +
                        "<body>" +
                        noteContent +
                        "</body></html>";

        if (webView != null) {
            // With a null base URL the page loads as about:blank, so relative paths in the article
            // have nothing to resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    /**
     * Same request as the file-type detail: resource id, login id, and sfls "0" for type "02" or
     * "1" for type "01".
     */
    private void getNewDetail(String resourceID) {
        //获取文章资源详情接口
        GetResourceDetail.InParam inParam = new GetResourceDetail.InParam();
        inParam.set_zyid(resourceID);
        inParam.set_loginid(UserManagerUtil.getloginID());
        if (UserManagerUtil.getUserType().equals("02")) {
            inParam.set_sfls("0");
        } else if (UserManagerUtil.getUserType().equals("01")) {
            inParam.set_sfls("1");
        }

        GetResourceDetail.execute(inParam, new GetResourceDetail.ResultListener() {
            @Override
            public void onError(String message) {
                // A transport error leaves the screen open with only a toast.
                Logger.getLogger().e("获取文章资源失败: " + message);
                Toast.makeText(NewsResourceDetailActivity.this, "获取文章资源失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetResourceDetail.OutParam outParam) {
                // A null reply, a success flag other than "true", or missing data close the screen
                // after showing the looked-up message.
                if (outParam == null || !"true".equals(outParam.get_isSuccess()) //接口返回失败
                        || outParam.get_data() == null) {//没有获取到详情
                    Logger.getLogger().e("获取文章资源失败");
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(NewsResourceDetailActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(NewsResourceDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();
                } else { //接口返回成功并且数据不为空
                    setNewsResourceDetail(outParam.get_data());
                }
            }
        });
    }

    /**
     * Fills only the watch and like counters, since articles have no download count, and leaves
     * them unchanged for other user types.
     */
    private void setNewsResourceDetail(GetResourceDetail.Data newsResource) {
        resource = newsResource;
        tvName.setText(newsResource.get_zymc());
        tvAuthor.setText(newsResource.get_creatername());
        tvTime.setText(newsResource.get_creatertime());

        if (UserManagerUtil.getUserType().equals("02")) {
            tvWatchCount.setText(newsResource.get_xsgks());
            tvLikeCount.setText(newsResource.get_xsscs());
        } else if (UserManagerUtil.getUserType().equals("01")) {
            tvWatchCount.setText(newsResource.get_lsgks());
            tvLikeCount.setText(newsResource.get_lsscs());
        }

        // Only the exact string "true" marks the icon as collected.
        if (newsResource.get_sfsc() != null && newsResource.get_sfsc().equals("true")) {
            ivCollect.setSelected(true);
        } else {
            ivCollect.setSelected(false);
        }
        // The article body is the HTML fragment in wzsjdnr.
        loadWebviewData(newsResource.get_wzsjdnr());
    }

    /**
     * Keeps every link the user follows inside this WebView: it loads the URL itself and returns
     * true so the system does not hand it to another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // No extra work on page finish beyond the default.
            super.onPageFinished(view, url);
        }
    }

    @Override
    protected void updateCollectionStatus(boolean isCollected) {
        if (resource != null) {
            if (isCollected) {
                resource.set_sfsc("true");
            } else {
                resource.set_sfsc("false");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from the view hierarchy before destroy(), which Android
        // requires. Its child views and history are cleared first.
        super.onDestroy();
        if (webView != null) {
            ViewGroup viewGroup = (ViewGroup) newsView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(newsView);
            }

            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }
    }
}

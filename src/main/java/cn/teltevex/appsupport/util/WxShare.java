package cn.teltevex.appsupport.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to a WeChat chat (e.g. an order for someone else to pay), in the manner of
 * WXPay: init(context, appid) once, then startUrl(url, title, description, callback); WeChat's
 * answer comes back through onResp(errCode) from the app's WeChat callback activity. Without WeChat
 * on the device the callback gets onError(NO_OR_LOW_WX) at once.
 */
public class WxShare {
    /** WeChat missing or too old. */
    public static final int NO_OR_LOW_WX = 1;
    /** The share request could not be sent. */
    public static final int ERROR_SHARE_PARAM = 2;
    /** WeChat reported a failure. */
    public static final int ERROR_SHARE = 3;

    private static WxShare mWxShare;
    private IWXAPI mWXApi;
    private WXShareResultCallBack mCallback;

    private WxShare(Context context, String wx_appid) {
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(wx_appid);
    }

    public static void init(Context context, String wx_appid) {
        if (mWxShare == null) {
            mWxShare = new WxShare(context, wx_appid);
        }
    }

    public static WxShare getInstance() {
        return mWxShare;
    }

    public void startUrl(String url, String title, String description, WXShareResultCallBack cb) {
        mCallback = cb;
        if (!mWXApi.isWXAppInstalled()) {
            answer(NO_OR_LOW_WX);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (!mWXApi.sendReq(req)) {
            answer(ERROR_SHARE_PARAM);
        }
    }

    private void answer(int errorCode) {
        WXShareResultCallBack cb = mCallback;
        mCallback = null;
        if (cb != null) {
            cb.onError(errorCode);
        }
    }

    /**
     * WeChat's answer, handed on by the app's WeChat callback activity.
     */
    public void onResp(int error_code) {
        WXShareResultCallBack cb = mCallback;
        mCallback = null;
        if (cb == null) {
            return;
        }
        if (error_code == BaseResp.ErrCode.ERR_OK) {
            cb.onSuccess();
        } else if (error_code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            cb.onCancel();
        } else {
            cb.onError(ERROR_SHARE);
        }
    }

    public interface WXShareResultCallBack {
        void onSuccess();

        void onError(int errCode);

        void onCancel();
    }
}

/*
 * Wraps the WeChat open SDK to launch an app payment and report its outcome to one caller
 * callback. init creates a process-wide instance once and registers the app ID. startWXPay stores
 * the callback, validates the order fields, builds a PayReq and sends it. The result code that the
 * app's IWXAPIEventHandler receives must be passed to onResp, which maps it to onSuccess, onError
 * or onCancel and then drops the callback. onDestroy clears the instance so init can create a new
 * one.
 */
package cn.teltevex.appsupport.util;

import android.content.Context;
import android.text.TextUtils;

import cn.teltevex.appsupport.event.WeChatPayEntity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付工具类
 * 使用方法：
 * 1.在使用前调用init(Context context, String wx_appid)注册为微信支付；
 * 2.由于启动微信sdk是通过调用handleIntent(Intent intent, IWXAPIEventHandler handler)方法，所以必须继承IWXAPIEventHandler接口，且调用的类必须与项目中微信回调类的包名一致，用来接收微信SDK返回";
 * 3.在onResp方法中调用WXPay.getInstance().onResp(resp.errCode);调用此方法将根据调用startWXPay(WeChatPayEntity weChatPayEntity, WXPayResultCallBack cb)传入的回调；
 * 4.当不再使用微信支付的时候，请调用onDestroy，终止功能
 */

/**
 * 微信支付插件封装
 */
public class WXPay {
    /**
     * 手机未安装微信或微信版本过低
     */
    public static final int NO_OR_LOW_WX = 1;
    /**
     * 支付参数错误
     */
    public static final int ERROR_PAY_PARAM = 2;
    /**
     * 支付失败
     */
    public static final int ERROR_PAY = 3;

    /**
     * Set only by init and cleared by onDestroy, so getInstance returns null before init or after
     * onDestroy.
     */
    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    private Context context;

    public WXPay(Context context, String wx_appid) {
        this.context = context;
        mWXApi = WXAPIFactory.createWXAPI(context, null);
        mWXApi.registerApp(wx_appid);
    }

    public static void init(Context context, String wx_appid) {
        // A second init with a different app ID is ignored while an instance exists.
        if (mWXPay == null) {
            mWXPay = new WXPay(context, wx_appid);
        }
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    public void startWXPay(WeChatPayEntity weChatPayEntity, WXPayResultCallBack cb) {
        // Stored before any check, so a callback still pending from an earlier call is replaced
        // and never notified.
        mCallback = cb;
        if (!check()) {
            if (mCallback != null) {
                mCallback.onError(NO_OR_LOW_WX);
            }
        } else if (!TextUtils.isEmpty(weChatPayEntity.appid)
                && !TextUtils.isEmpty(weChatPayEntity.partnerid)
                && !TextUtils.isEmpty(weChatPayEntity.prepayid)
                && !TextUtils.isEmpty(weChatPayEntity.noncestr)
                && !TextUtils.isEmpty(weChatPayEntity.timestamp)
                && !TextUtils.isEmpty(weChatPayEntity.sign)) {
            PayReq req = new PayReq();
            req.appId = weChatPayEntity.appid;
            req.partnerId = weChatPayEntity.partnerid;
            req.prepayId = weChatPayEntity.prepayid;
            // Fixed package value for app payments; the other six fields are copied from the
            // entity only after all of them pass the non-empty checks.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = weChatPayEntity.noncestr;
            req.timeStamp = weChatPayEntity.timestamp;
            req.sign = weChatPayEntity.sign;
            mWXApi.sendReq(req);
        } else {
            if (mCallback != null) {
                mCallback.onError(ERROR_PAY_PARAM);
            }
        }
    }

    /**
     * 回调处理，将在调用处的IWXAPIEventHandler接口中调用onResp，传出微信支付结果，通知对应的逻辑回调，包括支付成功、支付失败、用户手动取消支付三种状态
     */

    public void onResp(int error_code) {
        if (mCallback != null) {
            if (error_code == BaseResp.ErrCode.ERR_OK) {
                mCallback.onSuccess();
            } else if (error_code == BaseResp.ErrCode.ERR_COMM) {
                mCallback.onError(ERROR_PAY);
            } else if (error_code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                mCallback.onCancel();
            }
            // Clearing makes each callback fire at most once; a code other than the three handled
            // still clears it without notifying.
            mCallback = null;
        }
    }

    /**
     * 传入回调，根据支付结果来进行相关处理
     */
    private WXPayResultCallBack mCallback;

    public interface WXPayResultCallBack {
        void onSuccess();
        void onError(int error_code);
        void onCancel();
    }

    /**
     * 检查微信是否支持支付功能
     */
    private boolean check() {
        // Payment needs WeChat both installed and reporting a supported API level of at least
        // 0x22000001.
        return mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= 0x22000001;
    }

    /**
     * 销毁api
     */
    public void onDestroy() {
        mWXApi = null;
        mWXPay = null;
    }

}

/*
 * Registers one receiver for screen on, screen off and user present (unlock) broadcasts in begin()
 * and forwards each to the listener given there; unregisterListener() drops the listener and
 * unregisters the receiver.
 */
package cn.teltevex.pushsdk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 屏幕状态监听：亮屏、灭屏、解锁的系统广播转给 {@link ScreenStateListener}。
 */
public class ScreenListener {
    private Context mContext;
    private ScreenBroadcastReceiver mScreenReceiver;
    private ScreenStateListener mScreenStateListener;

    /**
     * The receiver is created once and reused by every begin() call.
     */
    public ScreenListener(Context context) {
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
    }

    /**
     * 开始监听屏幕状态
     */
    public void begin(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    /**
     * 停止监听屏幕状态
     */
    public void unregisterListener() {
        // Cleared first, so a broadcast still delivered after this point is ignored by onReceive.
        mScreenStateListener = null;
        // Unregistering a receiver that is not registered, e.g. before begin() or a second time,
        // throws IllegalArgumentException, which is swallowed.
        try {
            mContext.unregisterReceiver(mScreenReceiver);
        } catch (IllegalArgumentException e) {
            // 接收器已不在注册中（如上下文已销毁）
        }
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Nothing is forwarded without a listener or an action; other actions fall through the
            // checks below.
            if (null == mScreenStateListener || null == action) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mScreenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mScreenStateListener.onUserPresent();
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}

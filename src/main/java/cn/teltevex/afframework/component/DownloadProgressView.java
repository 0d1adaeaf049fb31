/*
 * Shows a draggable floating window, held as one shared instance, with a tip, a percentage and a
 * downloaded/total text. The constructor builds the layout with setContentView and stores it in
 * the base class's view. show from FloatViewBase must run before any touch or change call, because
 * those use the layoutParams and windowManager it creates. setGravity runs inside the base
 * constructor and caches the display metrics used for snapping. release clears the shared instance
 * so that the next getInstance builds a new one.
 */
package cn.teltevex.afframework.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.R;
import cn.teltevex.aflibraries.utils.DeviceInfoUtil;
import cn.teltevex.aflibraries.utils.Logger;

public class DownloadProgressView extends FloatViewBase {
    public static DownloadProgressView downloadProgressView;
    private LinearLayout ll_DownloadRoot;
    private TextView tv_Tip;
    private TextView tv_Progress;
    private TextView tv_DownloadedAndTotal;

    /**
     * Synchronized lazy creation; the context from the first call is the one kept.
     */
    public static synchronized DownloadProgressView getInstance(Context context) {
        if (downloadProgressView == null) {
            downloadProgressView = new DownloadProgressView(context);
        }
        return downloadProgressView;
    }

    public DownloadProgressView(@NonNull Context context) {
        super(context);
        // Assigned after super returns, because setContentView inflates with the context the base
        // constructor stores.
        view = setContentView();
    }

    @Override
    protected View setContentView() {
        View view = View.inflate(context, R.layout.view_download_progress, null);
        ll_DownloadRoot = (LinearLayout) view.findViewById(R.id.ll_download_root);
        tv_Tip = (TextView) view.findViewById(R.id.tv_download_tip);
        tv_Progress = (TextView) view.findViewById(R.id.tv_progress);
        tv_DownloadedAndTotal = (TextView) view.findViewById(R.id.tv_downloaded_and_total);

        ll_DownloadRoot.setOnTouchListener(touchListener);
        view.setTag("download");
        return view;
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // On release the window snaps to the nearest corner by comparing with half the
                // screen: on a 1080-pixel width, x = 600 becomes 1080 and x = 400 becomes 0.
                case MotionEvent.ACTION_UP:
                    if (layoutParams.x <= displayMetrics.widthPixels / 2) {
                        layoutParams.x = 0;
                    } else {
                        layoutParams.x = displayMetrics.widthPixels;
                    }
                    if (layoutParams.y <= displayMetrics.heightPixels / 2) {
                        layoutParams.y = 0;
                    } else {
                        layoutParams.y = displayMetrics.heightPixels;
                    }
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int id = v.getId();
                    if (id == R.id.ll_download_root) {
                        // While dragging, the view is centred under the finger and lifted a
                        // further 30 pixels.
                        layoutParams.x = (int) event.getRawX()
                                - view.getMeasuredWidth() / 2;
                        layoutParams.y = (int) event.getRawY()
                                - view.getMeasuredHeight() / 2 - 30;
                        windowManager.updateViewLayout(view, layoutParams);
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so a click listener set through
            // setRootClickListener still fires.
            return false;
        }
    };

    public void setRootClickListener(View.OnClickListener clickListener) {
        // The root is null only if setContentView has not run, so the listener is then dropped
        // silently.
        if (null != ll_DownloadRoot)
            ll_DownloadRoot.setOnClickListener(clickListener);
    }

    public void setTipText(String tipText) {
        if (null != tv_Tip)
            tv_Tip.setText(tipText);
        else
            Logger.getLogger().e("--->tv_Tip为空");
    }

    public void setProgressText(String progressText) {
        if (null != tv_Progress)
            tv_Progress.setText(progressText);
        else
            Logger.getLogger().e("--->tv_Progress为空");
    }

    public void setDownloadedAndTotalText(String downloadedAndTotalText) {
        if (null != tv_DownloadedAndTotal)
            tv_DownloadedAndTotal.setText(downloadedAndTotalText);
        else
            Logger.getLogger().e("--->tv_DownloadedAndTotal为空");
    }

    /**
     * Assigned by setGravity during the base constructor; because this field has no initializer,
     * the value is not overwritten when this class's own initializers run afterwards.
     */
    private DisplayMetrics displayMetrics;

    @Override
    protected int setGravity() {
        displayMetrics = DeviceInfoUtil.getDisplayMetrics();
        return Gravity.LEFT | Gravity.TOP;
    }

    public void change() {
        // Moves the window to the horizontal centre near the bottom: on a 1080x1920 screen with a
        // 200-pixel-wide view, x = 440 and y = 1890.
        layoutParams.x = displayMetrics.widthPixels / 2 - view.getMeasuredWidth() / 2;
        layoutParams.y = displayMetrics.heightPixels - 30;
        layoutParams.alpha = 80;
        windowManager.updateViewLayout(view, layoutParams);
    }

    public void release() {
        // Only the static reference is cleared; the window stays until dismiss is called.
        downloadProgressView = null;
    }
}

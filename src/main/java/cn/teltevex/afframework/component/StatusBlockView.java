/*
 * Provides a draggable floating status block on top of FloatViewBase, using the inherited context,
 * view, layoutParams and windowManager. Tapping the signal, battery or message icon swaps the
 * status row for a notification panel, and tapping the panel swaps it back. Dragging the status
 * row moves the window, and on release it snaps to the nearest screen corner using the metrics
 * captured in setGravity.
 */
package cn.teltevex.afframework.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.teltevex.afframework.R;
import cn.teltevex.aflibraries.utils.DeviceInfoUtil;

public class StatusBlockView extends FloatViewBase {

    private LinearLayout llyStatus, llyNotification;
    private DisplayMetrics displayMetrics;

    public StatusBlockView(@NonNull Context context) {
        super(context);
        // The inflated root is stored in the inherited view field, which the touch listener moves
        // through windowManager.
        view = setContentView();
    }

    @Override
    protected View setContentView() {
        RelativeLayout rlyStatus = (RelativeLayout) View.inflate(context, R.layout.view_statusblock, null);
        llyStatus = (LinearLayout) rlyStatus.findViewById(R.id.llyStatus);
        ImageView ivSignal = (ImageView) rlyStatus.findViewById(R.id.ivSignal);
        ImageView ivBattery = (ImageView) rlyStatus.findViewById(R.id.ivBattery);
        ImageView ivMessage = (ImageView) rlyStatus.findViewById(R.id.ivMessage);
        llyNotification = (LinearLayout) rlyStatus.findViewById(R.id.llyNotification);
        ivSignal.setOnClickListener(clickListener);
        ivBattery.setOnClickListener(clickListener);
        ivMessage.setOnClickListener(clickListener);
        llyStatus.setOnClickListener(clickListener);
        llyStatus.setOnTouchListener(touchListener);
        llyNotification.setOnClickListener(clickListener);
        return rlyStatus;
    }

    @Override
    protected int setGravity() {
        // displayMetrics is assigned only here, and the ACTION_UP snapping reads it, so this must
        // run before the first drag ends.
        displayMetrics = DeviceInfoUtil.getDisplayMetrics();
        return Gravity.LEFT | Gravity.TOP;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.ivSignal || viewId == R.id.ivBattery || viewId == R.id.ivMessage) {
                llyNotification.setVisibility(View.VISIBLE);
                llyStatus.setVisibility(View.GONE);
            } else if (viewId == R.id.llyNotification) {
                llyStatus.setVisibility(View.VISIBLE);
                llyNotification.setVisibility(View.GONE);
            }
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean touched = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int viewId = v.getId();
                    if (viewId == R.id.llyStatus) {
                        // Centres the window on the finger, with an extra 30 px shift upward. For
                        // example, a raw touch at (400, 800) on a 200x100 view gives x=300 and
                        // y=800-50-30=720.
                        layoutParams.x = (int) event.getRawX() - view.getMeasuredWidth() / 2;
                        layoutParams.y = (int) event.getRawY() - view.getMeasuredHeight() / 2 - 30;
                        windowManager.updateViewLayout(view, layoutParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Snaps each axis to the nearer edge. With a width of 1080, x=540 snaps to 0
                    // and x=541 snaps to 1080; y is handled the same way with heightPixels.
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
            }
            // Returning false leaves the event unconsumed, so the click listener on llyStatus
            // still receives taps.
            return touched;
        }
    };

}

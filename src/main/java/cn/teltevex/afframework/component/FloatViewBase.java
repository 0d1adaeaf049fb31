/*
 * Base class for a view shown in its own system window above other apps. Subclasses supply the
 * view through setContentView and the gravity through setGravity. show builds fresh layout
 * parameters, detaches the view if it is attached, adds it and measures it; dismiss removes it.
 */
package cn.teltevex.afframework.component;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.Logger;

/**
 * 浮动窗口基类
 */

public abstract class FloatViewBase {
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;
    private int gravity = Gravity.LEFT | Gravity.TOP;
    protected View view = null;
    protected Context context;

    public FloatViewBase(@NonNull Context context) {
        this.context = context;
        // Called from the constructor, so a subclass override runs before that subclass's field
        // initializers.
        gravity = setGravity();
    }

    public void show() {
        if (null == view || null == context) {
            Logger.getLogger().e("view为空");
            return;
        }

        int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The window type depends on the API level: TYPE_TOAST for versions 19 to 24,
            // TYPE_PHONE for anything else.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                type = WindowManager.LayoutParams.TYPE_PHONE;
            else
                type = WindowManager.LayoutParams.TYPE_TOAST;
        } else
            type = WindowManager.LayoutParams.TYPE_PHONE;

        // New parameters are created on each show, so the position resets to 0,0 every time.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.gravity = gravity;
        layoutParams.type = type;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input goes to the window underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


        windowManager = (WindowManager) AFApplication.applicationContext.getSystemService(Context.WINDOW_SERVICE);
        // addView fails on a view that already has a parent, so an attached view is removed first.
        if (view.getParent() != null)
            windowManager.removeView(view);

        windowManager.addView(view, layoutParams);
        // An UNSPECIFIED measure gives the natural size, which subclasses read through
        // getMeasuredWidth and getMeasuredHeight to position the window.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * 让浮动窗口消失
     */
    public void dismiss() {
        // Before the first show the window manager is null, so dismiss does nothing.
        if (null != windowManager && null != view)
            windowManager.removeView(view);
    }

    /**
     * 设置显示界面
     */
    protected abstract View setContentView();

    /**
     * 设置相对于屏幕方向<br>
     * default:LEFT | TOP
     */
    protected abstract int setGravity();
}

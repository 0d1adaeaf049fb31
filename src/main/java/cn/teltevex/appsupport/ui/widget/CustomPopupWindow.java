/*
 * Builds a PopupWindow around a layout inflated from a resource id, with size, focus,
 * outside-touch dismissal and animation taken from a Builder. The Builder only stores values.
 * builder() hands them to the private constructor, which inflates and configures the window at
 * once, so setContext and setContentView must be called before builder(). The wrapper keeps the
 * inflated view so callers can look up child views and show or dismiss the window through it.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout: new CustomPopupWindow.Builder().setContext(c).setContentView(
 * layout).setWidth(w).setHeight(h).setFocus(f).setOutSideCancel(o).setAnimationStyle(s).builder().
 * findViewById looks up views of the content.
 */
public class CustomPopupWindow {

    private final PopupWindow popupWindow;
    private final View contentView;

    private CustomPopupWindow(Builder builder) {
        // Inflated with no parent, so the layout root's own width and height attributes are not
        // applied. The window size comes from the Builder values instead.
        contentView = LayoutInflater.from(builder.context).inflate(builder.contentViewId, null);
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focus);
        popupWindow.setOutsideTouchable(builder.outsideCancel);
        // A background is needed for touches outside the window to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 0 means no style was set, so the window keeps its default animation.
        if (builder.animStyle != 0) {
            popupWindow.setAnimationStyle(builder.animStyle);
        }
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * isShowing is checked first, so dismiss can be called whether or not the popup is up.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class Builder {
        private Context context;
        private int contentViewId;
        /**
         * Without setters the window wraps its content in both directions, and focus and outside
         * dismissal stay false.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focus;
        private boolean outsideCancel;
        private int animStyle;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFocus(boolean focus) {
            this.focus = focus;
            return this;
        }

        public Builder setOutSideCancel(boolean outsideCancel) {
            this.outsideCancel = outsideCancel;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}

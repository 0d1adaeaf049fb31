/*
 * Wraps a popup holding a single text field that shows a full title below an anchor view. The
 * popup is built once in the constructor. showTitleView works as a toggle: it closes the popup if
 * it is open, and otherwise fills in the text and opens it under the anchor.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.appsupport.R;

/**
 * 布局标题栏View
 */

public class TyTitleView {
    private CustomPopupWindow popupWindow;
    private TextView tvTitleDetail;

    public TyTitleView(Context context) {
        // popupWindow is always null in a new instance, so this build runs exactly once per
        // instance.
        if(popupWindow==null) {
            popupWindow = new CustomPopupWindow.Builder()
                    .setContext(context)
                    .setContentView(R.layout.popup_title_view_layout)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocus(true)
                    .setOutSideCancel(true)
                    .builder();
            tvTitleDetail= (TextView) popupWindow.findViewById(R.id.tvTitleDetail);
        }
    }

    /**
     * 显示整个标题View
     *
     * @param title
     * @param targetView
     */
    public void showTitleView(String title,View targetView) {
        if(popupWindow==null||targetView==null){
            return;
        }
        // A call made while the popup is showing only closes it, and the title passed in is
        // ignored until the next call.
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }else {
            tvTitleDetail.setText(title);
            popupWindow.showAsDropDown(targetView);
        }
    }
}

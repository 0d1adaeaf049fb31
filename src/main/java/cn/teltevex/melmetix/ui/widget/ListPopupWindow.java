/*
 * A list popup, 100 dp wide and as tall as its content, with a transparent background, that closes
 * when the user touches outside it. The constructor inflates the pw_help_obj_class layout and
 * wires the item click listener to its list. setAdapter then fills the rows. showPopupWindow
 * toggles the popup: it shows it below the anchor, shifted slightly, or dismisses it if it is
 * already open. Call the constructor, then setAdapter, then showPopupWindow.
 */
package cn.teltevex.melmetix.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.teltevex.aflibraries.utils.PixelUtil;
import cn.teltevex.melmetix.R;

/**
 *  带列表的弹出框
 */

public class ListPopupWindow extends PopupWindow {
    private View view;
    private ListView lv_PopupWindow;
    private Context mContext;
    public ListPopupWindow(Activity context, View anchor, AdapterView.OnItemClickListener onItemClickListener) {
        LayoutInflater inflater= (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContext=context;
        view =inflater.inflate(R.layout.pw_help_obj_class,null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = anchor.getWidth();
        //设置弹出窗体的View
        this.setContentView(view);
        // The width is 100 dp, converted to pixels for the current screen density.
        this.setWidth(PixelUtil.dip2px(mContext, 100));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setOutsideTouchable(true);
        // Being focusable means the popup takes focus while open, so the back key and outside
        // touches reach it.
        this.setFocusable(true);
        this.update();
        //透明背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置BackgroundDrawable
        this.setBackgroundDrawable(dw);
        lv_PopupWindow=(ListView)view.findViewById(R.id.lv_class_list);
        lv_PopupWindow.setOnItemClickListener(onItemClickListener);
    }
    /**
     * If the list view was not found in the layout, this logs an error and does not set the
     * adapter.
     */
    public void setAdapter(BaseAdapter adapter) {
        if(lv_PopupWindow!=null){
            lv_PopupWindow.setAdapter(adapter);
        }else{
            Log.e("ListPopupWindow","lv_PopupWindow为空");
        }

    }
    /**
     * A second call closes the popup. When showing, the popup is drawn 10 px to the left of the
     * anchor and 30 px lower.
     */
    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            showAsDropDown(view, -10, 30, Gravity.CENTER);
        } else {
            this.dismiss();
        }
    }
}

/*
 * Bottom popup with a one-column wheel picker plus cancel and OK buttons, returning the chosen
 * item through CallBack. The constructor wires up the buttons, loads the items and records the
 * wheel's current item in wheelobj as it scrolls. setSelectNum picks a starting index by matching
 * an id, and show applies that index to the wheel on every call before toggling the popup. OK
 * closes the popup and passes wheelobj to the callback, while cancel only closes.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.ScreenUtils;
import cn.teltevex.appsupport.R;

import java.util.List;

/**
 * 单列滚轮选择弹窗
 */

public class WheelViewComomPopupWindow {
    private CustomPopupWindow popupWindow;
    private WheelSubView wv;
    private WheelSubView.WheelObj wheelobj;
    private List<WheelSubView.WheelObj> dataList_left;
    /**
     * The index the wheel is reset to on every show. It is 0 unless setSelectNum has found a
     * match.
     */
    private int tmpNum = 0;
    public WheelViewComomPopupWindow(Context context,List<WheelSubView.WheelObj> dataList_left) {
        if(popupWindow==null) {
            popupWindow = new CustomPopupWindow.Builder()
                    .setContext(context)
                    .setContentView(R.layout.whellv_view_common_popup)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocus(true)
                    .setAnimationStyle(R.style.MelmeTixBottomToTopAnim)
                    .setOutSideCancel(true)
                    .builder();
            TextView tv_cancle = (TextView) popupWindow.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(onClickListener);
            TextView tv_ok = (TextView) popupWindow.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(onClickListener);
            wv = (WheelSubView) popupWindow.findViewById(R.id.wheel_view_wv);
            wv.setDefaultScreen(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
            wv.setOffset(1);
            wv.setItems(dataList_left);
            this.dataList_left = dataList_left;
            wv.setSeletion(tmpNum);
            wv.setOnWheelViewListener(new WheelSubView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, WheelSubView.WheelObj item) {
                    // wheelobj starts as null and is assigned only here, so OK passes whichever
                    // item the wheel last reported, or null if it has reported none.
                    wheelobj = item;
                }
            });
        }
    }


    /**
     * This field initializer runs before the constructor body, so the listener already exists when
     * the buttons are wired to it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancle) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }else if(id==R.id.tv_ok){
                if(popupWindow != null){
                    // The popup is closed before the callback runs, so the callback sees it
                    // already dismissed.
                    popupWindow.dismiss();
                }
                if(callBack != null) {
                    callBack.click(wheelobj);
                }
            }
        }
    };
    /**
     * 显示或关闭弹窗
     *
     * @param targetView
     */
    public void show(View targetView) {
        if(popupWindow==null||targetView==null) {
            throw new NullPointerException("View can't not is null.");
        }
        // Re-applies the stored index on every call, including the call that closes the popup.
        wv.setSeletion(tmpNum);
        if(popupWindow.isShowing()){
            popupWindow.dismiss();
        }else {
            popupWindow.showAsDropDown(targetView);
        }
    }

    private CallBack callBack;
    public void setCallBack(CallBack callback) {
        this.callBack = callback;
    }

    public interface CallBack{
        void click(WheelSubView.WheelObj wheelObj);
    }

    /**
     * Must be called before show to take effect, because show is where tmpNum is read.
     */
    public void setSelectNum(String id) {
        if (dataList_left != null) {
            for (int i = 0; i < dataList_left.size(); i++) {
                WheelSubView.WheelObj obj = dataList_left.get(i);
                // Matches by suffix, and the first match wins, so an id of "3" matches "13" as
                // well as "3" and whichever comes first sets the index. If nothing matches, tmpNum
                // keeps its previous value.
                if (obj.getKeyValue_classId().endsWith(id)) {
                    tmpNum = i;
                    break;
                }
            }
        }
    }
}

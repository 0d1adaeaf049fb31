/*
 * Builds a bottom popup with two linked wheels: the left wheel lists the top-level beans and the
 * right wheel lists the children of the selected left bean. The constructor turns the beans into
 * WheelObj items, fills the right list from the first left item, builds the popup and wires both
 * wheels. Scrolling the left wheel refills the right wheel and resets the right choice to the new
 * first child. OK dismisses the popup and passes the current left and right items to the callback,
 * while cancel only dismisses. Call setSelectNum before show, because show applies the stored left
 * index.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.ScreenUtils;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.ui.entity.TyTwoWheelViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 * <p/>
 * <ul>
 * <li>添加 WheelView 二级联级PopupWindow</li>
 * </ul>
 */

public class WheelViewTwoPopupWindow {
    private CustomPopupWindow popupWindow;
    /**
     * Left wheel index, set by setSelectNum and applied on every show.
     */
    private int tmpNum =0;
    /**
     * Right wheel index, applied whenever the right list is refilled; starts at 0.
     */
    private int tmpNum2 =0;
    private WheelSubView wv_left;
    private WheelSubView wv_right;
    private List<WheelSubView.WheelObj> dataList_left;
    /**
     * A single list instance that setRightWheelViewData clears and refills in place, so both
     * wheels see the same object.
     */
    private List<WheelSubView.WheelObj> dataList_right;
    /**
     * Current left and right choices reported on OK; either stays null if its list was empty.
     */
    private WheelSubView.WheelObj wheelobj;
    private WheelSubView.WheelObj wheelobj2;
    private CallBack callBack;
    private List<TyTwoWheelViewBean> tyTwoWheelViewBeanList;

    public WheelViewTwoPopupWindow(Context context, List<TyTwoWheelViewBean> tyTwoWheelViewBeanList) {
        // With a null list the popup is never built, so a later show throws NullPointerException.
        if (tyTwoWheelViewBeanList == null) {
            return;
        }
        this.tyTwoWheelViewBeanList = tyTwoWheelViewBeanList;
        dataList_left = new ArrayList<WheelSubView.WheelObj>();
        dataList_right = new ArrayList<WheelSubView.WheelObj>();
        for (int i = 0; i < tyTwoWheelViewBeanList.size(); i++) {
            TyTwoWheelViewBean rowList_sub = tyTwoWheelViewBeanList.get(i);
            WheelSubView.WheelObj wheelObj = new WheelSubView.WheelObj();
            wheelObj.setKeyValue_classId(rowList_sub.getId());
            wheelObj.setKeyName(rowList_sub.getName());
            dataList_left.add(wheelObj);
        }
        // Preselects the first parent and its first child, so OK reports a pair even if the user
        // never scrolls.
        if (dataList_left != null && dataList_left.size() > 0) {
            String currentId = dataList_left.get(0).getKeyValue_classId();
            setRightWheelViewData(currentId);
            wheelobj = dataList_left.get(0);
            if (dataList_right != null && dataList_right.size() > 0) {
                wheelobj2 = dataList_right.get(0);
            }
        }
        if (popupWindow == null) {
            //使用建造者 创建CustomPopupWindow
            popupWindow = new CustomPopupWindow.Builder()
                    .setContext(context)
                    .setContentView(R.layout.whellv_view_two_common_popup)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocus(true)
                    .setAnimationStyle(R.style.MelmeTixBottomToTopAnim)
                    .setOutSideCancel(true)
                    .builder();
            // Both buttons share one listener, which tells them apart by view id.
            TextView tv_cancle = (TextView) popupWindow.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(onClickListener);
            TextView tv_ok = (TextView) popupWindow.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(onClickListener);
            //滚轮左
            wv_left = (WheelSubView) popupWindow.findViewById(R.id.wheel_view_wv_left);
            wv_left.setDefaultScreen(ScreenUtils.getScreenWidth(context) / 2, ScreenUtils.getScreenHeight(context) / 2);
            wv_left.setOffset(1);
            wv_left.setItems(dataList_left);
            wv_left.setSeletion(tmpNum);

            // wv_right is assigned further down, so this listener must not fire while the
            // constructor is still running.
            wv_left.setOnWheelViewListener(new WheelSubView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, WheelSubView.WheelObj item) {
                    wheelobj = item;

                    setRightWheelViewData(item.getKeyValue_classId());
                    wv_right.setItems(dataList_right);
                    wv_right.setSeletion(tmpNum2);
                    if (dataList_right != null && dataList_right.size() > 0) {
                        wheelobj2 = dataList_right.get(0);
                    }
                }
            });
            //滚轮右
            wv_right = (WheelSubView) popupWindow.findViewById(R.id.wheel_view_wv_right);
            wv_right.setDefaultScreen(ScreenUtils.getScreenWidth(context) / 2, ScreenUtils.getScreenHeight(context) / 2);
            wv_right.setOffset(1);
            wv_right.setItems(dataList_right);
            wv_right.setSeletion(tmpNum2);

            wv_right.setOnWheelViewListener(new WheelSubView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, WheelSubView.WheelObj item) {
                    wheelobj2 = item;
                }
            });
        }
    }

    /**
     * Rebuilds the right list from the children of the first bean whose id equals currentId. A
     * null or empty id leaves the list unchanged, and an id with no match leaves it empty.
     */
    private void setRightWheelViewData(String currentId) {
        if (!TextUtils.isEmpty(currentId)) {
            dataList_right.clear();
            for (int i = 0; i < tyTwoWheelViewBeanList.size(); i++) {
                TyTwoWheelViewBean rowList_sub = tyTwoWheelViewBeanList.get(i);
                if (currentId.equals(rowList_sub.getId())) {
                    for (int j = 0; j < rowList_sub.getChild().size(); j++) {
                        TyTwoWheelViewBean childe_sub = rowList_sub.getChild().get(j);
                        WheelSubView.WheelObj wheelObj = new WheelSubView.WheelObj();
                        wheelObj.setKeyValue_classId(childe_sub.getId());
                        wheelObj.setKeyName(childe_sub.getName());
                        dataList_right.add(wheelObj);
                    }
                    // Stops at the first matching parent, so any later bean with the same id is
                    // ignored.
                    return;
                }
            }
        }
    }

    /**
     * 确认按钮和取消按钮的点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancle) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            } else if (id == R.id.tv_ok) {
                // Dismisses before reporting the choice, so the callback runs with the popup
                // already closed.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (callBack != null) {
                    callBack.click(wheelobj, wheelobj2);
                }
            }
        }
    };

    /**
     * popuwindow 点击结果 回调
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * popuwindow 点击结果 回调
     */
    public interface CallBack {
        void click(WheelSubView.WheelObj leftItem, WheelSubView.WheelObj rightItem);
    }

    /**
     * 展示
     */
    public void show(View targetView) {
        // Throws if the constructor got a null list or if no anchor is given.
        if (popupWindow == null || targetView == null) {
            throw new NullPointerException("View can't not is null.");
        }

        // Reapplies tmpNum on every show, so a setSelectNum made after construction still takes
        // effect.
        wv_left.setSeletion(tmpNum);
        // Acts as a toggle: calling show while the popup is visible hides it instead.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(targetView);
        }
    }

    /**
     * 设置左边呢容器默认选中
     *
     * @param id
     */
    public void setSelectNum(String id) {
        // Picks the first left item whose id ends with the given string. With no match, tmpNum
        // keeps its previous value, and the change is only seen at the next show.
        if (dataList_left != null) {
            for (int i = 0; i < dataList_left.size(); i++) {
                WheelSubView.WheelObj obj = dataList_left.get(i);
                if (obj.getKeyValue_classId().endsWith(id)) {
                    tmpNum = i;
                    break;
                }
            }
        }
    }
}

/*
 * Shows a list of video entries in a popup anchored below a view and reports the tapped entry to
 * the caller. The constructor builds the popup, binds the list to an adapter and registers an
 * adapter listener that forwards each click to the current CallBack. show toggles the popup open
 * or closed, while dismiss only closes it.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.bean.support.VideoEntity;
import cn.teltevex.appsupport.ui.adapter.TyVideoSwitchAdapter;

import java.util.List;

/**
 * 视频切换弹窗
 */

public class TyVideoSwitchPopupWindow {
    private CustomPopupWindow popupWindow;

    private ListView videoList;

    private TyVideoSwitchAdapter tyVideoSwitchAdapter;

    private CallBack callBack;

    public TyVideoSwitchPopupWindow(Context context,List<VideoEntity> videoEntityList) {
        if (popupWindow == null) {
            popupWindow = new CustomPopupWindow.Builder()
                    .setContext(context)
                    .setContentView(R.layout.popup_video_switch_layout)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setFocus(true)
                    .setOutSideCancel(true)
                    .builder();
            videoList = (ListView) popupWindow.findViewById(R.id.videoList);
            tyVideoSwitchAdapter = new TyVideoSwitchAdapter(context, videoEntityList);
            videoList.setAdapter(tyVideoSwitchAdapter);
            // The listener reads the callBack field on each click instead of capturing it, so a
            // setCallBack made after construction still takes effect.
            tyVideoSwitchAdapter.setCallBack(new TyVideoSwitchAdapter.CallBack() {
                @Override
                public void click(VideoEntity videoEntity) {
                    // Clicks made while no callback is set are dropped.
                    if(callBack != null){
                        callBack.click(videoEntity);
                    }
                }
            });

        }
    }

    /**
     * 显示或关闭弹窗
     *
     * @param targetView
     */
    public void show(View targetView) {
        if (popupWindow == null || targetView == null) {
            // Unlike TyTitleView, a null anchor throws here instead of returning silently.
            throw new NullPointerException("View can't not is null.");
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(targetView);
        }
    }

    public void dismiss(){
        // Does nothing if the popup is already closed.
        if(popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setCallBack(CallBack callBack){
        this.callBack = callBack;
    }

    public interface CallBack{
        public void click(VideoEntity videoEntity);
    }
}

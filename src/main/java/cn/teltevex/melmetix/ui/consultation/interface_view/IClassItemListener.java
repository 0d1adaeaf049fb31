package cn.teltevex.melmetix.ui.consultation.interface_view;

import android.view.View;

/**
 * 点击按钮接口
 */
public interface IClassItemListener {

    /**
     * 点击事件
     * @param view
     * @param position
     * @param _select
     */
      void onItemClick(View view, int position, Boolean _select);

}

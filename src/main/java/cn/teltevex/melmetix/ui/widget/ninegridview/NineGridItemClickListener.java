/*
 * Callbacks for a grid of items: a click with a description string, a long click, and a click on a
 * sub-view, each reported with the item's position.
 */
package cn.teltevex.melmetix.ui.widget.ninegridview;

import android.view.View;

/**
 * @ClassName: NineGridItemClickListener
 * @Description: 网格点击的事件接口
 */

public interface NineGridItemClickListener {
    /**
     * 该项被点击时,回调的方法.
     *
     * @param position 当前项的位置索引
     */
    public void onItemClick(View v,String des,int position);
    public void onItemLongClick(View v,int position);
    public void onItemSubViewClick(View v,int position);
}

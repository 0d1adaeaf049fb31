/*
 * Declares callbacks for a click, a click on a child view and a long press, each given the view
 * and its list position.
 */
package cn.teltevex.melmetix.learninganalysis.ui.interface_view;

import android.view.View;

/**
 * 点击事件接口
 */

public interface ItemClickListener {

    void onItemClick(View v, int position);

    void onItemSubViewClick(View v, int position);

    void onItemLongClick(View v, int position);

}

/*
 * Callback contract for a list item's tap, inner-view tap and long press, each given its position.
 */
package cn.teltevex.melmetix.ui.consultation.interface_view;

import android.view.View;

/**
 * item 点击
 */
public interface ItemClickListener {

    void onItemClick(View view, int postion);

    void onItemSubViewClick(View view, int postion);

    void onItemLongClick(View view, int postion);
}

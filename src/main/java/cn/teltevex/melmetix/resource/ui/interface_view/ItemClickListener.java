/*
 * Defines the callbacks for a tap on a list item, a tap on a view inside an item, and a long
 * press; each receives the clicked view and the item's position.
 */
package cn.teltevex.melmetix.resource.ui.interface_view;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int pos);
    void onItemSubViewClick(View v,int position);
    void onItemLongClick(View v, int pos);
}

package cn.teltevex.appsupport.interfaces;

import android.view.View;

/**
 * Clicks in a list row: the row itself, a long press on it, or a view inside it.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    void onItemSubViewClick(View view, int position);
}

/*
 * Backs a popup list of error-note categories, where each row shows an item's title with its count
 * and the selected item is drawn in a highlight colour. setItemSelect and addAll change the list
 * or its flags, then call notifyDataSetChanged so getView redraws the rows.
 */
package cn.teltevex.melmetix.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltevex.appsupport.bean.errornote.ErrorNotePopItem;
import cn.teltevex.melmetix.R;

import java.util.List;

public class ErrorNotePopAdapter extends BaseAdapter {

    private List<ErrorNotePopItem> mItems;

    public ErrorNotePopAdapter(List<ErrorNotePopItem> popItems) {
        mItems = popItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ErrorNotePopItem getItem(int position) {
        return mItems.get(position);
    }
    /**
     * Clears the select flag on every stored item, then sets it on the passed item when any stored
     * item has an equal code; a null argument or null code on it throws.
     */
    public void setItemSelect(ErrorNotePopItem select) {
        for (ErrorNotePopItem item : mItems) {
            item.setSelect(false);
            if (select.getCode().equals(item.getCode())) {
                select.setSelect(true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup viewGroup) {
        View view;
        MyViewHolder myViewHolder;
        // Only new rows are inflated and tagged with a holder; recycled rows reuse the holder from
        // their tag, skipping findViewById.
        if (convertview == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.error_note_pop_item, viewGroup, false);
            myViewHolder = new MyViewHolder();
            myViewHolder.mTite = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(myViewHolder);
        } else {
            view = convertview;
            myViewHolder = (MyViewHolder) view.getTag();
        }
        ErrorNotePopItem notePopItem = mItems.get(position);
        if (notePopItem.isSelect()) {
            myViewHolder.mTite.setTextColor(Color.parseColor("#6492FF"));
        } else {
            myViewHolder.mTite.setTextColor(Color.parseColor("#333333"));
        }
        // For title "Math" and num 3 the row reads "Math (3)".
        myViewHolder.mTite.setText(notePopItem.getTitle() + " (" + notePopItem.getNum() + ")");
        return view;
    }

    /**
     * Replaces the contents in place, so the list passed to the constructor changes too; with a
     * null list nothing happens and no redraw is requested.
     */
    public void addAll(List<ErrorNotePopItem> popItems) {
        if (mItems != null) {
            mItems.clear();
            mItems.addAll(popItems);
            notifyDataSetChanged();
        }
    }


    class MyViewHolder {
        TextView mTite;
    }
}

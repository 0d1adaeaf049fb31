/*
 * Supplies a list widget with one text row per PwGrade, showing gradeName and mirroring isSelected
 * as the view's selected state. Rows are recycled through convertView with a PwClassViewHolder
 * kept in the view tag, so the view lookup runs only when a row is first inflated.
 */
package cn.teltevex.melmetix.ui.consultation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.bean.PwGrade;

import java.util.ArrayList;
import java.util.List;

public class PwClassAdapter extends BaseAdapter {
    private List<PwGrade> classList = new ArrayList<PwGrade>();
    private Context mContext = null;

    public PwClassAdapter(Context mContext, List<PwGrade> classList) {
        // Keeps the caller's list reference, so later changes to it show once notifyDataSetChanged
        // is called.
        this.classList = classList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return classList.size();
    }

    @Override
    public PwGrade getItem(int position) {
        return classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PwClassViewHolder viewHolder = null;
        // A new row is inflated only when there is no view to recycle; a recycled one gets its
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new PwClassViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_pw_class, null);
            viewHolder.tv_ClassName = (TextView) convertView.findViewById(R.id.item_pw_class_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PwClassViewHolder) convertView.getTag();
        }
        PwGrade bean = classList.get(position);
        // A null entry leaves the recycled row's text and selected state as they were.
        if (bean != null) {
            viewHolder.tv_ClassName.setSelected(bean.isSelected);
            viewHolder.tv_ClassName.setText(bean.gradeName);
        }
        return convertView;
    }

    class PwClassViewHolder {
        TextView tv_ClassName;
    }
}

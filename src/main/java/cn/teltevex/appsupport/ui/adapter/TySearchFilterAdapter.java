/*
 * Shows search filters in a grid and keeps at most one of them picked. The pick is stored in each
 * entity's select flag, changed by the click listener that the caller installs.
 * getTySearchFilterEntity and reset read and clear those same flags. The entity objects are shared
 * with whoever passed them to add.
 */
package cn.teltevex.appsupport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.ui.entity.TySearchFilterEntity;

/**
 * The filters of a search as a grid; one at most is picked: a tap picks a filter, a tap on the
 * picked one drops it. getTySearchFilterEntity gives the picked one or null; reset drops it.
 */
public class TySearchFilterAdapter extends BaseAdapter {

    private final Context context;
    private final List<TySearchFilterEntity> filters = new ArrayList<>();

    /**
     * This logic only runs if the caller installs the listener through getOnItemClickListener. The
     * tapped filter's new state is computed before all filters are cleared. So with A picked, a
     * tap on B leaves only B picked, and a second tap on B leaves none picked.
     */
    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TySearchFilterEntity tapped = filters.get(position);
            boolean pick = !tapped.isSelect();
            for (TySearchFilterEntity filter : filters) {
                filter.setSelect(false);
            }
            tapped.setSelect(pick);
            notifyDataSetChanged();
        }
    };

    public TySearchFilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list, and a null list leaves it empty. The entities themselves are not copied,
     * so their select flags change in place for the caller too.
     */
    public void add(List<TySearchFilterEntity> list) {
        filters.clear();
        if (list != null) {
            filters.addAll(list);
        }
        notifyDataSetChanged();
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Returns the first selected entity in list order. After a tap that is the single pick. It
     * returns null when nothing is picked or the list is empty.
     */
    public TySearchFilterEntity getTySearchFilterEntity() {
        for (TySearchFilterEntity filter : filters) {
            if (filter.isSelect()) {
                return filter;
            }
        }
        return null;
    }

    /**
     * Clears the flags on the shared entities and redraws, so every cell shows as unpicked.
     */
    public void reset() {
        for (TySearchFilterEntity filter : filters) {
            filter.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public TySearchFilterEntity getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_support_search_filter_layout, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tvFilterName);
        TySearchFilterEntity filter = filters.get(position);
        name.setText(filter.getValue());
        // The selected state lets the cell's selector drawables and colors show whether the filter
        // is picked.
        name.setSelected(filter.isSelect());
        return convertView;
    }
}

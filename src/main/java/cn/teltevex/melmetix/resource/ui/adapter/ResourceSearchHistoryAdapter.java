/*
 * Shows saved search terms in a RecyclerView, each row with a delete control. Tapping a row passes
 * its text to Callback.click, while the delete control removes the entry, writes the shortened
 * list back through ResourceCacheUtil.putSearchCache and notifies the RecyclerView. add replaces
 * the whole list and clear empties it, neither of them writing to the cache.
 */
package cn.teltevex.melmetix.resource.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.melmetix.resource.R;
import cn.teltevex.melmetix.videolearning.ui.entity.SearchEntity;
import cn.teltevex.melmetix.resource.ui.util.ResourceCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class ResourceSearchHistoryAdapter extends RecyclerView.Adapter<ResourceSearchHistoryAdapter.ViewHolder> {
    private List<SearchEntity> mSearchEntityList;
    private Callback callback;
    public ResourceSearchHistoryAdapter(Callback callback) {
        this.callback = callback;
        mSearchEntityList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_search_history_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is captured by the listeners below, so they keep the value from this binding
        // until the row is bound again.
        final SearchEntity searchEntity = mSearchEntityList.get(position);
        holder.tvSearch.setText(searchEntity.getContent());

        holder.llDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mSearchEntityList && mSearchEntityList.size() > 0) {
                    mSearchEntityList.remove(position);
                    // The cache is rewritten on every delete so the stored history matches the
                    // list on screen.
                    ResourceCacheUtil.putSearchCache(mSearchEntityList);

                    notifyItemRemoved(position);
                    // Removing index 1 from five entries leaves size 4, so rows 1 to 3 are rebound
                    // and their delete listeners capture the new positions; deleting the last
                    // entry leaves position equal to size, with no rows after it to rebind.
                    if (position != mSearchEntityList.size()) {
                        notifyItemRangeChanged(position, mSearchEntityList.size() - position);
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.click(searchEntity.getContent());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSearchEntityList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llDeleteLayout;
        TextView tvSearch;

        public ViewHolder(View itemView) {
            super(itemView);
            llDeleteLayout = (LinearLayout) itemView.findViewById(R.id.llDeleteLayout);
            tvSearch = (TextView) itemView.findViewById(R.id.tvSearch);
        }
    }

    /**
     * Null or empty input is ignored, so this cannot empty the list; clear does that.
     */
    public void add(List<SearchEntity> searchEntityList) {
        if (null != searchEntityList && searchEntityList.size() > 0) {
            mSearchEntityList.clear();
            mSearchEntityList.addAll(searchEntityList);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (null != mSearchEntityList) {
            mSearchEntityList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * click receives the text of the tapped history entry.
     */
    public interface Callback {
        /**
         * 条目点击回调
         * @param resName
         */
        void click(String resName);

        /**
         * 某个item中的子view的点击回调
         * @param view
         * @param position
         */
        void onItemSubViewClick(View view, int position);

    }
}

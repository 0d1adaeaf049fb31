/*
 * Lists saved search keywords. Tapping a row passes its text to Callback. Tapping a row's delete
 * area removes that entry, writes the remaining list through VideoCacheUtil.putSearchCache(), and
 * animates the removal. add() replaces the list only when given a non-empty one. clear() empties
 * it and refreshes.
 */
package cn.teltevex.melmetix.videolearning.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.melmetix.videolearning.ui.entity.SearchEntity;
import cn.teltevex.melmetix.videolearning.util.VideoCacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频搜索历史Adapter
 */

public class VideoSearchHistoryAdapter extends RecyclerView.Adapter<VideoSearchHistoryAdapter.ViewHolder> {
    private List<SearchEntity> mSearchEntityList;

    public VideoSearchHistoryAdapter(Callback callback) {
        this.callback = callback;
        this.mSearchEntityList = new ArrayList<>();
    }

    public interface Callback {
        void click(String keyWord);
    }

    /**
     * Set only through the constructor; when it is null, row taps are ignored.
     */
    private Callback callback;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_search_history_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SearchEntity searchEntity = mSearchEntityList.get(position);
        holder.tvSearch.setText(searchEntity.getContent());
        holder.llDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSearchEntityList != null && mSearchEntityList.size() > 0) {
                    // The shortened list is saved before the views are notified, so the cache
                    // matches what remains on screen.
                    mSearchEntityList.remove(position);
                    //更新本地缓存
                    VideoCacheUtil.putSearchCache(mSearchEntityList);
                    // The rows after the removed one are rebound so that their listeners capture
                    // their new positions. Example: with 5 entries, deleting position 1 leaves 4,
                    // and positions 1–3 (a count of 3) are rebound. Deleting the last entry makes
                    // position equal the new size, so nothing is rebound.
                    notifyItemRemoved(position);
                    if (position != mSearchEntityList.size()) {
                        notifyItemRangeChanged(position, mSearchEntityList.size() - position);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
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
     * A null or empty list is ignored, keeping the current entries. A non-empty one replaces them
     * entirely.
     */
    public void add(List<SearchEntity> searchEntityList) {
        if (searchEntityList != null && searchEntityList.size() > 0) {
            mSearchEntityList.clear();
            mSearchEntityList.addAll(searchEntityList);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (mSearchEntityList != null) {
            mSearchEntityList.clear();
            notifyDataSetChanged();
        }
    }


}

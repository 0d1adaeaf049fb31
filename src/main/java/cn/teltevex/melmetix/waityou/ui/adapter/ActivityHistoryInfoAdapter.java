/*
 * Shows a RecyclerView list of activity entries, each drawn as an image resource and a text, and
 * reports taps through an optional CallBack. add replaces the contents and refreshes.
 * onBindViewHolder hands each entry to the holder for drawing and attaches a click listener that
 * passes that same entry to the callback. The callback can be given in the constructor or set
 * later with setCallBack.
 */
package cn.teltevex.melmetix.waityou.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.bean.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityHistoryInfoAdapter extends RecyclerView.Adapter<ActivityHistoryInfoAdapter.ViewHolder> {
    private Context context;
    private CallBack callBack;
    private List<ActivityInfo> activityInfoList=new ArrayList<>();

    public ActivityHistoryInfoAdapter() {
    }

    public ActivityHistoryInfoAdapter(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_you_activity_history_info_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The entry is final so the click listener below keeps the one bound at this position; a
        // recycled holder gets a new listener with its new entry on its next bind.
        final ActivityInfo activityInfo = activityInfoList.get(position);
        holder.onBindViewHolder(activityInfo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps do nothing.
                if (callBack != null) {
                    callBack.click(activityInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return activityInfoList.size();
    }

    public void add(List<ActivityInfo> activityInfoList) {
        // A null list leaves the current entries in place, though the view is still refreshed; an
        // empty list clears all rows.
        if (activityInfoList != null) {
            this.activityInfoList.clear();
            this.activityInfoList.addAll(activityInfoList);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivActivityInfoImage;
        TextView tvActivityInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            ivActivityInfoImage = ((ImageView) itemView.findViewById(R.id.ivActivityInfoImage));
            tvActivityInfo = ((TextView) itemView.findViewById(R.id.tvActivityInfo));
        }

        /**
         * getResId must return a drawable resource id, since it goes straight to setImageResource.
         */
        public void onBindViewHolder(ActivityInfo activityInfo) {
            ivActivityInfoImage.setImageResource(activityInfo.getResId());
            tvActivityInfo.setText(activityInfo.getText());
        }
    }

    public interface CallBack {
        void click(ActivityInfo activityInfo);
    }

    /**
     * The listener reads this field when tapped, so rows already bound use the newest callback.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}

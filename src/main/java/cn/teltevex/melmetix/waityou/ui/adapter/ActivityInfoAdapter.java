/*
 * Lists activity entries in a RecyclerView with an image and a text per row, and passes the tapped
 * entry to a CallBack given in the constructor. There is no setter, so the no-argument constructor
 * leaves taps unhandled. add refreshes the rows from a new list, and each bind draws the entry
 * through the holder and attaches a fresh click listener.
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

public class ActivityInfoAdapter extends RecyclerView.Adapter<ActivityInfoAdapter.ViewHolder> {
    private Context context;
    private CallBack callBack;
    private List<ActivityInfo> activityInfoList=new ArrayList<>();

    public ActivityInfoAdapter(CallBack callBack) {
        this.callBack = callBack;
    }

    public ActivityInfoAdapter() {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_you_activity_info_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Kept final so the listener below reports the entry bound here, even after later binds to
        // other holders.
        final ActivityInfo activityInfo = activityInfoList.get(position);
        holder.onBindViewHolder(activityInfo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Only a non-empty list replaces the entries. Null or an empty list keeps the old rows, so
        // this method cannot clear the list, yet notifyDataSetChanged runs either way.
        if (activityInfoList!=null&&activityInfoList.size()>0) {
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
         * The image comes from a resource id, not a URL, so each entry must carry a valid drawable
         * id.
         */
        public void onBindViewHolder(ActivityInfo activityInfo) {
            ivActivityInfoImage.setImageResource(activityInfo.getResId());
            tvActivityInfo.setText(activityInfo.getText());
        }
    }

    public interface CallBack {
        void click(ActivityInfo activityInfo);
    }
}

/*
 * Lists VideoEntity titles in an AdapterView and reports a tapped row's video to an optional
 * CallBack. The video list is held as given. The callback can be set at any time, because it is
 * read only when a tap happens.
 */
package cn.teltevex.appsupport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.bean.support.VideoEntity;

/**
 * The videos one can switch to, by title; a tap hands the video to the CallBack.
 */
public class TyVideoSwitchAdapter extends BaseAdapter {

    public interface CallBack {
        void click(VideoEntity videoEntity);
    }

    private final Context context;
    private final List<VideoEntity> videos;
    private CallBack callBack;

    public TyVideoSwitchAdapter(Context context, List<VideoEntity> videos) {
        this.context = context;
        // A null list becomes an empty one. Otherwise the caller's list is kept, not copied.
        this.videos = videos == null ? new ArrayList<VideoEntity>() : videos;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public VideoEntity getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_support_video_switch_layout, parent, false);
        }
        final VideoEntity video = videos.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.tvVideoTitle);
        title.setText(video.getTitle());
        // A fresh listener is set on every bind, so a recycled row always reports the video now at
        // its position. callBack is read at tap time, so setCallBack works before or after the
        // rows are drawn. A tap with no callback set does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.click(video);
                }
            }
        });
        return convertView;
    }
}

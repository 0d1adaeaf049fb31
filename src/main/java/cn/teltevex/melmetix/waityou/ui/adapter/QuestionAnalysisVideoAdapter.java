/*
 * Shows the explanation videos of a question in a RecyclerView, each row with a cover image, a
 * name and a duration, and opens TyVideoPlayActivity when a row is tapped. add appends
 * XjspstxxList_sub items and, in the same loop, builds a VideoEntity for each one, so the two
 * lists stay the same length and line up by index. onBindViewHolder hands display to the inner
 * ViewHolder and attaches the click handler. That handler passes the tapped video's get_wjid and
 * get_wjmc, plus the whole VideoEntity list, to the player.
 */
package cn.teltevex.melmetix.waityou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.appsupport.bean.support.VideoEntity;
import cn.teltevex.appsupport.ui.TyVideoPlayActivity;
import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.appsupport.util.ImageLoader;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.waityou.R;

import java.util.ArrayList;

import melmetix.dengnizuoti.entity.XjspstxxList_sub;

/**
 * Class describing : 讲解视频适配器
 */
public class QuestionAnalysisVideoAdapter extends RecyclerView.Adapter<QuestionAnalysisVideoAdapter.ViewHolder> {
    private Context context;
    private ArrayList<XjspstxxList_sub> questionAnalysisVideoList;
    /**
     * Runs parallel to questionAnalysisVideoList: entry i holds the url (get_wjid) and title
     * (get_wjmc) of video i, and the list goes to the player as a Serializable extra.
     */
    private ArrayList<VideoEntity> videoEntityArrayList;

    public QuestionAnalysisVideoAdapter(Context context) {
        this.context = context;
        questionAnalysisVideoList = new ArrayList<>();
        videoEntityArrayList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's own context. The adapter's context field is kept for image
        // loading and for starting the player.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_question_analysis_video_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        /**
         * 绑定试题视频数据
         */
        final XjspstxxList_sub xjspstxxList_sub = questionAnalysisVideoList.get(position);
        holder.onBindViewHolder(xjspstxxList_sub);
        // A new listener is set on every bind, so a recycled row opens the video now bound to it.
        // The item is captured as a final local so the anonymous class can read it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TyVideoPlayActivity.class);
                intent.putExtra("videoPath", xjspstxxList_sub.get_wjid());
                intent.putExtra("videoName", xjspstxxList_sub.get_wjmc());
                Bundle bundle = new Bundle();
                // The full list goes along, so the player receives every video of this question
                // and not only the tapped one.
                bundle.putSerializable("videoEntityList", videoEntityArrayList);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionAnalysisVideoList.size();
    }

    /**
     * Null or empty input only triggers a refresh. Otherwise each item is appended to both lists
     * in one step, so adding two items grows both lists by two and keeps index i matched.
     */
    public void add(ArrayList<XjspstxxList_sub> xjspstxxList) {
        if (xjspstxxList != null && xjspstxxList.size() > 0) {
            for (int i = 0; i < xjspstxxList.size(); i++) {
                XjspstxxList_sub xjspstxxList_sub = xjspstxxList.get(i);
                VideoEntity videoEntity = new VideoEntity();
                videoEntity.setUrl(xjspstxxList_sub.get_wjid());
                videoEntity.setTitle(xjspstxxList_sub.get_wjmc());
                videoEntityArrayList.add(videoEntity);
                questionAnalysisVideoList.add(xjspstxxList_sub);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The class is not static so that binding can use the adapter's context to load the cover.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideoThumbnails;
        ImageView ivVideoType;
        ImageView ivVideoPlay;
        TextView tvVideoName;
        TextView tvVideoLength;
        public ViewHolder(View itemView) {
            super(itemView);
            ivVideoThumbnails = (ImageView) itemView.findViewById(R.id.ivVideoThumbnails);
            ivVideoType = (ImageView) itemView.findViewById(R.id.ivVideoType);
            ivVideoPlay = (ImageView) itemView.findViewById(R.id.ivVideoPlay);
            // The type badge is always hidden and the play icon always shown. They are set once
            // here because binding never changes them.
            ivVideoType.setVisibility(View.GONE);
            ivVideoPlay.setVisibility(View.VISIBLE);
            tvVideoName = (TextView) itemView.findViewById(R.id.tvVideoName);
            tvVideoLength = (TextView) itemView.findViewById(R.id.tvVideoLength);
        }

        public void onBindViewHolder(XjspstxxList_sub xjspstxxList_sub) {
            /**
             * 绑定视频封面地址
             */
            ImageLoader.loadVideoImageBig(context, MyUtil.getFileServerAddress()+xjspstxxList_sub.get_spfm(), ivVideoThumbnails);
            /**
             * 绑定视频名称
             */
            tvVideoName.setText(xjspstxxList_sub.get_wjmc());
            /**
             * 绑定视频时长
             */
            if (TextUtils.isEmpty(xjspstxxList_sub.get_wjsc())) {
                // A missing get_wjsc shows zeros. Otherwise the value is parsed as a long and
                // formatted by DateUtil with the HH:mm:ss pattern.
                tvVideoLength.setText("00:00:00");
            } else {
                tvVideoLength.setText(DateUtil.getTime(Long.parseLong(xjspstxxList_sub.get_wjsc()), "HH:mm:ss"));
            }
        }
    }
}

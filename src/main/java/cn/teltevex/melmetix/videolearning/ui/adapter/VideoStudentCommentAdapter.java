/*
 * Shows student comments on a video followed by one footer row that shows a load-more status.
 * add() appends a page and rebinds. changeMoreStatus() updates the footer. A comment's empty text
 * or empty score falls back to a fixed string resource or to "0".
 */
package cn.teltevex.melmetix.videolearning.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.afframework.component.CircleImageView;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.ui.adapter.FootViewHolder;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.videolearning.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.videolearning.entity.Sppjlist_sub;

/**
 * 视频评论Adapter
 */
public class VideoStudentCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Package-private live list, also returned by getVideoCommentList(). Direct edits need their
     * own notification.
     */
    List<Sppjlist_sub> videoCommentList;

    public VideoStudentCommentAdapter(Context context) {
        this.context = context;
        videoCommentList = new ArrayList<>();
    }

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;
    /**
     * Handed unchanged to FootViewHolder whenever the footer is bound.
     */
    private int mLoadMoreStatus = 0;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_student_comments_layout, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer holder is created only for TYPE_FOOTER, which is always the last position, so
        // every other position indexes into videoCommentList.
        if (viewHolder instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) viewHolder;
            holder.onBindViewHolder(mLoadMoreStatus);
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            Sppjlist_sub videoComment = videoCommentList.get(position);
            // The avatar URL is the file server address with get_tx() appended.
            // R.drawable.student_icon is passed along with it to ImageUtil.
            ImageUtil.loadImageSmall(context, MyUtil.getFileServerAddress() + videoComment.get_tx(), R.drawable.student_icon, holder.ivAvatar);
            holder.tvUserName.setText(videoComment.get_username());
            holder.tvDate.setText(videoComment.get_creatertime());
            // An empty comment body shows the fixed resource text instead of a blank line.
            if (!TextUtils.isEmpty(videoComment.get_pjnr())) {
                holder.tvContent.setText(videoComment.get_pjnr());
            } else {
                holder.tvContent.setText(R.string.Users_are_lazy_did_not_fill_in_the_ceomment_Oh);
            }
            // An empty score is shown as "0" through the same format string as a real score.
            if (TextUtils.isEmpty(videoComment.get_zhdf())) {
                holder.tvCommentScore.setText(context.getString(R.string.Video_Comments_Score, "0"));
            } else {
                holder.tvCommentScore.setText(context.getString(R.string.Video_Comments_Score, videoComment.get_zhdf()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer. Example: 10 comments give 11 items, and position 10
        // is the footer.
        return videoCommentList.size() + 1;

    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Sends no notification; the caller must refresh afterwards, for example through add() or
     * changeMoreStatus().
     */
    public void clear() {
        if (videoCommentList != null) {
            videoCommentList.clear();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivAvatar;
        TextView tvUserName;
        TextView tvDate;
        TextView tvContent;
        TextView tvCommentScore;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (CircleImageView) itemView.findViewById(R.id.ivAvatar);
            tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvCommentScore = (TextView) itemView.findViewById(R.id.tvCommentScore);
        }
    }

    public List<Sppjlist_sub> getVideoCommentList() {
        return videoCommentList;
    }

    /**
     * Notifies even when nothing was appended, so the footer is rebound either way.
     */
    public void add(ArrayList<Sppjlist_sub> sppjlist) {
        if (sppjlist != null && sppjlist.size() > 0) {
            videoCommentList.addAll(sppjlist);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the status, then rebinds everything so the footer shows it.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }
}

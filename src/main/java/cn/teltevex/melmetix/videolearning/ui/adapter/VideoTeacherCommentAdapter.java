/*
 * Binds comment records to a RecyclerView whose last row is always a footer showing load-more
 * status. Rows come from videoCommentList, which add fills, and the footer reads mLoadMoreStatus,
 * which changeMoreStatus sets; both calls redraw the whole list. getItemCount and getItemViewType
 * keep the footer at the last position, and onCreateViewHolder inflates one layout per type.
 * onBindViewHolder fills a comment row with avatar, name, date, text and three category scores
 * keyed by pfx.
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

import rx.Observable;
import rx.functions.Action1;

import melmetix.videolearning.entity.Sppjfzlist_sub;
import melmetix.videolearning.entity.Sppjlist_sub;

public class VideoTeacherCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns TYPE_FOOTER only for the last position and TYPE_ITEM for every other
     * position.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;
    private Context context;
    /**
     * Holds the rows for positions 0 to size minus one. getVideoCommentList hands out this same
     * list object, and the fragments use its size to decide whether to show their empty view.
     */
    List<Sppjlist_sub> videoCommentList;

    // Load-more state passed to the footer view
    private int mLoadMoreStatus = 0;

    public VideoTeacherCommentAdapter(Context context) {
        this.context = context;
        videoCommentList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The footer is chosen by view type here, and onBindViewHolder later tells the two holder
        // kinds apart with instanceof.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_teacher_comments_layout, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The footer holder gets the current load-more status. Any other position indexes
        // videoCommentList directly, which works because the footer is the one position past the
        // list's end.
        if (viewHolder instanceof FootViewHolder) {
            FootViewHolder holder = ((FootViewHolder) viewHolder);
            holder.onBindViewHolder(mLoadMoreStatus);
        } else {
            final ViewHolder holder = ((ViewHolder) viewHolder);
            final Sppjlist_sub videoComment = videoCommentList.get(position);
            // The avatar URL is the file server address with the record's tx path appended, and
            // teacher_icon is passed as the placeholder drawable.
            ImageUtil.loadImageSmall(context, MyUtil.getFileServerAddress() + videoComment.get_tx(), R.drawable.teacher_icon, holder.ivAvatar);
            holder.tvUserName.setText(videoComment.get_username());
            holder.tvDate.setText(videoComment.get_creatertime());
            // A null or empty comment text shows a fixed fallback string instead of a blank line.
            if (!TextUtils.isEmpty(videoComment.get_pjnr())) {
                holder.tvContent.setText(videoComment.get_pjnr());
            } else {
                holder.tvContent.setText(R.string.Users_are_lazy_did_not_fill_in_the_ceomment_Oh);
            }
            // All three scores are first reset to "0" in both branches, so a recycled holder never
            // keeps the previous row's values and a category missing from this record reads 0. The
            // loop then overwrites those present: pfx "1" is teaching design, "2" is appeal and
            // "3" is video effects, and other values are ignored. Observable.from on a list emits
            // synchronously inside subscribe, so every score is set before binding returns.
            if (videoComment.get_sppjfzlist() != null && videoComment.get_sppjfzlist().size() > 0) {
                holder.tvTeachingDesignScore.setText(context.getString(R.string.Video_Comments_Score, "0"));
                holder.tvAppealScore.setText(context.getString(R.string.Video_Comments_Score, "0"));
                holder.tvVideoEffectsScore.setText(context.getString(R.string.Video_Comments_Score, "0"));
                Observable.from(videoComment.get_sppjfzlist())
                        .subscribe(new Action1<Sppjfzlist_sub>() {
                            @Override
                            public void call(Sppjfzlist_sub score) {
                                if (score.get_pfx().equals("1")) {
                                    holder.tvTeachingDesignScore.setText(context.getString(R.string.Video_Comments_Score,
                                            score.get_pjfz()));
                                } else if (score.get_pfx().equals("2")) {
                                    holder.tvAppealScore.setText(context.getString(R.string.Video_Comments_Score,
                                            score.get_pjfz()));
                                } else if (score.get_pfx().equals("3")) {
                                    holder.tvVideoEffectsScore.setText(context.getString(R.string.Video_Comments_Score,
                                            score.get_pjfz()));
                                }
                            }
                        });
            } else {
                holder.tvTeachingDesignScore.setText(context.getString(R.string.Video_Comments_Score, "0"));
                holder.tvAppealScore.setText(context.getString(R.string.Video_Comments_Score, "0"));
                holder.tvVideoEffectsScore.setText(context.getString(R.string.Video_Comments_Score, "0"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the footer: 3 comments give a count of 4, and an empty list
        // still gives 1, so only the footer is shown.
        return videoCommentList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 comments the count is 4, so position 3 is the footer and positions 0 to 2 are
        // items.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    public List<Sppjlist_sub> getVideoCommentList() {
        return videoCommentList;
    }

    /**
     * A null or empty page leaves the list unchanged, but notifyDataSetChanged runs either way.
     */
    public void add(ArrayList<Sppjlist_sub> sppjlist) {
        if (sppjlist != null && sppjlist.size() > 0) {
            this.videoCommentList.addAll(sppjlist);
        }
        notifyDataSetChanged();
    }

    /**
     * A status change redraws every row, not just the footer.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * Caches the seven child views of one comment row, which are looked up once when the row is
     * inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivAvatar;
        TextView tvUserName;
        TextView tvDate;
        TextView tvContent;
        TextView tvTeachingDesignScore;
        TextView tvVideoEffectsScore;
        TextView tvAppealScore;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (CircleImageView) itemView.findViewById(R.id.ivAvatar);
            tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvTeachingDesignScore = (TextView) itemView.findViewById(R.id.tvTeachingDesignScore);
            tvVideoEffectsScore = (TextView) itemView.findViewById(R.id.tvVideoEffectsScore);
            tvAppealScore = (TextView) itemView.findViewById(R.id.tvAppealScore);
        }
    }
}

/*
 * Shows course comments followed by one footer row that displays a load-more status. Comments
 * accumulate through add() until clear() empties them. changeMoreStatus() stores the status that
 * the footer holder receives on its next bind. The footer is always the last position, so there is
 * one row even with no comments.
 */
package cn.teltevex.melmetix.weekend.ui.adapter;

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
import cn.teltevex.melmetix.weekend.R;

import java.util.ArrayList;

import melmetix.weekend.entity.PjxxList_sub;

public class WeekendCourseCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<PjxxList_sub> commentList;
    /**
     * Status code handed to FootViewHolder when the footer binds; changed only through
     * changeMoreStatus.
     */
    private int mLoadMoreStatus = 0;

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;

    public class ViewHolder extends RecyclerView.ViewHolder {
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

        /**
         * Uses the adapter's context. The avatar URL is the file server address plus the picture
         * path, with a default drawable given to the loader. Null or empty content shows a
         * placeholder string, and a null or empty score is formatted as "0".
         */
        public void onBindViewHolder(PjxxList_sub courseComment) {
            //加载头像
            ImageUtil.loadImageSmall(context, MyUtil.getFileServerAddress() + courseComment.get_picture(), R.drawable.teacher_icon, ivAvatar);

            tvUserName.setText(courseComment.get_creatername());
            tvDate.setText(courseComment.get_datetime());
            if (!TextUtils.isEmpty(courseComment.get_pjnr())) {
                tvContent.setText(courseComment.get_pjnr());
            } else {
                tvContent.setText(R.string.Users_are_lazy_did_not_fill_in_the_ceomment_Oh);
            }
            if (TextUtils.isEmpty(courseComment.get_pjfz())) {
                tvCommentScore.setText(context.getString(R.string.Support_Comments_Score, "0"));
            } else {
                tvCommentScore.setText(context.getString(R.string.Support_Comments_Score, courseComment.get_pjfz()));
            }
        }
    }

    public WeekendCourseCommentAdapter(Context context) {
        this.context = context;
        commentList = new ArrayList<PjxxList_sub>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(v);
            return viewHolder;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekend_course_comment_layout, parent, false);
            viewHolder = new ViewHolder(v);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer is recognised by holder class, so only positions before the last one index
        // into commentList.
        if (viewHolder instanceof FootViewHolder) {
            final FootViewHolder holder = (FootViewHolder) viewHolder;
            holder.onBindViewHolder(mLoadMoreStatus);
        } else {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final PjxxList_sub courseComment = commentList.get(position);
            holder.onBindViewHolder(courseComment);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: 0 comments give 1 row, and 12 comments give 13.
        return commentList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; with 12 comments position 12 is TYPE_FOOTER and
        // positions 0 to 11 are comments.
        return (position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM);
    }

    /**
     * Stores the status and then redraws all rows, not only the footer.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller show up after the next notify.
     */
    public ArrayList<PjxxList_sub> getCommentList() {
        return commentList;
    }

    /**
     * Empties the list without notifying; the view refreshes on the next add() or
     * changeMoreStatus() call.
     */
    public void clear() {
        if (commentList != null) {
            commentList.clear();
        }
    }

    /**
     * Appends rather than replaces. A null or empty list adds nothing but still triggers a full
     * refresh.
     */
    public void add(ArrayList<PjxxList_sub> pjxxList) {
        if (pjxxList != null && pjxxList.size() > 0) {
            this.commentList.addAll(pjxxList);
        }
        notifyDataSetChanged();
    }
}

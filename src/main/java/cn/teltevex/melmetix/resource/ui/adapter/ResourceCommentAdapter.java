/*
 * Binds comment records (Pjlist_sub) to a RecyclerView and puts one footer row after them to show
 * a load-more status. getItemCount reports the comment count plus one, and getItemViewType marks
 * the last position as the footer. With n comments, positions 0 to n-1 bind comments and position
 * n binds the footer. Callers append pages with add, update the footer with changeMoreStatus, and
 * reset with clear. clear does not notify the view, so the change only shows after the next add or
 * changeMoreStatus.
 */
package cn.teltevex.melmetix.resource.ui.adapter;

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
import cn.teltevex.appsupport.util.NumberFormatUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.resource.entity.Pjlist_sub;

public class ResourceCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Pjlist_sub> resourceCommentList;
    private Context context;

    /**
     * Passed as-is to FootViewHolder.onBindViewHolder. The meaning of each value is decided there.
     */
    private int mLoadMoreStatus = 0;
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;


    public ResourceCommentAdapter(Context context) {
        this.context = context;
        resourceCommentList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The view type from getItemViewType picks the layout. Anything other than TYPE_FOOTER
        // inflates a comment row.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_comments_layout, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = ((FootViewHolder) holder);
            footViewHolder.onBindViewHolder(mLoadMoreStatus);
        } else {
            ViewHolder viewHolder = ((ViewHolder) holder);
            // position is below the list size here, because the one position equal to the size is
            // always the footer.
            Pjlist_sub resourceComment = resourceCommentList.get(position);

            // The placeholder icon depends on the logged-in user's type, not the commenter's. "02"
            // selects student_icon and any other value selects teacher_icon. The avatar path is
            // appended to the file server address.
            if (UserManagerUtil.getUserType().equals("02")) {
                ImageUtil.loadImageSmall(context, MyUtil.getFileServerAddress() + resourceComment.get_tx(), R.drawable.student_icon, viewHolder.ivAvatar);
            } else {
                ImageUtil.loadImageSmall(context, MyUtil.getFileServerAddress() + resourceComment.get_tx(), R.drawable.teacher_icon, viewHolder.ivAvatar);
            }
            viewHolder.tvUserName.setText(resourceComment.get_username());
            viewHolder.tvDate.setText(resourceComment.get_pjsj());
            // A null or empty comment text shows a fixed fallback string instead of a blank row.
            if (!TextUtils.isEmpty(resourceComment.get_pjnr())) {
                viewHolder.tvContent.setText(resourceComment.get_pjnr());
            } else {
                viewHolder.tvContent.setText(R.string.Users_are_lazy_did_not_fill_in_the_ceomment_Oh);
            }
            // An empty score shows "0". Any other score is formatted by
            // NumberFormatUtil.getPfFormatNumber before being inserted into the string.
            if (TextUtils.isEmpty(resourceComment.get_pjfz())) {
                viewHolder.tvCommentScore.setText(context.getString(R.string.Resource_Comments_Score,"0"));
            } else {
                viewHolder.tvCommentScore.setText(context.getString(R.string.Resource_Comments_Score, NumberFormatUtil.getPfFormatNumber(resourceComment.get_pjfz())));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so 3 comments give 4 rows and an empty list still gives 1 row
        // (the footer alone).
        return resourceCommentList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // position + 1 equals the count only for the last row. With 3 comments and a count of 4,
        // only position 3 is the footer.
        if (position + 1 == getItemCount()) {
            viewType = TYPE_FOOTER;
        } else {
            viewType = TYPE_ITEM;
        }
        return viewType;
    }

    public void clear() {
        if (resourceCommentList != null) {
            resourceCommentList.clear();
        }
    }

    public List<Pjlist_sub> getResourceCommentList() {
        return resourceCommentList;
    }

    /**
     * A null or empty page adds nothing, but the view is still refreshed so the footer redraws.
     */
    public void add(ArrayList<Pjlist_sub> pjlist) {
        if (pjlist != null && pjlist.size() > 0) {
            resourceCommentList.addAll(pjlist);
        }
        notifyDataSetChanged();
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

    /**
     * A full refresh is used, so every row is rebound, not just the footer.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }
}

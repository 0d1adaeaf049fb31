package cn.teltevex.appsupport.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.ui.feedback.FeedBackDetailActivity;
import cn.teltevex.appsupport.ui.widget.TyUnReadView;
import cn.teltevex.appsupport.util.TyMbManager;

import java.util.ArrayList;
import java.util.List;

import melmetix.feedback.entity.YjfkList_sub;

/**
 * Feedback history list with one extra footer row at the end that shows the load-more state.
 */
public class FeedBackHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //FootView
    private static final int TYPE_FOOTER = 0;
    //item
    private static final int TYPE_ITEM = 1;
    //加载更多的状态
    private int mLoadMoreStatus = 0;

    private ArrayList<YjfkList_sub> feedBackList;
    private Context context;

    public FeedBackHistoryAdapter(Context context) {

        this.context = context;

        feedBackList = new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_ITEM) {
            //创建一个Item的ViewHolder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_back_history_layout, parent, false);
            viewHolder = new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            //创建一个FootView的ViewHolder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The branch is chosen by holder class, so the footer position never reaches
        // feedBackList.get, where its index would be out of range.
        if (viewHolder instanceof ViewHolder) {
            final YjfkList_sub feedback = feedBackList.get(position);

            ViewHolder holder = (ViewHolder) viewHolder;
            holder.onBindViewHolder(context, feedback);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // "0" marks unread. The item is first marked read locally so the red dot is
                    // gone after the refresh, then the message manager is told with "06" and the
                    // feedback id. Items already read skip both steps and only open the detail
                    // screen.
                    if (feedback.get_sfyd() != null && feedback.get_sfyd().equals("0")) {
                        feedback.set_sfyd("1");
                        notifyDataSetChanged();
                        TyMessageManager.getInstance().updateReadMessageStats("06", feedback.get_id());
                    }

                    // The detail screen reads the id under the key "feedbackID".
                    Intent intent = new Intent(v.getContext(), FeedBackDetailActivity.class);
                    intent.putExtra("feedbackID", feedback.get_id());
                    v.getContext().startActivity(intent);

                }
            });
        } else if (viewHolder instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) viewHolder;
            holder.onBindViewHolder(mLoadMoreStatus);
        }

    }

    @Override
    public int getItemCount() {
        // One slot is added for the footer, so the count is never zero. With 3 feedback items,
        // positions 0-2 are items and 3 is the footer.
        return feedBackList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. Every earlier position maps directly to the same
        // index in feedBackList.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * 改变加载更多的状态
     *
     * @param status 状态
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    public ArrayList<YjfkList_sub> getFeedBackList() {
        return feedBackList;
    }

    /**
     * Does not notify. The list redraws only after a later add or changeMoreStatus.
     */
    public void clear() {
        feedBackList.clear();
    }

    /**
     * Appends. Items whose id is in the message manager's feedback message list are flagged unread
     * ("0") before they are added. Other items keep their own flag. Null or empty input adds
     * nothing but still refreshes.
     */
    public void add(ArrayList<YjfkList_sub> yjfkList) {

        if (yjfkList != null && yjfkList.size() > 0) {

            List<String> messageList = TyMessageManager.getInstance().getFeedBackMessageList();

            // With no pending messages, items are added unchanged.
            if (messageList == null || messageList.size() == 0) {
                feedBackList.addAll(yjfkList);
            } else {

                for (int i = 0; i < yjfkList.size(); i++) {
                    YjfkList_sub feedback = yjfkList.get(i);

                    boolean isUnread = false;

                    // Empty message strings are ignored. The loop keeps going after a match.
                    for (int j = 0; j < messageList.size(); j++) {
                        String message = messageList.get(j);
                        if (!TextUtils.isEmpty(message)) {
                            if (message.equals(feedback.get_id())) {
                                isUnread = true;
                            }
                        }
                    }

                    if (isUnread) {
                        feedback.set_sfyd("0");
                    }

                    feedBackList.add(feedback);
                }

            }

        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 时间
         */
        TextView tvDate;

        /**
         * 建议类型
         */
        TextView tvSuggestionType;

        /**
         * 状态
         */
        TextView tvStatus;

        /**
         * 建议内容
         */
        TextView tvSuggestionContent;

        /**
         * 反馈采纳
         */
        ImageView ivFeedBackAdopted;

        /**
         * 新反馈提红点
         */
        TyUnReadView ivNewFeedbackUnRead;

        public ViewHolder(View itemView) {
            super(itemView);

            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvSuggestionType = (TextView) itemView.findViewById(R.id.tvSuggestionType);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvSuggestionContent = (TextView) itemView.findViewById(R.id.tvSuggestionContent);
            ivFeedBackAdopted = (ImageView) itemView.findViewById(R.id.ivFeedBackAdopted);
            ivNewFeedbackUnRead = (TyUnReadView) itemView.findViewById(R.id.ivNewFeedbackUnRead);
        }

        public void onBindViewHolder(Context context, YjfkList_sub feedback) {

            tvDate.setText(feedback.get_datetime());

            tvSuggestionType.setText(TyMbManager.getTextYiJianFanKuiType(feedback.get_fklx()));

            // Status "1" sets red and "2" sets green. Any other value leaves the text colour
            // unchanged.
            if (feedback.get_zt() != null && feedback.get_zt().equals("1")) {
                tvStatus.setTextColor(context.getResources().getColor(R.color.red_bit));
            } else if (feedback.get_zt() != null && feedback.get_zt().equals("2")) {
                tvStatus.setTextColor(context.getResources().getColor(R.color.green_1));
            }
            tvStatus.setText(TyMbManager.getTextYiJianFanKuiZhuangTaiType(feedback.get_zt()));

            tvSuggestionContent.setText(feedback.get_yjnr());

            if (feedback.get_sfcn() != null && feedback.get_sfcn().equals("1")) {
                ivFeedBackAdopted.setVisibility(View.VISIBLE);
            } else {
                ivFeedBackAdopted.setVisibility(View.GONE);
            }

            // The red dot shows only for "0". Null or any other value hides it.
            if (feedback.get_sfyd() != null && feedback.get_sfyd().equals("0")) {
                ivNewFeedbackUnRead.setVisibility(View.VISIBLE);
            } else {
                ivNewFeedbackUnRead.setVisibility(View.GONE);
            }
        }

    }

}

/*
 * Feeds a RecyclerView with watch-history rows followed by exactly one footer row, so the adapter
 * always shows its records plus a final load-more slot. Callers append records through add, empty
 * them with clear, and report footer state through changeMoreStatus; add and changeMoreStatus each
 * redraw every row. Each item row is bound by the nested ViewHolder, which compares the row's date
 * with the previous row's to choose between tvToday, tvBefore or no header. It then fills the
 * thumbnail, badges, title and watched percentage. Tapping a row opens VideoPlayerActivity for
 * that record's video.
 */
package cn.teltevex.melmetix.ui.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.adapter.FootViewHolder;
import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.appsupport.util.ImageLoader;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.videolearning.ui.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import melmetix.videolearning.api.GetVideoWatchHistory;

/**
 * 观看历史Adapter
 */
public class WatchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * getItemViewType returns TYPE_FOOTER only for the last position and TYPE_ITEM for every other
     * position.
     */
    private final static int TYPE_FOOTER = 0;  //说明是带有Footer的
    private final static int TYPE_ITEM = 1;
    private Context context;
    private List<GetVideoWatchHistory.Data_sub> mWatchHistoryList;
    /**
     * Passed to the footer holder on each bind; it changes only through changeMoreStatus.
     */
    private int mLoadMoreStatus = 0;

    /**
     * The list starts empty, so the adapter at first shows only the footer.
     */
    public WatchHistoryAdapter(Context context) {
        this.context = context;
        mWatchHistoryList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, and getItemViewType never
        // produces another.
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType == TYPE_FOOTER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout,parent,false);
            viewHolder = new FootViewHolder(view);
        }else if(viewType == TYPE_ITEM){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_history_layout,parent,false);
                viewHolder = new WatchHistoryAdapter.ViewHolder(view);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder)viewHolder;
            footViewHolder.onBindViewHolder(mLoadMoreStatus);
        } else if(viewHolder instanceof ViewHolder) {
            ViewHolder itemViewHolder = (ViewHolder)viewHolder;
            // Records are indexed directly by adapter position, which works because the footer
            // comes after them rather than before.
            final GetVideoWatchHistory.Data_sub  history = mWatchHistoryList.get(position);
            // The previous record lets the holder tell whether this row starts a new date group;
            // the first row has none and gets null.
            GetVideoWatchHistory.Data_sub  previousHistory = null;
            if(position == 0) {
                previousHistory = null;
            } else {
                previousHistory = mWatchHistoryList.get(position - 1);
            }
            itemViewHolder.onBindViewHolder(context,history,previousHistory);

            // The listener is set again on every bind because a recycled view may still carry a
            // listener for another record; the final history captures this row's record.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), VideoPlayerActivity.class);
                    intent.putExtra("videoId",history.get_spid());
                    intent.putExtra("isShowQuestionDialog",false);
                    v.getContext().startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: with 3 records the count is 4, and an empty list still
        // gives 1.
        return mWatchHistoryList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records, position 3 gives 3 + 1 == 4, so it is the footer; positions 0 to 2 are
        // items.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Empties the list without notifying the RecyclerView; rows on screen update only when add or
     * changeMoreStatus later calls notifyDataSetChanged.
     */
    public void clear() {
        if(mWatchHistoryList != null) {
            mWatchHistoryList.clear();
        }
    }

    /**
     * Appends in arrival order and redraws all rows; a null or empty batch changes nothing and
     * triggers no redraw, so after clear the screen keeps its old rows until another notification.
     */
    public void add(List<GetVideoWatchHistory.Data_sub> data) {
        if(data != null && data.size() > 0) {
            mWatchHistoryList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list rather than a copy; changes made through it are not announced to the
     * RecyclerView.
     */
    public  List<GetVideoWatchHistory.Data_sub> getWatchHistoryList() {
       return mWatchHistoryList;
    }

    /**
     * Stores the footer state and redraws every row, items included, so the footer rebinds with
     * the new value.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }
    private int today = 0;
    private int before = 1;
    /**
     * Looks up the item layout's views once per inflated row; each bind sets the visibility of
     * every toggled view because a recycled row keeps whatever the previous binding left.
     */
    public static class ViewHolder  extends RecyclerView.ViewHolder{
        private TextView tvToday;
        private TextView tvBefore;
        ImageView ivVideoThumbnails;
        ImageView ivVideoTypeLecture;
        ImageView ivVideoTypeExplore;
        private TextView tvVideoName;
        private TextView tvPreLessonPreparation;
        private TextView tvAfterClassReview;
        private TextView tvVideoAuthor;
        private TextView tvHaveAlreadySeen;
        public ViewHolder(View itemView) {
            super(itemView);
            tvToday = itemView.findViewById(R.id.tvToday);
            tvBefore = itemView.findViewById(R.id.tvBefore);
            ivVideoThumbnails = itemView.findViewById(R.id.ivVideoThumbnails);
            ivVideoTypeLecture = itemView.findViewById(R.id.ivVideoTypeLecture);
            ivVideoTypeExplore = itemView.findViewById(R.id.ivVideoTypeExplore);
            tvVideoName = itemView.findViewById(R.id.tvVideoName);
            tvPreLessonPreparation = itemView.findViewById(R.id.tvPreLessonPreparation);
            tvAfterClassReview = itemView.findViewById(R.id.tvAfterClassReview);
            tvVideoAuthor = itemView.findViewById(R.id.tvVideoAuthor);
            tvHaveAlreadySeen = itemView.findViewById(R.id.tvHaveAlreadySeen);
        }

        public void onBindViewHolder(Context context, GetVideoWatchHistory.Data_sub history, GetVideoWatchHistory.Data_sub previousHistory) {

            // Dates are compared as formatted strings, so two records share a group when
            // DateUtil.getFormatString gives them equal text.
            String  formatDate = DateUtil.getFormatString(history.get_operatetime());
            String   previousFormatDate =null;
            if(previousHistory != null) {
                previousFormatDate = DateUtil.getFormatString(previousHistory.get_operatetime());
            }

            // For rows whose dates read T, T, D1, D2, where T equals DateUtil.getStringTime(): row
            // 0 shows tvToday, row 1 shows nothing because it matches row 0, row 2 shows tvBefore
            // because its predecessor is T, and row 3 shows nothing because its predecessor D1 is
            // not T. The scheme assumes rows with the same date sit next to each other.
            if(formatDate != null && formatDate.equals(DateUtil.getStringTime())) { //当前是今天


                if(previousFormatDate != null && formatDate.equals(previousFormatDate)){
                    tvToday.setVisibility(View.GONE);  //前一个也是今天 则今天的不显示了
                    tvBefore.setVisibility(View.GONE);
                }else {
                    tvToday.setVisibility(View.VISIBLE); //第一条今天的记录 显示今天
                    tvBefore.setVisibility(View.GONE);
                }

            }else if(previousFormatDate != null && !formatDate.equals(previousFormatDate)
                    && !previousFormatDate.equals(DateUtil.getStringTime())) {//当前非今天, 前一个也非今天 不再显示标签
                tvToday.setVisibility(View.GONE);
                tvBefore.setVisibility(View.GONE);
            }else if(previousFormatDate != null && formatDate.equals(previousFormatDate)){//前一个同当前时间
                tvToday.setVisibility(View.GONE);
                tvBefore.setVisibility(View.GONE);
            }else {//前一个是今天或没有前一个 显示以前
                // Reached when there is no previous row or the previous row's date equals
                // DateUtil.getStringTime(), that is, for the first row outside the tvToday group.
                tvToday.setVisibility(View.GONE);
                tvBefore.setVisibility(View.VISIBLE);
            }

            // The record's path is appended directly to the file-server address from MyUtil.
            ImageLoader.loadVideoImageBig(context, MyUtil.getFileServerAddress() + history.get_sptp(),ivVideoThumbnails); //封面

            // Any value other than the two codes hides both badges.
            if(history.get_spfg().equals("01")) { //讲授
                ivVideoTypeLecture.setVisibility(View.VISIBLE);
                ivVideoTypeExplore.setVisibility(View.GONE);
            }else if(history.get_spfg().equals("02")) {//探究
                ivVideoTypeLecture.setVisibility(View.GONE);
                ivVideoTypeExplore.setVisibility(View.VISIBLE);
            }else {
                ivVideoTypeLecture.setVisibility(View.GONE);
                ivVideoTypeExplore.setVisibility(View.GONE);
            }
            tvVideoName.setText( history.get_spmc());

            if(history.get_splx().equals("01")) {//预习
                tvPreLessonPreparation.setVisibility(View.VISIBLE);
                tvAfterClassReview.setVisibility(View.GONE);
            }else if(history.get_splx().equals("02")) {//复习
                tvPreLessonPreparation.setVisibility(View.GONE);
                tvAfterClassReview.setVisibility(View.VISIBLE);
            }else {
                // Other values hide the first label with GONE but the second with INVISIBLE, which
                // still reserves that view's space in the layout.
                tvPreLessonPreparation.setVisibility(View.GONE);
                tvAfterClassReview.setVisibility(View.INVISIBLE);
            }
            //0.92  92%
            if(TextUtils.isEmpty(history.get_ygksc()) || TextUtils.isEmpty(history.get_spzsc() ) ) { //异常
                // If either the watched value or the total is empty, the row shows 0% without
                // parsing anything.
                tvHaveAlreadySeen.setText(context.getString(R.string.Have_already_seen,"0%") );
            }else {
                // Watched divided by total, as a percentage: "300" and "600" give 50.0; a
                // non-numeric string makes parseDouble throw NumberFormatException.
                Double persent =   Double.parseDouble(history.get_ygksc()) / Double.parseDouble(history.get_spzsc()) * 100 ;
                if(persent != null) {
                    // The value is floored, then capped at 100: 700 of 600 gives 116.67, floored
                    // to 116 and capped to 100. A zero total gives Infinity, which the int cast
                    // turns into Integer.MAX_VALUE and then 100; 0 of 0 gives NaN, which casts to
                    // 0.
                    int percentInt = (int) Math.floor(persent);
                    if(percentInt > 100) {
                        percentInt = 100;
                    }
                    String presentWatch = String.valueOf(percentInt )	+"%";

                    tvHaveAlreadySeen.setText(context.getString(R.string.Have_already_seen, presentWatch));
                }else {
                    tvHaveAlreadySeen.setText(context.getString(R.string.Have_already_seen,"0%") );
                }

            }




        }

    }

}

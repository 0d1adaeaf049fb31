/*
 * Feeds a RecyclerView with course rows followed by one load-more footer row. Courses build up
 * through add and are wiped through clear. changeMoreStatus stores the footer state and redraws
 * everything so the FootViewHolder can show it. Each course row is filled by the inner ViewHolder,
 * and a tap goes to the CallBack with the course id only when the course's _sfkbf is "1". update
 * rewrites _sfsc on the row at selectedPosition and redraws just that row.
 */
package cn.teltevex.melmetix.weekend.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.ui.adapter.FootViewHolder;
import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.appsupport.util.ImageLoader;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.NumberFormatUtil;
import cn.teltevex.melmetix.weekend.R;

import java.util.ArrayList;

import melmetix.weekend.entity.ZmkjKcxxList_sub;

public class WeekendSearchCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    private ArrayList<ZmkjKcxxList_sub> courseList;
    /**
     * -1 means no row is selected, and update does nothing while the field holds this value.
     */
    private int selectedPosition = -1; // 选中的课程索引
    private CallBack callBack; // 回调接口

    // 上拉加载更多
    private static final int TYPE_ITEM = 1; // 普通Item View
    /**
     * The footer type is only ever given to the last adapter position; see getItemViewType.
     */
    private static final int TYPE_FOOTER = 0; // 底部FootView
    /**
     * Passed unchanged to FootViewHolder.onBindViewHolder; this class gives the value no meaning
     * of its own.
     */
    private int mLoadMoreStatus = 0; // 上拉加载更多状态-默认为0

    public WeekendSearchCourseAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;

        // The list starts empty, so at first the adapter shows only the footer.
        courseList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Footer and course rows use different layouts and holder classes, and onBindViewHolder
        // tells them apart by holder type rather than by position.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekend_learning_search_course_layout, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) viewHolder;
            holder.onBindViewHolder(mLoadMoreStatus);
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The footer never reaches this branch, so position is always below courseList.size()
            // here.
            final ZmkjKcxxList_sub course = courseList.get(position);
            holder.onBindViewHolder(context, course);
            // The listener captures this row's course and is replaced on every bind, so a recycled
            // view never fires for the course it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If _sfkbf is null or anything other than "1", the row only shows a short
                    // toast and the callback is not called.
                    if (course.get_sfkbf() != null && course.get_sfkbf().equals("1")) {
                        if (callBack != null) {
                            callBack.onClick(course.get_id());
                        }
                    } else {
                        Toast.makeText(context, "还没到播放时间", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer. With 3 courses the count is 4 and position 3 is the
        // footer; with no courses the count is 1 and only the footer shows.
        return courseList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position matches: with a count of 4, position 3 gives 3 + 1 == 4, so it is
        // TYPE_FOOTER.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    // 更新footView的状态
    public void changeMoreStatus(int status) {
        this.mLoadMoreStatus = status;
        // A full refresh rebinds the footer, whose position moves as the list grows.
        notifyDataSetChanged();
    }

    /**
     * On the course at selectedPosition, sets _sfsc to "1" when isCollection is true and to "0"
     * otherwise, then redraws only that row.
     */
    public void update(boolean isCollection) {
        if (selectedPosition != -1) {
            ZmkjKcxxList_sub course = courseList.get(selectedPosition);
            if (isCollection) {
                course.set_sfsc("1");
            } else {
                course.set_sfsc("0");
            }

            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Returns the internal list itself, so edits made through it reach the RecyclerView only with
     * the next notify call.
     */
    public ArrayList<ZmkjKcxxList_sub> getCourseList() {
        return courseList;
    }

    /**
     * Clears without notifying, so the view catches up only on a later notify, such as the one add
     * always makes.
     */
    public void clear() {
        if (courseList != null) {
            courseList.clear();
        }
    }

    /**
     * Appends rather than replaces, so successive pages build one list. A null or empty page still
     * triggers a refresh, which also redraws the footer.
     */
    public void add(ArrayList<ZmkjKcxxList_sub> kcxxList) {
        if (kcxxList != null && kcxxList.size() > 0) {
            courseList.addAll(kcxxList);
        }

        notifyDataSetChanged();
    }

    public interface CallBack {
        void onClick(String courseID);

        void onCollect(ZmkjKcxxList_sub course);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideoThumbnails, ivVideoType, ivVideoPlay;
        TextView tvVideoName, tvVideoAuthor, tvVideoLength, tvCollected, tvCollection, tvCommentCount, tvWatchCount, tvVideoPlayStartTime, tvCommentScore;

        public ViewHolder(View itemView) {
            super(itemView);

            ivVideoThumbnails = (ImageView) itemView.findViewById(R.id.ivVideoThumbnails);
            ivVideoType = (ImageView) itemView.findViewById(R.id.ivVideoType);        //录播OR直播
            ivVideoPlay = (ImageView) itemView.findViewById(R.id.ivVideoPlay);

            tvVideoName = (TextView) itemView.findViewById(R.id.tvVideoName);
            tvVideoAuthor = (TextView) itemView.findViewById(R.id.tvVideoAuthor);
            tvVideoAuthor = (TextView) itemView.findViewById(R.id.tvVideoAuthor);

            tvVideoLength = (TextView) itemView.findViewById(R.id.tvVideoLength);

            tvCollected = (TextView) itemView.findViewById(R.id.tvCollected);
            tvCollection = (TextView) itemView.findViewById(R.id.tvCollection);

            tvCommentCount = (TextView) itemView.findViewById(R.id.tvCommentCount);
            tvWatchCount = (TextView) itemView.findViewById(R.id.tvWatchCount);
            tvVideoPlayStartTime = (TextView) itemView.findViewById(R.id.tvVideoPlayStartTime);
            tvCommentScore = (TextView) itemView.findViewById(R.id.tvCommentScore);
        }

        /**
         * Sets every view on each bind and resets the optional ones to empty or GONE, because a
         * recycled holder still shows the previous course's content.
         */
        public void onBindViewHolder(Context context, ZmkjKcxxList_sub course) {
            // The cover path from _kcfm is appended to the file server address to form the image
            // location.
            ImageLoader.loadVideoImageBig(context, MyUtil.getFileServerAddress() + course.get_kcfm(), ivVideoThumbnails);
            tvVideoName.setText(course.get_kcbt());

            if (course.get_kclx() != null && course.get_kclx().equals("1")) {
                ivVideoType.setVisibility(View.VISIBLE);
                ivVideoType.setImageResource(R.drawable.icon_weekend_video_recording_type);
            } else {
                ivVideoType.setVisibility(View.GONE);
            }

            tvVideoAuthor.setText(course.get_zjls());

            // _wjsc is parsed as a long and formatted by DateUtil.getTime with the pattern mm:ss.
            // Text that is not a valid long makes Long.parseLong throw NumberFormatException.
            if (!TextUtils.isEmpty(course.get_wjsc())) {
                tvVideoLength.setText(DateUtil.getTime(Long.parseLong(course.get_wjsc()), "mm:ss"));
            } else {
                tvVideoLength.setText("");
            }

            // _pjdf is passed through NumberFormatUtil.getFormatNumber before the 分 suffix is
            // added; a null or empty value leaves the text blank.
            if (!TextUtils.isEmpty(course.get_pjdf())) {
                tvCommentScore.setText(NumberFormatUtil.getFormatNumber(course.get_pjdf()) + "分");
            } else {
                tvCommentScore.setText("");
            }
            tvCommentCount.setText(course.get_pjrc() + "人");

            tvWatchCount.setText(course.get_bfcs());

            // There are three cases: "1" shows the play icon, "0" shows the _datetime text
            // instead, and any other value, null included, hides both.
            if (course.get_sfkbf() != null && course.get_sfkbf().equals("1")) {
                ivVideoPlay.setVisibility(View.VISIBLE);
                tvVideoPlayStartTime.setVisibility(View.GONE);
            } else if (course.get_sfkbf() != null && course.get_sfkbf().equals("0")) {
                ivVideoPlay.setVisibility(View.GONE);
                tvVideoPlayStartTime.setVisibility(View.VISIBLE);
                tvVideoPlayStartTime.setText(course.get_datetime());
            } else {
                ivVideoPlay.setVisibility(View.GONE);
                tvVideoPlayStartTime.setVisibility(View.GONE);
            }

        }
    }
}

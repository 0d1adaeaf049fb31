/*
 * Shows every course entry handed to add(), with no cap and no footer, using the same row layout
 * as the capped course list. Each row is filled by the nested ViewHolder and gets a click
 * listener. The listener passes the course id to CallBack only for entries marked played, and
 * shows a toast for the rest.
 */
package cn.teltevex.melmetix.weekend.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.util.ImageLoader;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.weekend.R;

import java.util.ArrayList;

import melmetix.weekend.entity.ZmkjKcxxList_sub;

public class WeekendPlayCourseListAdapter extends RecyclerView.Adapter<WeekendPlayCourseListAdapter.ViewHolder> {

    private Context context;
    private CallBack callBack;
    /**
     * Replaced as a whole by add(); positions index straight into it.
     */
    private ArrayList<ZmkjKcxxList_sub> courseModelList;

    public WeekendPlayCourseListAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        courseModelList = new ArrayList<>();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideoThumbnails;
        ImageView ivVideoType;//公开课
        ImageView ivVideoPlay;//播放
        TextView tvVideoName;
        TextView tvVideoAuthor;
        TextView tvVideoIntroduction;
        TextView tvVideoPlayStartTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ivVideoThumbnails = (ImageView) itemView.findViewById(R.id.ivVideoThumbnails);
            ivVideoType = (ImageView) itemView.findViewById(R.id.ivVideoType);
            ivVideoPlay = (ImageView) itemView.findViewById(R.id.ivVideoPlay);
            tvVideoName = (TextView) itemView.findViewById(R.id.tvVideoName);
            tvVideoAuthor = (TextView) itemView.findViewById(R.id.tvVideoAuthor);
            tvVideoIntroduction = (TextView) itemView.findViewById(R.id.tvVideoIntroduction);
            tvVideoPlayStartTime = (TextView) itemView.findViewById(R.id.tvVideoPlayStartTime);
        }

        /**
         * The cover URL is the file server address plus the cover path, and the badge shows only
         * when kclx equals "1".
         */
        public void onBindViewHolder(Context context, ZmkjKcxxList_sub course) {
            ImageLoader.loadVideoImageBig(context, MyUtil.getFileServerAddress() + course.get_kcfm(), ivVideoThumbnails);//加载视频封面
            if (course.get_kclx() != null && course.get_kclx().equals("1")) {
                ivVideoType.setVisibility(View.VISIBLE);
                ivVideoType.setImageResource(R.drawable.icon_weekend_video_recording_type);//公开课
            } else {
                ivVideoType.setVisibility(View.GONE);
            }
            tvVideoName.setText(course.get_kcbt());
            tvVideoAuthor.setText(course.get_zjls());

            // Both views are set in every branch, so a recycled row never keeps the previous
            // course's play icon or start time.
            if (course.get_sfkbf() != null && course.get_sfkbf().equals("1")) {//是否课播放  0未播放 1已播放
                ivVideoPlay.setVisibility(View.VISIBLE);
                tvVideoPlayStartTime.setVisibility(View.GONE);
            } else if (course.get_sfkbf() != null && course.get_sfkbf().equals("0")) {//是否课播放  0未播放 1已播放
                ivVideoPlay.setVisibility(View.GONE);
                tvVideoPlayStartTime.setVisibility(View.VISIBLE);
                tvVideoPlayStartTime.setText(course.get_datetime());
            } else {
                ivVideoPlay.setVisibility(View.GONE);
                tvVideoPlayStartTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, since getItemViewType is not overridden.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekend_learning_course_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ZmkjKcxxList_sub course = courseModelList.get(position);
        holder.onBindViewHolder(context, course);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The played check runs at tap time; any other value, including null, only shows
                // the toast.
                if (course.get_sfkbf() != null && course.get_sfkbf().equals("1")) {//是否课播放  0未播放 1已播放
                    if (null != callBack) {
                        callBack.onClick(course.get_id());//课程详情
                    }
                } else {
                    Toast.makeText(context, "还没到播放时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Equals the size of the last non-null list given to add(), and is zero before any add().
        return courseModelList.size();
    }

    /**
     * Clears and then copies every entry with no limit; null is ignored, so the previous rows
     * remain.
     */
    public void add(ArrayList<ZmkjKcxxList_sub> kcxxModelList) {
        if (kcxxModelList != null) {
            this.courseModelList.clear();
            this.courseModelList.addAll(kcxxModelList);
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the id of a played course from a row tap.
     */
    public interface CallBack {
        void onClick(String courseID);
    }
}

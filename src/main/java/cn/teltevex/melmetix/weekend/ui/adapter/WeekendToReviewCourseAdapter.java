/*
 * Drives a horizontal strip that holds at most five courses of one topic. add replaces the content
 * with the first five entries of the given list. setTopicID stores a topic id that the owner reads
 * back through getTopicID when it starts the play screen. A tap on a row hands that course's id to
 * the CallBack, and binding sets the cover, type badge, title and _zjls text.
 */
package cn.teltevex.melmetix.weekend.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.appsupport.util.ImageLoader;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.weekend.R;

import java.util.ArrayList;

import melmetix.weekend.entity.ZmkjKcxxList_sub;

/**
 * 初始化课程Adapter
 */
public class WeekendToReviewCourseAdapter extends RecyclerView.Adapter<WeekendToReviewCourseAdapter.ViewHolder> {
    private Context context;

    /**
     * This class never reads the id itself; it is stored for the owner to read back through
     * getTopicID, as the parent's tap handler does.
     */
    private String topicID;

    private ArrayList<ZmkjKcxxList_sub> toReviewCourseList;
    /**
     * The callback may be null, and then row taps do nothing.
     */
    private CallBack callBack; // 回调接口

    public WeekendToReviewCourseAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;

        toReviewCourseList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekend_learning_to_review_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ZmkjKcxxList_sub toReviewCourse = toReviewCourseList.get(position);
        holder.onBindViewHolder(context, toReviewCourse);
        // The listener is replaced on every bind, so it always refers to the course now shown in
        // that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClick(toReviewCourse.get_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return toReviewCourseList.size();
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    /**
     * A null list is ignored entirely, which keeps the old rows and skips the refresh. Any other
     * list, even an empty one, replaces the rows.
     */
    public void add(ArrayList<ZmkjKcxxList_sub> zmkjWqhgModel) {
        if (zmkjWqhgModel != null) {
            toReviewCourseList.clear();

            // Lists of five or fewer are copied whole. With 8 courses, the loop adds indices 0 to
            // 4 and stops at i == 5.
            if (zmkjWqhgModel.size() <= 5) {
                toReviewCourseList.addAll(zmkjWqhgModel);
            } else {
                for (int i = 0; i < zmkjWqhgModel.size(); i++) {
                    // 只取前5个课程
                    if (i == 5){
                        break;
                    }
                    ZmkjKcxxList_sub zmkjKcxxList_sub = zmkjWqhgModel.get(i);
                    toReviewCourseList.add(zmkjKcxxList_sub);
                }
            }

            // A full refresh is needed because the row count may have grown or shrunk.
            notifyDataSetChanged();
        }
    }

    public interface CallBack {
        void onClick(String courseID);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideoThumbnails, ivVideoType, ivVideoPlay;
        TextView tvVideoIntroduction, tvVideoName, tvVideoAuthor, tvVideoPlayStartTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ivVideoThumbnails = (ImageView) itemView.findViewById(R.id.ivVideoThumbnails);
            ivVideoType = (ImageView) itemView.findViewById(R.id.ivVideoType);        //录播OR直播
            ivVideoPlay = (ImageView) itemView.findViewById(R.id.ivVideoPlay);
            tvVideoName = (TextView) itemView.findViewById(R.id.tvVideoName);
            tvVideoAuthor = (TextView) itemView.findViewById(R.id.tvVideoAuthor);
            tvVideoPlayStartTime = (TextView) itemView.findViewById(R.id.tvVideoPlayStartTime);
        }

        public void onBindViewHolder(Context context, ZmkjKcxxList_sub toReviewCourse) {
            // The cover path from _kcfm is appended to the file server address to form the image
            // location.
            ImageLoader.loadVideoImageBig(context, MyUtil.getFileServerAddress() + toReviewCourse.get_kcfm(), ivVideoThumbnails);
            // Only a _kclx of "1" shows the badge. Null or any other value hides it, which also
            // clears a badge left over from a recycled row.
            if (toReviewCourse.get_kclx() != null && toReviewCourse.get_kclx().equals("1")) {
                ivVideoType.setVisibility(View.VISIBLE);
                ivVideoType.setImageResource(R.drawable.icon_weekend_video_recording_type);
            } else {
                ivVideoType.setVisibility(View.GONE);
            }


            tvVideoName.setText(toReviewCourse.get_kcbt());
            tvVideoAuthor.setText(toReviewCourse.get_zjls());
            // The play icon is shown for every course, with no _sfkbf check, unlike the search
            // list.
            ivVideoPlay.setVisibility(View.VISIBLE);
        }
    }
}

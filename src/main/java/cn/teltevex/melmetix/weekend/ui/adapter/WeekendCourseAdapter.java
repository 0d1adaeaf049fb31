/*
 * Feeds a RecyclerView with course entries capped at ten rows, and adds a tappable "more" footer
 * row only when the full list holds more than ten. add() replaces both the full copy and the
 * capped display copy. getItemCount and getItemViewType both read the full copy's size to decide
 * whether the footer exists. Each row is filled through the nested ViewHolder and gets a click
 * listener that hands the course id to CallBack only when the course is marked played. The
 * footer's click calls the no-argument CallBack method.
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

import melmetix.weekend.entity.ZzkjKcxxList_sub;

public class WeekendCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private CallBack callBack;
    /**
     * Holds at most the first ten entries of the last add(); item rows index into this list by
     * position.
     */
    private ArrayList<ZzkjKcxxList_sub> courseModelList;//显示的
    /**
     * Only its size is read elsewhere, to decide whether the list is cut at ten and a footer row
     * is appended.
     */
    private ArrayList<ZzkjKcxxList_sub> courseAllModelList;//全部的数据 显示之前先清空courseAllModelList数据

    /**
     * View type codes from getItemViewType; TYPE_FOOTER makes onCreateViewHolder inflate the more
     * layout with ViewHolderMore.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;

    /**
     * Receives row taps: the one-argument method gets the id of a played course, and the
     * no-argument one is called by the footer row.
     */
    public interface CallBack {
        void onClick(String courseID);

        void onClick();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideoThumbnails;
        ImageView ivVideoType;//公开课
        ImageView ivVideoPlay;//播放
        TextView tvVideoName;
        TextView tvVideoAuthor;
        TextView tvTeacherProfile;//老师简介
        TextView tvVideoPlayStartTime;//开播时间

        public ViewHolder(View itemView) {
            super(itemView);
            ivVideoThumbnails = (ImageView) itemView.findViewById(R.id.ivVideoThumbnails);
            ivVideoType = (ImageView) itemView.findViewById(R.id.ivVideoType);
            ivVideoPlay = (ImageView) itemView.findViewById(R.id.ivVideoPlay);
            tvVideoName = (TextView) itemView.findViewById(R.id.tvVideoName);
            tvVideoAuthor = (TextView) itemView.findViewById(R.id.tvVideoAuthor);
            tvTeacherProfile = (TextView) itemView.findViewById(R.id.tvTeacherProfile);
            tvVideoPlayStartTime = (TextView) itemView.findViewById(R.id.tvVideoPlayStartTime);
        }

        /**
         * The cover URL is the file server address followed by the course's cover path. The type
         * badge appears only when kclx equals "1", so null and any other value hide it.
         */
        public void onBindViewHolder(Context context, ZzkjKcxxList_sub course) {
            ImageLoader.loadVideoImageBig(context, MyUtil.getFileServerAddress() + course.get_kcfm(), ivVideoThumbnails);//加载视频封面
            if (course.get_kclx() != null && course.get_kclx().equals("1")) {
                ivVideoType.setVisibility(View.VISIBLE);
                ivVideoType.setImageResource(R.drawable.icon_weekend_video_recording_type);//公开课
            } else {
                ivVideoType.setVisibility(View.GONE);
            }
            tvVideoName.setText(course.get_kcbt());
            tvVideoAuthor.setText(course.get_zjls());
            tvTeacherProfile.setText(course.get_lsjj());

            // Both views are set in every branch, so a recycled row never keeps the previous
            // course's play icon or start time; null or any value other than "1" or "0" hides
            // both.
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

    public class ViewHolderMore extends RecyclerView.ViewHolder {
        public ViewHolderMore(View itemView) {
            super(itemView);
        }
    }

    public WeekendCourseAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        courseModelList = new ArrayList<>();
        courseAllModelList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Footer rows use their own layout and a holder with no bound views.
        if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekend_learning_course_more_layout, parent, false);
            viewHolder = new ViewHolderMore(v);
            return viewHolder;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekend_learning_course_layout, parent, false);
            viewHolder = new ViewHolder(v);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder class, not the position, picks the branch, so the footer never indexes
        // courseModelList.
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            // Item positions stay below courseModelList.size() because the footer, when present,
            // sits after the ten display rows.
            final ZzkjKcxxList_sub course = courseModelList.get(position);
            holder.onBindViewHolder(context, course);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sfkbf is read at tap time from the course captured at bind time. Unplayed or
                    // unknown entries show a toast instead of opening details, and with a null
                    // callBack a played tap does nothing.
                    if (course.get_sfkbf() != null && course.get_sfkbf().equals("1")) {//是否课播放  0未播放 1已播放
                        if (null != callBack) {
                            callBack.onClick(course.get_id());//课程详情
                        }
                    } else {
                        Toast.makeText(context, "还没到播放时间", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderMore) {
            final ViewHolderMore holder = (ViewHolderMore) viewHolder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != callBack) {
                        callBack.onClick();//查看更多
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With ten or fewer entries all of them are shown and there is no footer. With more, the
        // ten shown rows plus one footer are counted, e.g. 25 entries give 10 + 1 = 11.
        return courseAllModelList.size() <= 10 ? courseAllModelList.size() : courseModelList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position becomes the footer, and only when the full list exceeds ten; with
        // 25 entries the count is 11, so position 10 is TYPE_FOOTER.
        return (position + 1 == getItemCount() && courseAllModelList.size() > 10 ? TYPE_FOOTER : TYPE_ITEM);
    }

    /**
     * Replaces the contents rather than appending; a null argument leaves both lists and the view
     * untouched.
     */
    public void add(ArrayList<ZzkjKcxxList_sub> kcxxModelList) {
        if (kcxxModelList != null) {
            this.courseModelList.clear();
            this.courseAllModelList.clear();
            this.courseAllModelList.addAll(kcxxModelList);
            //只显示10条
            for (int i = 0; i < kcxxModelList.size(); i++) {
                if (i == 10) {
                    break;
                }
                ZzkjKcxxList_sub kcxxModel = kcxxModelList.get(i);
                this.courseModelList.add(kcxxModel);
            }
            notifyDataSetChanged();
        }
    }
}

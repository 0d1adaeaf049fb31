/*
 * Lists at most two topics, each as a title, a "more" link and a horizontal strip of up to five
 * courses drawn by a nested WeekendToReviewCourseAdapter. Each row holder builds its nested
 * adapter once and rebinds it with the topic id and course list on every bind. Tapping a course
 * opens WeekendCoursePlayActivity with the course id and topic id, and tapping the link opens
 * WeekendSearchCourseActivity for that topic.
 */
package cn.teltevex.melmetix.weekend.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.melmetix.weekend.R;
import cn.teltevex.melmetix.weekend.ui.WeekendCoursePlayActivity;
import cn.teltevex.melmetix.weekend.ui.WeekendSearchCourseActivity;

import java.util.ArrayList;

import melmetix.weekend.entity.Wqhg_sub;

/**
 * 初始化课程Adapter(相当于 不同专题的Adapter集合)
 */
public class WeekendToReviewAdapter extends RecyclerView.Adapter<WeekendToReviewAdapter.ViewHolder> {
    private ArrayList<Wqhg_sub> toReviewList; // 专题课程列表

    /**
     * The list starts empty, so nothing is drawn until add is called.
     */
    public WeekendToReviewAdapter() {
        toReviewList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weekend_to_review_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Wqhg_sub toReview = toReviewList.get(position);
        holder.onBindViewHolder(toReview);
    }

    @Override
    public int getItemCount() {
        return toReviewList.size();
    }

    /**
     * Replaces the whole list on each call. A null argument keeps the current rows and skips the
     * refresh.
     */
    public void add(ArrayList<Wqhg_sub> zmkjWqhgModel) {
        if (zmkjWqhgModel != null) {
            toReviewList.clear();
            for (int i = 0; i < zmkjWqhgModel.size(); i++) {
                // 只取前两个专题
                if (i == 2) {
                    break;
                }

                Wqhg_sub zmkjWqhg = zmkjWqhgModel.get(i);
                toReviewList.add(zmkjWqhg);
            }

            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPhase, tvMorePhase;

        RecyclerView rvToReviewList;
        LinearLayoutManager linearLayoutManager;

        // 专题课程Adapter
        WeekendToReviewCourseAdapter weekendToReviewCourseAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPhase = (TextView) itemView.findViewById(R.id.tvPhase);
            tvMorePhase = (TextView) itemView.findViewById(R.id.tvMorePhase);
            rvToReviewList = (RecyclerView) itemView.findViewById(R.id.rvToReviewList);
            // Each holder gets its own layout manager and nested adapter, made once here and
            // reused across binds.
            linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvToReviewList.setLayoutManager(linearLayoutManager);
            weekendToReviewCourseAdapter = new WeekendToReviewCourseAdapter(itemView.getContext(), new WeekendToReviewCourseAdapter.CallBack() {
                @Override
                public void onClick(String courseID) {
                    Intent intent = new Intent(itemView.getContext(), WeekendCoursePlayActivity.class);
                    intent.putExtra("courseID", courseID);
                    // The topic id is read when the tap happens, so it belongs to whichever topic
                    // this holder was last bound to.
                    intent.putExtra("topicID", weekendToReviewCourseAdapter.getTopicID());

                    itemView.getContext().startActivity(intent);
                }
            });
            rvToReviewList.setAdapter(weekendToReviewCourseAdapter);

        }

        public void onBindViewHolder(final Wqhg_sub toReview) {
            tvPhase.setText(toReview.get_ztmc());
            // setTopicID runs before add, so the id is already in place when the strip is redrawn.
            weekendToReviewCourseAdapter.setTopicID(toReview.get_ztid());
            weekendToReviewCourseAdapter.add(toReview.get_zmkjKcxxList());

            // The listener is set on every bind to capture the current topic, so a recycled row
            // opens the right topic.
            tvMorePhase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), WeekendSearchCourseActivity.class);
                    intent.putExtra("topicID", toReview.get_ztid());
                    v.getContext().startActivity(intent);
                }
            });

            // 课程小于等于5个时不显示更多
            if (toReview.get_zmkjKcxxList().size() <= 5) {
                tvMorePhase.setVisibility(View.GONE);
            } else {
                tvMorePhase.setVisibility(View.VISIBLE);
            }

        }
    }
}

/*
 * Lists the test questions attached to one video. Each row's question body is built by
 * TestQuestionManager and placed into the row's container. Two buttons open
 * VideoExerciseQuestionActivity or VideoExerciseQuestionAnalysisActivity with the same video and
 * question ids. add() replaces the whole list. The exercise button's visibility is fixed when the
 * adapter is constructed, while the answer-record link and the timing label depend on each
 * question.
 */
package cn.teltevex.melmetix.videolearning.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.tqmanager3.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.melmetix.videolearning.ui.VideoExerciseQuestionActivity;
import cn.teltevex.melmetix.videolearning.ui.VideoExerciseQuestionAnalysisActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频习题列表Adapter
 */

public class VideoExerciseQuestionListAdapter extends RecyclerView.Adapter<VideoExerciseQuestionListAdapter.ViewHolder> {

    private Activity activity;
    /**
     * One Bundle, created in the constructor, is passed to every initTestQuestion call for every
     * row.
     */
    private Bundle bundle;
    /**
     * A single manager builds the question view for every row.
     */
    private TestQuestionManager testQuestionManager;
    private List<TyTestQuestion> tyTestQuestionList = new ArrayList<>();
    /**
     * Sent as the "videoId" extra by both buttons.
     */
    private String videoID;
    // 是否显示习题按钮
    private boolean ifShowExerciseButton;

    public VideoExerciseQuestionListAdapter(Activity activity, String videoID, boolean ifShowExerciseButton) {
        this.activity = activity;
        bundle = new Bundle();
        testQuestionManager = new TestQuestionManager();
        this.videoID = videoID;
        this.ifShowExerciseButton = ifShowExerciseButton;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_exericese_question_list_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TyTestQuestion tyTestQuestion = tyTestQuestionList.get(position);
        // A new question view is built on every bind. A recycled holder's old child is removed
        // before adding, so the container holds only the current question.
        View view = testQuestionManager.initTestQuestion(tyTestQuestion, bundle, activity);
        if (view != null) {
            if (holder.llQuestionLayout.getChildCount() != 0) {
                holder.llQuestionLayout.removeAllViews();
            }
            holder.llQuestionLayout.addView(view);
        }

        //是否显示查看作答记录
        if(tyTestQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())){
            holder.tv_check_answer.setVisibility(View.VISIBLE);
        }else{
            holder.tv_check_answer.setVisibility(View.GONE);
        }
        // An empty duration shows a fixed "at the end of the video" label. Otherwise the string is
        // parsed as a long and formatted as mm:ss.
        if (TextUtils.isEmpty(tyTestQuestion.getTyAlertQuestionDuration())){
            holder.tvAlertQuestionTime.setText("视频结尾处");
        }else {
            holder.tvAlertQuestionTime.setText(DateUtil.getTime(Long.parseLong(tyTestQuestion.getTyAlertQuestionDuration()), "mm:ss"));
        }
        holder.tvExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both click handlers send identical extras ("videoId" and "questionID") and
                // differ only in the target activity.
                Intent intent = new Intent(activity, VideoExerciseQuestionActivity.class);
                intent.putExtra("videoId", videoID);
                intent.putExtra("questionID", tyTestQuestion.getTestQuestionID());
                activity.startActivity(intent);
            }
        });

        holder.tv_check_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, VideoExerciseQuestionAnalysisActivity.class);
                intent.putExtra("videoId", videoID);
                intent.putExtra("questionID", tyTestQuestion.getTestQuestionID());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tyTestQuestionList.size();
    }

    /**
     * Always clears first, then notifies. So null or an empty list leaves the adapter empty rather
     * than keeping the old questions.
     */
    public void add(List<TyTestQuestion> testQuestionList) {
        tyTestQuestionList.clear();
        if (testQuestionList != null && testQuestionList.size() > 0) {
            tyTestQuestionList.addAll(testQuestionList);
        }
        notifyDataSetChanged();
    }

    public List<TyTestQuestion> getTyTestQuestionList() {
        return tyTestQuestionList;
    }

    /**
     * Declared as an inner class, not a static one, so the constructor can read the adapter's
     * ifShowExerciseButton.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llQuestionLayout;
        LinearLayout llTimeLocation;
        TextView tvExercise;
        TextView tv_check_answer;
        TextView tvAlertQuestionTime;

        public ViewHolder(View itemView) {
            super(itemView);
            llQuestionLayout = (LinearLayout) itemView.findViewById(R.id.llQuestionLayout);
            llTimeLocation = (LinearLayout) itemView.findViewById(R.id.llTimeLocation);
            tvExercise = (TextView) itemView.findViewById(R.id.tvExercise);
            // Applied once per holder, since the flag never changes after the adapter is built.
            if (!ifShowExerciseButton) {
                tvExercise.setVisibility(View.GONE);
            } else {
                tvExercise.setVisibility(View.VISIBLE);
            }
            tv_check_answer = (TextView) itemView.findViewById(R.id.tv_check_answer);
            //视频跳转时间
            tvAlertQuestionTime = (TextView) itemView.findViewById(R.id.tvAlertQuestionTime);
        }
    }
}

/*
 * Feeds a RecyclerView with participated-activity rows followed by one footer row that shows a
 * load-more state. Pages arrive through add and the footer state through changeMoreStatus, and
 * each call refreshes the whole list. The inner ViewHolder binds a
 * ParticipateActivityList.Rows_sub into the shared row layout and fills a nested six-column grid
 * from getActivityInfo. A tap on a grid entry starts one of five activities chosen by the entry's
 * type, using the Context passed to the constructor. Every row is treated as joined, so the join
 * id and a true join flag are always sent.
 */
package cn.teltevex.melmetix.waityou.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.adapter.FootViewHolder;
import cn.teltevex.melmetix.waityou.R;
import cn.teltevex.melmetix.waityou.ui.AccurateAnalysisActivity;
import cn.teltevex.melmetix.waityou.ui.ConsolidationPracticeActivity;
import cn.teltevex.melmetix.waityou.ui.GoodAnswerActivity;
import cn.teltevex.melmetix.waityou.ui.PositiveAnswerListActivity;
import cn.teltevex.melmetix.waityou.ui.QuestionAnalysisDetailActivity;
import cn.teltevex.melmetix.waityou.ui.bean.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import melmetix.dengnizuoti.api.ParticipateActivityList;

public class MyParticipateActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types from getItemViewType. Only TYPE_FOOTER is tested when creating holders; anything
     * else gets a data-row holder.
     */
    private static final int TYPE_FOOTER  = 0;  //脚布局
    private static final int TYPE_ITEM    = 1;  //条目布局
    /**
     * Footer state passed to FootViewHolder each time the footer is bound; it starts at 0 and
     * changes only through changeMoreStatus.
     */
    private int mLoadMoreStatus = 0;
    /**
     * Constructor context that every grid-tap intent is built with and started from.
     */
    private Context context;
    /**
     * Rows in display order; adapter positions below the list size index straight into this list.
     */
    private ArrayList<ParticipateActivityList.Rows_sub> participateActivityList;

    public MyParticipateActivityAdapter(Context context) {
        this.context = context;
        participateActivityList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_my_participating_activities_layout, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer holder is only created for the last position, so the cast in the else branch
        // only meets positions that index into the list.
        if (viewHolder instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) viewHolder;
            holder.onBindViewHolder(mLoadMoreStatus);
        }else {
            ViewHolder holder = (ViewHolder) viewHolder;
            final ParticipateActivityList.Rows_sub participateActivity = participateActivityList.get(position);
            holder.onBindViewHolder(participateActivity);
        }
    }

    @Override
    public int getItemCount() {
        // Always at least 1: an empty list shows only the footer, and 5 rows give 6.
        return participateActivityList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. For example, a count of 6 makes position 5 the footer.
        if (position + 1 == getItemCount() ){
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Creates six new entries typed 0 to 5, and the tap callback in ViewHolder dispatches on those
     * numbers. The order here is also the grid order.
     */
    private List<ActivityInfo> getActivityInfo(){
        ActivityInfo activityInfo;
        List<ActivityInfo> activityInfoList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            activityInfo = new ActivityInfo();
            activityInfo.setType(i);
            if (i == 0){
                activityInfo.setText("精准剖析");
                activityInfo.setResId(R.drawable.icon_wait_accurate_analysis2);// 0
            }else if (i == 1){
                activityInfo.setText("习题详解");
                activityInfo.setResId(R.drawable.icon_wait_question_analysis2);// 1
            }else if (i == 2){
                activityInfo.setText("讲解视频");
                activityInfo.setResId(R.drawable.icon_wait_analysis_video2);// 2
            }else if (i == 3){
                activityInfo.setText("优秀解答");
                activityInfo.setResId(R.drawable.icon_wait_good_answer2);// 3
            }else if (i == 4){
                activityInfo.setText("巩固练习");
                activityInfo.setResId(R.drawable.icon_wait_consolidation_practice2);// 4
            }else if (i == 5){
                activityInfo.setText("积极答题榜");
                activityInfo.setResId(R.drawable.icon_wait_answer_list_prize2);
            }
            activityInfoList.add(activityInfo);
        }
        return activityInfoList;
    }

    /**
     * Hands out the backing list itself, so edits made through it are not shown until something
     * calls a notify method.
     */
    public ArrayList<ParticipateActivityList.Rows_sub> getParticipateActivityList() {
        return participateActivityList;
    }

    /**
     * Null or empty pages are ignored, but notifyDataSetChanged still runs, so the footer is
     * rebound.
     */
    public void add(ArrayList<ParticipateActivityList.Rows_sub> list) {
        if (list != null && list.size() > 0) {
            participateActivityList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the new footer state, then redraws all rows so the footer picks it up.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * Row holder. Being non-static, it uses the outer context and getActivityInfo.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvTopicName;

        TextView tvMyParticipate;

        TextView tvDeadline;

        TextView tvSubmitDate;

        LinearLayout llCompleteAnswer;

        TextView tvPrizeName;

        ImageView ivPrize;

        RecyclerView rvActivityInfoView;

        /**
         * One nested grid adapter per holder, reused across every bind.
         */
        ActivityHistoryInfoAdapter activityHistoryInfoAdapter;

        public ViewHolder(View itemView) {
            super(itemView);


            tvTopicName = (TextView)itemView.findViewById(R.id.tvTopicName);

            tvMyParticipate = (TextView)itemView.findViewById(R.id.tvMyParticipate);

            tvDeadline = (TextView)itemView.findViewById(R.id.tvDeadline);

            tvSubmitDate = (TextView)itemView.findViewById(R.id.tvSubmitDate);

            llCompleteAnswer = (LinearLayout)itemView.findViewById(R.id.llCompleteAnswer);

            tvPrizeName = (TextView)itemView.findViewById(R.id.tvPrizeName);

            ivPrize = (ImageView)itemView.findViewById(R.id.ivPrize);

            rvActivityInfoView = (RecyclerView)itemView.findViewById(R.id.rvActivityInfoView);

            // Six columns, one per entry from getActivityInfo, so all entries sit on a single
            // line.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 6);
            rvActivityInfoView.setLayoutManager(gridLayoutManager);
            activityHistoryInfoAdapter = new ActivityHistoryInfoAdapter();
            rvActivityInfoView.setAdapter(activityHistoryInfoAdapter);

        }


        /**
         * Sets each view on every bind because recycled holders keep the previous row's values.
         * tvMyParticipate is not touched here, so it keeps its layout state.
         */
        public void onBindViewHolder(final ParticipateActivityList.Rows_sub participateActivity){
            String topicName;
            // "08", "09" and "10" prepend a label to the name; for example, "10" with name X shows
            // "九年级-X". Other values show the name only.
            if (participateActivity.get_synj().equals("08")){
                topicName = "七年级-" + participateActivity.get_ztmc();
            }else if (participateActivity.get_synj().equals("09")){
                topicName = "八年级-" + participateActivity.get_ztmc();
            }else if (participateActivity.get_synj().equals("10")){
                topicName = "九年级-" + participateActivity.get_ztmc();
            }else {
                topicName = participateActivity.get_ztmc();
            }
            tvTopicName.setText(topicName);

            tvDeadline.setText(participateActivity.get_jssj());


            // Hides the block when the value is null or ""; the date view is still set right
            // after.
            if (TextUtils.isEmpty(participateActivity.get_tjsj())){
                llCompleteAnswer.setVisibility(View.GONE);
            }else {
                llCompleteAnswer.setVisibility(View.VISIBLE);
            }

            tvSubmitDate.setText(participateActivity.get_tjsj());


            // INVISIBLE keeps the prize views' space, so rows stay aligned. The text and image are
            // set only for "1", "2" and "3".
            if (TextUtils.isEmpty(participateActivity.get_pjjg())){
                ivPrize.setVisibility(View.INVISIBLE);
                tvPrizeName.setVisibility(View.INVISIBLE);
            }else {
                ivPrize.setVisibility(View.VISIBLE);
                tvPrizeName.setVisibility(View.VISIBLE);

                if (participateActivity.get_pjjg().equals("1")){
                    tvPrizeName.setText("一等奖");
                    ivPrize.setImageResource(R.drawable.icon_wait_first_prize);
                }else if (participateActivity.get_pjjg().equals("2")){
                    tvPrizeName.setText("二等奖");
                    ivPrize.setImageResource(R.drawable.icon_wait_second_prize);
                }else if (participateActivity.get_pjjg().equals("3")){
                    tvPrizeName.setText("三等奖");
                    ivPrize.setImageResource(R.drawable.icon_wait_third_prize);
                }
            }

            // Replaces the callback on each bind so taps refer to the row now shown in this
            // holder.
            activityHistoryInfoAdapter.add(getActivityInfo());
            activityHistoryInfoAdapter.setCallBack(new ActivityHistoryInfoAdapter.CallBack() {
                @Override
                public void click(ActivityInfo info) {
                    // Type 0 always sends the join id and a true join flag, since every row in
                    // this list counts as joined.
                    if (info.getType() == 0){
                        Intent intent = new Intent(context,AccurateAnalysisActivity.class);
                        intent.putExtra("activityTopicID",participateActivity.get_ztid());
                        intent.putExtra("studentJoinActivityID",participateActivity.get_xscyhdid());
                        intent.putExtra("applicableGrade",participateActivity.get_synj());
                        intent.putExtra("isJoinActivity",true);

                        // Only sfpy exactly "1" gives true; null or anything else gives false. The
                        // extra keys must match what the target activity reads.
                        if (participateActivity.get_sfpy() != null && participateActivity.get_sfpy().equals("1")){
                            intent.putExtra("isGooAnswer",true);
                        }else {
                            intent.putExtra("isGooAnswer",false);
                        }

                        intent.putExtra("prizeResult",participateActivity.get_pjjg());
                        context.startActivity(intent);
                    }else if (info.getType() == 1 || info.getType() == 2){
                        Intent intent = new Intent(context,QuestionAnalysisDetailActivity.class);
                        intent.putExtra("activityTopicID",participateActivity.get_ztid());
                        intent.putExtra("studentJoinActivityID",participateActivity.get_xscyhdid());
                        intent.putExtra("applicableGrade",participateActivity.get_synj());
                        context.startActivity(intent);
                    }else if (info.getType() == 3){
                        Intent intent = new Intent(context,GoodAnswerActivity.class);
                        intent.putExtra("activityTopicID",participateActivity.get_ztid());
                        intent.putExtra("studentJoinActivityID",participateActivity.get_xscyhdid());
                        intent.putExtra("applicableGrade",participateActivity.get_synj());
                        context.startActivity(intent);
                    }else if (info.getType() == 4){
                        Intent intent = new Intent(context,ConsolidationPracticeActivity.class);
                        intent.putExtra("activityTopicID",participateActivity.get_ztid());
                        intent.putExtra("studentJoinActivityID",participateActivity.get_xscyhdid());
                        intent.putExtra("applicableGrade",participateActivity.get_synj());
                        context.startActivity(intent);
                    }
                    else if (info.getType() == 5){
                        Intent intent = new Intent(context,PositiveAnswerListActivity.class);
                        intent.putExtra("activityTopicID",participateActivity.get_ztid());
                        intent.putExtra("studentJoinActivityID",participateActivity.get_xscyhdid());
                        intent.putExtra("applicableGrade",participateActivity.get_synj());
                        // Sends the displayed topic text, including any grade prefix set above.
                        intent.putExtra("title",tvTopicName.getText().toString());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

}

/*
 * Feeds a RecyclerView with history activity rows followed by one footer row whose load-more state
 * is set from outside. Callers append pages through add and update the footer through
 * changeMoreStatus, and both refresh the whole list. The inner ViewHolder binds each row from a
 * HistoryActivityList.Rows_sub and fills a nested six-column grid with the six entries built by
 * getActivityInfo. Tapping a grid entry starts one of five activities chosen by the entry's type,
 * with the row's ids as intent extras. The Context given to the constructor is the one that starts
 * them.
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

import melmetix.dengnizuoti.api.HistoryActivityList;

public class MyHistoryActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType. onCreateViewHolder tests only TYPE_FOOTER, so any
     * other value inflates a data row.
     */
    private static final int TYPE_FOOTER  = 0;  //脚布局
    private static final int TYPE_ITEM    = 1;  //条目布局
    /**
     * Footer state handed to FootViewHolder on every footer bind; it starts at 0 and changes only
     * through changeMoreStatus.
     */
    private int mLoadMoreStatus = 0;
    /**
     * Kept from the constructor and used by every grid tap to start an activity.
     */
    private Context context;
    /**
     * Data rows in display order. Adapter position i is index i here, and the footer sits just
     * past the end.
     */
    private ArrayList<HistoryActivityList.Rows_sub> historyActivityList;

    public MyHistoryActivityAdapter(Context context) {
        this.context = context;
        historyActivityList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_FOOTER) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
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
        // Dispatches on the holder class, not the position. The footer is always the last
        // position, so the else branch only sees indices below the list size.
        if (viewHolder instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) viewHolder;
            holder.onBindViewHolder(mLoadMoreStatus);
        }else {
            ViewHolder holder = (ViewHolder) viewHolder;
            final HistoryActivityList.Rows_sub historyActivity = historyActivityList.get(position);
            holder.onBindViewHolder(historyActivity);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows the footer: 0 rows gives a
        // count of 1.
        return historyActivityList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 rows the count is 4, so position 3 is the footer and positions 0 to 2
        // are rows.
        if (position + 1 == getItemCount() ){
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Builds six new entries with types 0 to 5 in order, each with a label and an icon. The click
     * callback in ViewHolder switches on the type number, so reordering or renumbering here
     * changes which activity a tap opens.
     */
    private List<ActivityInfo> getActivityInfo(){
        ActivityInfo activityInfo;
        List<ActivityInfo> activityInfoList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            activityInfo = new ActivityInfo();
            activityInfo.setType(i);
            if (i == 0){
                activityInfo.setText("精准剖析");// 0
                activityInfo.setResId(R.drawable.icon_wait_accurate_analysis2);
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
                activityInfo.setResId(R.drawable.icon_wait_answer_list_prize2);// 5
            }
            activityInfoList.add(activityInfo);
        }
        return activityInfoList;
    }

    /**
     * Returns the backing list itself. Changes made through it skip notifyDataSetChanged, so the
     * screen does not refresh until something else notifies.
     */
    public ArrayList<HistoryActivityList.Rows_sub> getHistoryActivityList() {
        return historyActivityList;
    }

    /**
     * Appends a page. Null or empty input adds nothing but still notifies, which also rebinds the
     * footer.
     */
    public void add(ArrayList<HistoryActivityList.Rows_sub> list) {
        if (list != null && list.size() > 0) {
            historyActivityList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged rebinds every row, although only the footer reads this value.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * Holder for one data row. As a non-static inner class it can reach the outer context and
     * getActivityInfo.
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
         * Nested grid adapter, created once per holder and reused for every row later bound into
         * it.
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

            // Six spans match the six entries from getActivityInfo, so they fill one grid line.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 6);
            rvActivityInfoView.setLayoutManager(gridLayoutManager);
            activityHistoryInfoAdapter = new ActivityHistoryInfoAdapter();
            rvActivityInfoView.setAdapter(activityHistoryInfoAdapter);

        }


        /**
         * Sets every view on each call, with visibility set in both branches, because a recycled
         * holder would otherwise keep showing the previous row's state.
         */
        public void onBindViewHolder(final HistoryActivityList.Rows_sub participateActivity){
            String topicName;
            // Only "08", "09" and "10" get a label prefix. For example, "09" with name X gives
            // "八年级-X", and any other value shows the name alone.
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

            // Null-checked before equals; the tag shows only when the value is exactly "1".
            if (participateActivity.get_sfcy() != null && participateActivity.get_sfcy().equals("1")) {
                tvMyParticipate.setVisibility(View.VISIBLE);
            }else {
                tvMyParticipate.setVisibility(View.GONE);
            }


            // TextUtils.isEmpty treats null and "" alike and hides the whole block. The date text
            // is still set below either way.
            if (TextUtils.isEmpty(participateActivity.get_tjsj())){
                llCompleteAnswer.setVisibility(View.GONE);
            }else {
                llCompleteAnswer.setVisibility(View.VISIBLE);
            }

            tvSubmitDate.setText(participateActivity.get_tjsj());


            // INVISIBLE rather than GONE keeps the prize area's space, so rows line up whether or
            // not there is a prize. Only "1", "2" and "3" set the text and image below.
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

            // Gives the six entries to the nested adapter and replaces its callback, so a tap
            // always uses the row most recently bound to this holder.
            activityHistoryInfoAdapter.add(getActivityInfo());
            activityHistoryInfoAdapter.setCallBack(new ActivityHistoryInfoAdapter.CallBack() {
                @Override
                public void click(ActivityInfo info) {
                    // Type 0 carries the most extras. The join id and a true join flag go only
                    // when sfcy is "1"; otherwise the flag is false and no join id is sent.
                    if (info.getType() == 0){
                        Intent intent = new Intent(context,AccurateAnalysisActivity.class);
                        intent.putExtra("activityTopicID",participateActivity.get_ztid());
                        intent.putExtra("applicableGrade",participateActivity.get_synj());
                        if (participateActivity.get_sfcy() != null && participateActivity.get_sfcy().equals("1")) {
                            intent.putExtra("studentJoinActivityID", participateActivity.get_xscyhdid());
                            intent.putExtra("isJoinActivity",true);
                        }else {
                            intent.putExtra("isJoinActivity",false);
                        }

                        // Only an sfpy of exactly "1" sets the flag true; null or any other value
                        // sends false. The receiving activity reads these keys by exact string, so
                        // renaming one here breaks it there.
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
                        // Passes the label as displayed, grade prefix included, read back from the
                        // view bound above.
                        intent.putExtra("title",tvTopicName.getText().toString());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

}

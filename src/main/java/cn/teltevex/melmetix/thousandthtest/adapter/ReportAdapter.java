/*
 * Lists reports for submitted papers, tagging unread ones by matching each report's glid against
 * TyMessageManager's pending message IDs when add replaces the data. A tap is ignored on a fast
 * double click. For a paper submitted today it shows a wait notice. When no report URL exists yet,
 * it hands the report to CallBack so the caller can fetch one. Otherwise it marks the report read
 * locally and in TyMessageManager, then opens PaperAnswerReportActivity with the URL, title and
 * paper ID.
 */
package cn.teltevex.melmetix.thousandthtest.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.melmetix.thousandthtest.R;
import cn.teltevex.melmetix.thousandthtest.ui.PaperAnswerReportActivity;

import java.util.ArrayList;
import java.util.List;

import melmetix.qianFenJianCe.api.GetReportList;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {
    private Context context;
    private CallBack callBack;
    private ArrayList<GetReportList.Data_sub> reportList;

    public ReportAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        reportList = new ArrayList<>();
    }

    @Override
    public ReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qianfen_report_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ReportAdapter.ViewHolder holder, int position) {
        final GetReportList.Data_sub report = reportList.get(position);
        holder.onBindViewHolder(report);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (report != null && !ClickUtil.isFastDoubleClick()) {
                    // Compares the submit date string for exact equality with
                    // DateUtil.getStringTime(), so both must use the same format for the same-day
                    // block to trigger.
                    if(!TextUtils.isEmpty(report.get_tjrq()) && report.get_tjrq().equals(DateUtil.getStringTime())) { // 今天刚提交
                        Toast.makeText(context, "同学，报告要到第二日早上七点之后方可获取", Toast.LENGTH_SHORT).show();
                    }else {
                        // An empty bgurl means no report has been generated. The adapter only
                        // calls back here; it does not update the row itself.
                        if (TextUtils.isEmpty(report.get_bgurl())) { // 还未获取报告，开始获取
                            if (callBack != null) {
                                callBack.onClick(report);
                            }
                        } else {
                            // Sets the flag to "1" before redrawing so the unread marker
                            // disappears, then reports the read using type "04" and the report's
                            // glid.
                            if(report.get_sfyd() != null && report.get_sfyd().equals("0")){ // 未读，清除“未读”标志
                                report.set_sfyd("1");
                                notifyDataSetChanged();

                                // 更新该条消息的已读状态
                                TyMessageManager.getInstance().updateReadMessageStats("04", report.get_glid());
                            }

                            Intent intent = new Intent(context, PaperAnswerReportActivity.class);
                            // Joins host and relative path with one slash. Example: host "h" and
                            // bgurl "r/1.html" give "h/r/1.html".
                            intent.putExtra("url", report.get_host() + "/" + report.get_bgurl());
                            intent.putExtra("title", report.get_sjbt());
                            intent.putExtra("paperID", report.get_zxsjid()); // 试卷ID
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    public ArrayList<GetReportList.Data_sub> getReportList() {
        return reportList;
    }

    /**
     * Replaces rather than appends. A null or empty argument leaves the list empty.
     */
    public void add(ArrayList<GetReportList.Data_sub> data) {
        reportList.clear();
        if (data != null && data.size() > 0) {
            List<String> messageList = TyMessageManager.getInstance().getQianFenJianCeMessageList();
            if(messageList != null && messageList.size() > 0){
                for (int i = 0; i < data.size(); i++) {
                    GetReportList.Data_sub report = data.get(i);

                    boolean isUnread = false;
                    // Scans every message ID without stopping at the first match. A matching glid
                    // forces sfyd to "0". A report with no match keeps whatever sfyd it arrived
                    // with.
                    for (int j = 0; j < messageList.size(); j++) {
                        String message = messageList.get(j);
                        if(!TextUtils.isEmpty(message) && message.equals(report.get_glid())){
                            isUnread = true;
                        }
                    }

                    if(isUnread){
                        report.set_sfyd("0");
                    }

                    reportList.add(report);
                }
            }else{
                reportList.addAll(data);
            }
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlScoreLayout;
        TextView tvNum;
        TextView tvPaperName;
        TextView tvNewMessage;
        ImageView ivRight;


        public ViewHolder(View itemView) {
            super(itemView);
            rlScoreLayout = itemView.findViewById(R.id.rlScoreLayout);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvPaperName = itemView.findViewById(R.id.tvPaperName);
            tvNewMessage = itemView.findViewById(R.id.tvNewMessage);
            ivRight = itemView.findViewById(R.id.ivRight);

        }

        public void onBindViewHolder(final GetReportList.Data_sub report) {
            // Numbers rows from 1 using the holder's current adapter position.
            tvNum.setText(String.valueOf(getAdapterPosition() + 1));
            if(report.get_sfyd() != null && report.get_sfyd().equals("0")){ // 如果是未读，显示“未读”提示标志
                tvNewMessage.setVisibility(View.VISIBLE);
            }else{
                tvNewMessage.setVisibility(View.GONE);
            }
            tvPaperName.setText(report.get_sjbt());
            if (TextUtils.isEmpty(report.get_bgurl())) { // 如果没有已有报告,给出“生成报告”的提示
                ivRight.setImageResource(R.drawable.icon_qianfen_create_report);
                rlScoreLayout.setBackgroundResource(R.drawable.icon_qianfen_score_bg3);
            } else {
                ivRight.setImageResource(R.drawable.icon_qianfen_right);
                rlScoreLayout.setBackgroundResource(R.drawable.icon_qianfen_score_bg2);
            }
        }
    }

    public interface CallBack {
        void onClick(GetReportList.Data_sub paper);
    }
}

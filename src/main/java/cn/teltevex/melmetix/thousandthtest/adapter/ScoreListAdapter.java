/*
 * Shows a ranked list of papers. Each row has a level badge and grade text, plus score, total and
 * submit time for the A and B variants taken from the paper's child entries. A lock or arrow icon
 * shows whether any child is marked answered. add replaces the whole list. A tap on a row passes
 * its paper to CallBack.click with no further checks, so any locking on click is left to the
 * callback.
 */
package cn.teltevex.melmetix.thousandthtest.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.melmetix.thousandthtest.R;

import java.util.ArrayList;

import melmetix.qianFenJianCe.api.GetABPaper;
import melmetix.qianFenJianCe.entity.Child_sub;

public class ScoreListAdapter extends RecyclerView.Adapter<ScoreListAdapter.ViewHolder> {
    private CallBack callBack;
    private ArrayList<GetABPaper.Data_sub> paperList;

    public ScoreListAdapter(CallBack callBack) {
        this.callBack = callBack;
        paperList = new ArrayList<>();
    }

    @Override
    public ScoreListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qianfen_score_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreListAdapter.ViewHolder holder, int position) {
        final GetABPaper.Data_sub paper = paperList.get(position);
        holder.onBindViewHolder(paper, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.click(paper);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paperList.size();
    }

    public void add(ArrayList<GetABPaper.Data_sub> data) {
        paperList.clear();
        if (data != null && data.size() > 0) {
            paperList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlScoreLayout;
        TextView tvNum;
        TextView tvColumnName;
        TextView tvScoreGrade;
        TextView tvPaperA;
        TextView tvPaperB;
        TextView tvMyScoreA;
        TextView tvMyScoreB;
        TextView tvTotalA;
        TextView tvTotalB;
        TextView tvSubmitDateA;
        TextView tvSubmitDateB;
        ImageView ivRight;


        public ViewHolder(View itemView) {
            super(itemView);
            rlScoreLayout = itemView.findViewById(R.id.rlScoreLayout);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvColumnName = itemView.findViewById(R.id.tvColumnName);
            tvScoreGrade = itemView.findViewById(R.id.tvScoreGrade);
            tvPaperA = itemView.findViewById(R.id.tvPaperA);
            tvPaperB = itemView.findViewById(R.id.tvPaperB);
            tvMyScoreA = itemView.findViewById(R.id.tvMyScoreA);
            tvMyScoreB = itemView.findViewById(R.id.tvMyScoreB);
            tvTotalA = itemView.findViewById(R.id.tvTotalA);
            tvTotalB = itemView.findViewById(R.id.tvTotalB);
            tvSubmitDateA = itemView.findViewById(R.id.tvSubmitDateA);
            tvSubmitDateB = itemView.findViewById(R.id.tvSubmitDateB);
            ivRight = itemView.findViewById(R.id.ivRight);

        }

        public void onBindViewHolder(final GetABPaper.Data_sub paper, int position) {
            tvNum.setText(String.valueOf(position + 1));
            tvColumnName.setText(paper.get_mlmc());

            // Level "1" to "4" maps to excellent, good, poor or blank, each with its own badge and
            // background. Any other value leaves the previous styling and grade text of a recycled
            // row. A null level throws.
            if (paper.get_dflevel().equals("1")) { // 优
                tvNum.setBackgroundResource(R.drawable.icon_qianfen_score_1);
                rlScoreLayout.setBackgroundResource(R.drawable.icon_qianfen_score_bg2);
                tvScoreGrade.setText("优");
            } else if (paper.get_dflevel().equals("2")) { // 良
                tvNum.setBackgroundResource(R.drawable.icon_qianfen_score_2);
                rlScoreLayout.setBackgroundResource(R.drawable.icon_qianfen_score_bg1);
                tvScoreGrade.setText("良");
            } else if (paper.get_dflevel().equals("3")) { // 差
                tvNum.setBackgroundResource(R.drawable.icon_qianfen_score_3);
                rlScoreLayout.setBackgroundResource(R.drawable.icon_qianfen_score_bg3);
                tvScoreGrade.setText("差");
            } else if (paper.get_dflevel().equals("4")) { // 空
                tvNum.setBackgroundResource(R.drawable.icon_qianfen_score_4);
                rlScoreLayout.setBackgroundResource(R.drawable.icon_qianfen_score_bg4);
                tvScoreGrade.setText("");
            }

            // Clears all six A/B fields first, because a recycled row would otherwise keep another
            // paper's scores when this paper lacks a child of that type.
            boolean isAnswer = false;
            tvMyScoreA.setText("");
            tvMyScoreB.setText("");
            tvTotalA.setText("");
            tvTotalB.setText("");
            tvSubmitDateA.setText("");
            tvSubmitDateB.setText("");
            if (paper.get_child() != null) {
                for (int i = 0; i < paper.get_child().size(); i++) {
                    Child_sub child_sub = paper.get_child().get(i);
                    // One child with sfzd "1" is enough to show the unlocked icon. Without
                    // children, or with none marked, the row shows the lock.
                    if (child_sub.get_sfzd() != null && child_sub.get_sfzd().equals("1")) {
                        isAnswer = true;
                    }

                    // Type "01" fills the A column and "02" fills the B column. An empty xsdf
                    // shows "未答". Example: xsdf "85" and zf "100" show "85", "/100" and the submit
                    // time. Any other type writes "未答" into both totals, and a later child in the
                    // loop can overwrite them.
                    if (child_sub.get_lx().equals("01")) { // A 类型试卷
                        if (TextUtils.isEmpty(child_sub.get_xsdf())) { // 试卷未答
                            tvTotalA.setText("未答");
                        } else {
                            tvMyScoreA.setText(child_sub.get_xsdf());
                            tvTotalA.setText("/" + child_sub.get_zf());
                            tvSubmitDateA.setText(child_sub.get_tjsj());
                        }
                    } else if (child_sub.get_lx().equals("02")) { // B 类型试卷
                        if (TextUtils.isEmpty(child_sub.get_xsdf())) { // 试卷未答
                            tvTotalB.setText("未答");
                        } else {
                            tvMyScoreB.setText(child_sub.get_xsdf());
                            tvTotalB.setText("/" + child_sub.get_zf());
                            tvSubmitDateB.setText(child_sub.get_tjsj());
                        }
                    } else { // 未答
                        tvTotalA.setText("未答");
                        tvTotalB.setText("未答");
                    }
                }
            }

            if (isAnswer) { // 如果已经答题，显示解锁
                ivRight.setImageResource(R.drawable.icon_qianfen_right);
            } else {
                ivRight.setImageResource(R.drawable.icon_qianfen_lock);
            }
        }
    }

    public interface CallBack {
        void click(GetABPaper.Data_sub paper);
    }
}

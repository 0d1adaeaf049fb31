/*
 * Lists the per-question grading of a file homework, with one row per WjzydfList_sub. Each row
 * shows the question number, the score or an ungraded notice, and a right, wrong or half-right
 * mark. The adapter owns its list: add replaces the whole content and redraws, and
 * TQViewHolder.onBindViewHolder maps each entry's fields onto the row.
 */
package cn.teltevex.melmetix.ui.homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.melmetix.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.homework.entity.WjzydfList_sub;

/**
 * 文件作业题情的adapter
 */
public class FileHomeworkTQRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<WjzydfList_sub> list;

    public FileHomeworkTQRvAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        RecyclerView.ViewHolder viewHolder = new TQViewHolder(mLayoutInflater.inflate(R.layout.listitem_fh_tq, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TQViewHolder) {
            TQViewHolder holder = (TQViewHolder) viewHolder;
            WjzydfList_sub wjzydfListSub = list.get(position);
            holder.onBindViewHolder(wjzydfListSub);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces instead of appending, because the old rows are cleared first; a null argument
     * leaves the current rows untouched.
     */
    public void add(List<WjzydfList_sub> wjzydfSubList) {
        if (wjzydfSubList != null) {
            this.list.clear();
            this.list.addAll(wjzydfSubList);
            notifyDataSetChanged();
        }
    }

    class TQViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_TQName;
        private TextView tv_Score;
        private ImageView iv_Result;

        public TQViewHolder(View itemView) {
            super(itemView);
            tv_TQName = (TextView) itemView.findViewById(R.id.item_tv_fh_tq_name);
            tv_Score = (TextView) itemView.findViewById(R.id.item_tv_fh_tq_score);
            iv_Result = (ImageView) itemView.findViewById(R.id.item_iv_fh_tq_result);
        }

        private void onBindViewHolder(WjzydfList_sub wjzydfListSub) {
            // The title is "试题" followed by _th; for example, _th "3" gives "试题3".
            tv_TQName.setText(String.format("试题%s", wjzydfListSub.get_th()));
            // An empty _df shows "未打分" in place of a score; otherwise _df is filled into the
            // Question_Score string.
            if (TextUtils.isEmpty(wjzydfListSub.get_df())) {
                tv_Score.setText("未打分");
            } else {
                tv_Score.setText(mContext.getString(R.string.Question_Score, wjzydfListSub.get_df()));
            }
            // _sfzq "1" colors the score green with a right icon, "0" red with an error icon and
            // "2" yellow with a half-right icon. Any other value changes neither the color nor the
            // icon of this holder.
            if (wjzydfListSub.get_sfzq().equals("1")) {
                tv_Score.setTextColor(mContext.getResources().getColor(R.color.green_1));
                iv_Result.setImageResource(R.drawable.icon_right_simple);
            } else if (wjzydfListSub.get_sfzq().equals("0")) {
                tv_Score.setTextColor(mContext.getResources().getColor(R.color.red_1));
                iv_Result.setImageResource(R.drawable.icon_error_simple);
            } else if (wjzydfListSub.get_sfzq().equals("2")) {
                tv_Score.setTextColor(mContext.getResources().getColor(R.color.yellow_1));
                iv_Result.setImageResource(R.drawable.icon_half_right_simple);
            }
        }
    }
}

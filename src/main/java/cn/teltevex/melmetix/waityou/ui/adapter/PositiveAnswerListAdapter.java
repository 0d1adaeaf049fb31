/*
 * Fills a list with the users who answered correctly, one row per SearchAnswerList.Rows_sub, and
 * draws each row from its position and fields. add appends batches to the backing list and
 * refreshes the list, and getView reuses row views through a ViewHolder kept in the view tag. The
 * row whose get_xsloginid equals UserManagerUtil.getloginID() gets a highlight background. Other
 * rows get a white one. getPositiveAnswerList hands out the backing list itself, so callers and
 * the adapter share one list.
 */
package cn.teltevex.melmetix.waityou.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.CircleImageView;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.waityou.R;

import java.util.ArrayList;

import melmetix.dengnizuoti.api.SearchAnswerList;

/**
 * Class describing : 等你做题活动正确答案列表适配器
 */
public class PositiveAnswerListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows in display order. The list starts empty and add appends to it, and a row's index is
     * what the ranking column shows.
     */
    private ArrayList<SearchAnswerList.Rows_sub> positiveAnswerList;

    public PositiveAnswerListAdapter(Context context) {
        this.context = context;
        positiveAnswerList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return positiveAnswerList.size();
    }

    @Override
    public Object getItem(int position) {
        return positiveAnswerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself and is not taken from the row data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates its layout and looks up its child views once, then stores them in the
        // tag. A recycled convertView reuses that holder, so findViewById is not repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wait_positive_answer_list_layout, parent, false);
            holder = new ViewHolder();
            holder.rlRootLayout = (RelativeLayout) convertView.findViewById(R.id.rlRootLayout);
            holder.tvRanking = (TextView) convertView.findViewById(R.id.tvRanking);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
            holder.tvPrizeName = (TextView) convertView.findViewById(R.id.tvPrizeName);
            holder.tvSchoolName = (TextView) convertView.findViewById(R.id.tvSchoolName);
            holder.tvGood = (TextView) convertView.findViewById(R.id.tvGood);
            holder.ivAvatar = (CircleImageView) convertView.findViewById(R.id.ivAvatar);
            holder.ivPrize = (ImageView) convertView.findViewById(R.id.ivPrize);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchAnswerList.Rows_sub answer = positiveAnswerList.get(position);
        // Both branches set a background because a recycled view may still carry the highlight
        // from another user's row.
        if (answer.get_xsloginid().equals(UserManagerUtil.getloginID())) {
            holder.rlRootLayout.setBackgroundResource(R.drawable.shape_wait_positive_answer_my_bg);
        } else {
            holder.rlRootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The avatar path from get_xstx is joined to the file server address before loading.
        ImageUtil.loadImageSmall(context, MyUtil.getFileServerAddress()+answer.get_xstx(), R.drawable.student_icon, holder.ivAvatar);
        // Ranking is position + 1, so index 0 shows 1 and index 299 shows 300. The row at index
        // 300 is left blank.
        if (position == 300) {
            holder.tvRanking.setText("");
        } else {
            holder.tvRanking.setText(String.valueOf(position + 1));
        }
        holder.tvUserName.setText(answer.get_xsxm());
        // With no get_ssxx value a fixed prompt takes the school line. Otherwise get_ssdq and
        // get_ssxx are joined with no separator.
        if (TextUtils.isEmpty(answer.get_ssxx())) {
            holder.tvSchoolName.setText("你还没有加入实际班级哦~");
        } else {
            holder.tvSchoolName.setText(answer.get_ssdq() + answer.get_ssxx());
        }
        // The null check runs first, so a missing get_sfpy hides the tag. Only the string "1"
        // shows it.
        if (answer.get_sfpy() != null && answer.get_sfpy().equals("1")) {
            holder.tvGood.setVisibility(View.VISIBLE);
        } else {
            holder.tvGood.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the prize area's space in the layout. The values "1",
        // "2" and "3" choose the first, second and third prize label and icon.
        if (TextUtils.isEmpty(answer.get_pjjg())) {
            holder.ivPrize.setVisibility(View.INVISIBLE);
            holder.tvPrizeName.setVisibility(View.INVISIBLE);
        } else {
            holder.ivPrize.setVisibility(View.VISIBLE);
            holder.tvPrizeName.setVisibility(View.VISIBLE);
            if (answer.get_pjjg().equals("1")) {
                holder.tvPrizeName.setText("一等奖");
                holder.ivPrize.setImageResource(R.drawable.icon_wait_first_prize);
            } else if (answer.get_pjjg().equals("2")) {
                holder.tvPrizeName.setText("二等奖");
                holder.ivPrize.setImageResource(R.drawable.icon_wait_second_prize);
            } else if (answer.get_pjjg().equals("3")) {
                holder.tvPrizeName.setText("三等奖");
                holder.ivPrize.setImageResource(R.drawable.icon_wait_third_prize);
            }
        }
        return convertView;
    }

    /**
     * Appends a batch after the existing rows. A null or empty batch adds nothing, but
     * notifyDataSetChanged still runs.
     */
    public void add(ArrayList<SearchAnswerList.Rows_sub> rows) {
        if (rows != null && rows.size() > 0) {
            positiveAnswerList.addAll(rows);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list and not a copy, so a caller that changes it must notify the adapter
     * before the list redraws.
     */
    public ArrayList<SearchAnswerList.Rows_sub> getPositiveAnswerList() {
        return positiveAnswerList;
    }

    /**
     * Holds the child views of one row and is stored as the row view's tag by getView.
     */
    public static class ViewHolder {
        RelativeLayout rlRootLayout;
        TextView tvRanking;
        CircleImageView ivAvatar;
        TextView tvUserName;
        TextView tvPrizeName;
        TextView tvSchoolName;
        TextView tvGood;
        ImageView ivPrize;
    }

}

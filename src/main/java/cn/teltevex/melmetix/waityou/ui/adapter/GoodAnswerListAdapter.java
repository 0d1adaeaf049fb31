/*
 * Lists excellent answers in a RecyclerView, each row with an avatar, a name and a school, and
 * reports taps through a CallBack set with setCallBack. add appends Data_sub entries from
 * GetExcellentAnswerList and refreshes. onBindViewHolder reads the entry at the position, fills
 * the row, and wires its click to pass two of the entry's fields on.
 */
package cn.teltevex.melmetix.waityou.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.waityou.R;

import java.util.ArrayList;

import melmetix.dengnizuoti.api.GetExcellentAnswerList;

public class GoodAnswerListAdapter extends RecyclerView.Adapter<GoodAnswerListAdapter.ViewHolder> {
    private CallBack callBack;
    private Context context;
    private ArrayList<GetExcellentAnswerList.Data_sub> goodAnswerList;

    public GoodAnswerListAdapter(Context context) {
        this.context = context;
        this.goodAnswerList=new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_good_answer_list_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GetExcellentAnswerList.Data_sub goodAnswer = goodAnswerList.get(position);
        // The avatar URL is the file server address followed by get_xstx, with student_icon as the
        // placeholder.
        ImageUtil.loadImageSmall(context, MyUtil.getFileServerAddress() + goodAnswer.get_xstx(), R.drawable.student_icon, holder.ivAvatar);
        holder.tvUserName.setText(goodAnswer.get_xsxm());
        holder.tvSchoolName.setText(goodAnswer.get_ssxx());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    // The callback receives get_xsxm as userName and get_xscyhdid as answerId;
                    // with no callback set, the tap is ignored.
                    callBack.onClick(goodAnswer.get_xsxm(),goodAnswer.get_xscyhdid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodAnswerList.size();
    }

    public void add(ArrayList<GetExcellentAnswerList.Data_sub> data_sub){
        // Appends instead of replacing, so every call grows the list: two calls with 10 entries
        // each give 20 rows. Null or empty input changes nothing, but a refresh still runs.
        if(data_sub!=null&&data_sub.size()>0){
            this.goodAnswerList.addAll(data_sub);
        }

        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvUserName;
        TextView tvSchoolName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = ((ImageView) itemView.findViewById(R.id.ivAvatar));
            tvUserName = ((TextView) itemView.findViewById(R.id.tvUserName));
            tvSchoolName = ((TextView) itemView.findViewById(R.id.tvSchoolName));
        }
    }

    public interface CallBack {
        void onClick(String userName,String answerId);
    }

    /**
     * The click listener reads this field when tapped, so setting it after binding still takes
     * effect for existing rows.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}

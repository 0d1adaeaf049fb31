/*
 * A RecyclerView adapter that shows parent entries as single-choice rows, with each row showing a
 * name and a checkbox that is visible only on the selected entry. Entries are appended through add
 * to a list that starts empty. Tapping a row clears every selection flag, marks the tapped entry
 * and redraws all rows, so at most one entry stays selected. getParentEntity then reads that
 * selection back.
 */
package cn.teltevex.melmetix.ui.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.bean.ParentsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多绑定家长 List适配器
 *
 */
public class BindParentsInfoAdapter extends RecyclerView.Adapter<BindParentsInfoAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Created empty in the constructor and returned as-is by getParentList, so a caller holding
     * that list sees and can change the adapter's own data.
     */
    private List<ParentsEntity> parentList;

    public BindParentsInfoAdapter(Context context) {
        this.mContext = context;
        parentList=new ArrayList<>();
    }

    @Override
    public BindParentsInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.imem_parents_single_choose, parent, false);
        return new BindParentsInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BindParentsInfoAdapter.ViewHolder holder, int position) {
        // Captured as final so the click handler marks this entity object rather than looking it
        // up by a position that may have changed.
        final ParentsEntity parentsEntity = parentList.get(position);
        holder.onBindViewHolder(parentsEntity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps the choice single.
                // notifyDataSetChanged then rebinds every row, so the checkbox of the previously
                // selected row is hidden too.
                for (int i=0;i<parentList.size();i++){
                    if(parentList.get(i).isSelect()){
                        parentList.get(i).setSelect(false);
                    }
                }
                parentsEntity.setSelect(true);
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return parentList.size();
    }

    /**
     * 获取选中的更多家长信息
     * @return
     */
    public ParentsEntity getParentEntity(){
        // Stays null when no entry is selected; otherwise the first selected entry in list order
        // is returned.
        ParentsEntity parentsEntity=null;
        if(parentList!=null){
            for (int i=0;i<parentList.size();i++){
                if(parentList.get(i).isSelect()){
                    parentsEntity=parentList.get(i);
                    break;
                }
            }
        }
        return parentsEntity;
    }

    /**
     * 获取绑定家长信息
     * @return
     */
    public List<ParentsEntity> getParentList(){
        return parentList;
    }

    public void add(List<ParentsEntity> parentList) {
        // A null or empty list is ignored and triggers no redraw.
        if (parentList != null && parentList.size() > 0) {
            this.parentList.addAll(parentList);
            notifyDataSetChanged();
        }
    }

    public  class ViewHolder extends  RecyclerView.ViewHolder{
        TextView name;
        CheckBox select;
        public ViewHolder(View itemView) {
            super(itemView);
            name=(TextView)itemView.findViewById(R.id.tvName);
            select=(CheckBox)itemView.findViewById(R.id.checkbox);
        }


        public void onBindViewHolder(ParentsEntity parentsEntity){
            name.setText(parentsEntity.getName());
            // The checkbox is used only as a marker: it is shown for the selected entry and GONE
            // for all others, and its checked state is never touched here.
            if(parentsEntity.isSelect()){
                select.setVisibility(View.VISIBLE);
            }else {
                select.setVisibility(View.GONE);
            }

        }
    }
}

/*
 * Grid adapter for the filter drawer. Taps move the selection by remembering the last selected
 * entity and the holder that shows it. Binding records any entity already flagged as selected. A
 * tap clears the remembered entry when its ID differs from the tapped one, then toggles the tapped
 * entry. getSelect reports the selection as a new entity, reset clears every flag, and add appends
 * entries.
 */
package cn.teltevex.melmetix.ui.question.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.question.entity.CommonProblemFilterEntity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 问题筛选
 */
public class CommonProblemFilterAdapter extends RecyclerView.Adapter<CommonProblemFilterAdapter.ViewHolder> {
    private List<CommonProblemFilterEntity> problemFilterList = new ArrayList<>();

      /**
       * Entity last selected by a tap, or last seen flagged as selected during binding; null until
       * either happens.
       */
      CommonProblemFilterEntity problemFilterEntitySelect;
      /**
       * Holder that showed that entity, used to clear its highlight without rebinding the list.
       */
      ViewHolder viewHolderSelect;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_common_problem_filter_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvFilterProblemName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFilterProblemName = (TextView)itemView.findViewById(R.id.tvFilterProblemName);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CommonProblemFilterEntity problemFilterEntity = problemFilterList.get(position);

        if(problemFilterEntity.isSelected()){
            problemFilterEntitySelect = problemFilterEntity;
            viewHolderSelect = holder;
        }

        holder.tvFilterProblemName.setText(problemFilterEntity.getProblemName());
        holder.tvFilterProblemName.setSelected(problemFilterEntity.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换时，第一次将前一个取消选中状态
                if(problemFilterEntitySelect !=null && !problemFilterEntitySelect.getProblemID()
                        .equals(problemFilterEntity.getProblemID())){
                    if(viewHolderSelect !=null){
                        viewHolderSelect.tvFilterProblemName.setSelected(false);
                    }
                    if(problemFilterEntitySelect !=null)
                        problemFilterEntitySelect.setSelected(false);
                }

                //切换状态
                problemFilterEntity.setSelected(!problemFilterEntity.isSelected()?true:false);
                holder.tvFilterProblemName.setSelected(problemFilterEntity.isSelected());
                // Remembered even after toggling off. A later tap on another entry then clears an
                // entry that is already unselected, which changes nothing.
                problemFilterEntitySelect = problemFilterEntity;
                viewHolderSelect = holder;
            }
        });

    }

    @Override
    public int getItemCount() {
        return problemFilterList.size();
    }

    /**
     * Returns a new entity holding the ID and name of the last selected entry in list order. When
     * nothing is selected, its fields keep the entity's defaults. Observable.from without a
     * scheduler emits synchronously, so the copy is complete before the return.
     */
    public CommonProblemFilterEntity getSelect() {
       final CommonProblemFilterEntity commonProblemFilterEntitySelect = new CommonProblemFilterEntity();
        if (null != problemFilterList) {
            Observable.from(problemFilterList).filter(new Func1<CommonProblemFilterEntity, Boolean>() {
                @Override
                public Boolean call(CommonProblemFilterEntity commonProblemFilterEntity) {
                    return commonProblemFilterEntity.isSelected();
                }
            }).subscribe(new Action1<CommonProblemFilterEntity>() {
                @Override
                public void call(CommonProblemFilterEntity commonProblemFilterEntity) {
                    commonProblemFilterEntitySelect.setProblemID(commonProblemFilterEntity.getProblemID());
                    commonProblemFilterEntitySelect.setProblemName(commonProblemFilterEntity.getProblemName());
                }
            });
        }
        return commonProblemFilterEntitySelect;
    }

    /**
     * Clears every flag and rebinds all rows; the remembered entity and holder are left unchanged.
     */
    public void reset(){
        if (null != problemFilterList) {
            Observable.from(problemFilterList).subscribe(new Action1<CommonProblemFilterEntity>() {
                @Override
                public void call(CommonProblemFilterEntity commonProblemFilterEntity) {
                    commonProblemFilterEntity.setSelected(false);
                }
            });
            this.notifyDataSetChanged();
        }
    }

    public void add(List<CommonProblemFilterEntity> problemFilterEntityList) {
        // Null or empty input changes nothing and sends no notification.
        if (problemFilterEntityList != null && problemFilterEntityList.size() > 0){
            problemFilterList.addAll(problemFilterEntityList);
            this.notifyDataSetChanged();
        }
    }
}

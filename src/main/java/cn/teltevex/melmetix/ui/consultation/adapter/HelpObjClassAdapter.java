/*
 * Shows class entries in a RecyclerView where a tap marks one entry as chosen. Each row's label is
 * built from the entry's data fields and string resources, and its selected flag drives the state
 * view. The last selected model and its holder are kept so the next tap can clear the old mark.
 * Callers can set the flags by id or read back the flagged entries.
 */
package cn.teltevex.melmetix.ui.consultation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.bean.HelpObjClass;

import java.util.ArrayList;
import java.util.List;

public class HelpObjClassAdapter extends RecyclerView.Adapter<HelpObjClassAdapter.ClassViewHolder> {

    private Context mContext;
    private List<HelpObjClass> helpObjClassList;
    /**
     * Last item marked selected, recorded during binding or on a click, and cleared when another
     * row is tapped.
     */
    private HelpObjClass mSelectedClass;
    /**
     * Holder that shows mSelectedClass, kept so its state view can be cleared without a rebind.
     */
    private ClassViewHolder mSelectedHolder;

    public HelpObjClassAdapter(Context mContext, List<HelpObjClass> helpObjClassList) {
        this.mContext = mContext;
        // A null list becomes an empty one; a given list is stored, not copied, so clear and add
        // change the caller's list.
        if (helpObjClassList == null) {
            this.helpObjClassList = new ArrayList<>();
        } else {
            this.helpObjClassList = helpObjClassList;
        }
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassViewHolder(LayoutInflater.from(mContext).inflate(R.layout.listitem_help_obj_class, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClassViewHolder holder, int position) {
        final HelpObjClass helpObjClass = helpObjClassList.get(position);
        if (helpObjClass != null) {

            if (helpObjClass.isSelected()) {
                // Recording flagged items while binding lets the first click clear a selection
                // that was set through setSelected.
                mSelectedClass = helpObjClass;
                mSelectedHolder = holder;
            }

            holder.tv_SelectState.setSelected(helpObjClass.isSelected());

            String tmpStr = "";
            // The grade code picks a label: "08" gives seven_grade, "09" gives eight_grade, "10"
            // gives nine_grade, and any other code leaves it empty.
            if ("08".equals(helpObjClass.getDataSub().get_nj())) {
                tmpStr = mContext.getString(R.string.seven_grade).toString();
            } else if ("09".equals(helpObjClass.getDataSub().get_nj())) {
                tmpStr = mContext.getString(R.string.eight_grade).toString();
            } else if ("10".equals(helpObjClass.getDataSub().get_nj())) {
                tmpStr = mContext.getString(R.string.nine_grade).toString();
            }

            // The label is the get_rxnf value, the class_grade string, the grade label, the
            // get_bjmc value, then the class_ban string.
            String name = helpObjClass.getDataSub().get_rxnf() + mContext.getString(R.string.class_grade).toString() + tmpStr + helpObjClass.getDataSub().get_bjmc() + mContext.getString(R.string.class_ban).toString();
            holder.tv_ClassName.setText(name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //之前选中的取消
                    if (mSelectedHolder != null) {
                        mSelectedHolder.tv_SelectState.setSelected(false);
                    }
                    // The previous model is cleared before the toggle. Tapping the already
                    // selected item therefore finds it false and flips it back to true, so it
                    // stays selected. Tapping another item leaves only that one selected.
                    if (mSelectedClass != null) {
                        mSelectedClass.setSelected(false);
                    }

                    //状态取反
                    helpObjClass.setSelected(!helpObjClass.isSelected() ? true : false);
                    holder.tv_SelectState.setSelected(helpObjClass.isSelected());

                    mSelectedClass = helpObjClass;
                    mSelectedHolder = holder;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return helpObjClassList.size();
    }

    /**
     * 清空列表数据
     */
    public void clear() {
        helpObjClassList.clear();
    }

    /**
     * 添加列表数据
     */
    public void add(List<HelpObjClass> conditionBeanList) {
        // A null list is ignored; otherwise the items are appended and the whole list is redrawn.
        if (conditionBeanList != null) {
            helpObjClassList.addAll(conditionBeanList);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置选中项
     */
    public void setSelected(String selectedID) {
        // Every item is cleared and only those whose id equals selectedID are set, so an id
        // matching no item leaves none selected.
        for (HelpObjClass helpObjClass : helpObjClassList) {
            helpObjClass.setSelected(false);
            if (helpObjClass.getDataSub().get_id().equals(selectedID)) {
                helpObjClass.setSelected(true);
                continue;
            }
        }
        //刷新列表
        notifyItemRangeChanged(0, helpObjClassList.size());
    }

    /**
     * 获取已经选中的筛选条件
     */
    public List<HelpObjClass> getSelected() {
        // Builds a new list in adapter order, which is empty when nothing is selected.
        List<HelpObjClass> selectedClass = new ArrayList<>();
        for (HelpObjClass helpObjClass : helpObjClassList) {
            if (helpObjClass.isSelected()) {
                selectedClass.add(helpObjClass);
            }
        }
        return selectedClass;
    }

    /**
     * Holds the name view and the state view whose selected state shows the mark.
     */
    class ClassViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_ClassName;//班级名称
        private TextView tv_SelectState;//选中标记

        public ClassViewHolder(View itemView) {
            super(itemView);
            tv_ClassName = (TextView) itemView.findViewById(R.id.item_tv_obj_class_name);
            tv_SelectState = (TextView) itemView.findViewById(R.id.item_tv_state);
        }
    }
}

/*
 * Shows a list of HelpObjTeacher entries in a RecyclerView, one row per entry with avatar, name,
 * answer count and a selection marker. Which entries are selected is kept in each bean's own
 * selected flag. The constructor adopts the given list, add appends to it and reports the inserted
 * range, setSelected marks the entries whose login ID matches, and getSelected collects the marked
 * ones. setSelected makes no notify call, so the caller must refresh the rows afterward.
 */
package cn.teltevex.melmetix.ui.consultation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.afframework.component.RoundedImageView;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.bean.HelpObjTeacher;
import cn.teltevex.melmetix.util.FilePathUtil;

import java.util.ArrayList;
import java.util.List;

public class HelpObjTeacherAdapter extends RecyclerView.Adapter<HelpObjTeacherAdapter.TeacherViewHolder> {


    private Context mContext;
    private List<HelpObjTeacher> helpObjTeacherList= new ArrayList<>();


    /**
     * A null list is replaced by an empty one, so getItemCount and add need no null checks. A
     * non-null list is kept by reference, so later add calls also grow the caller's list.
     */
    public HelpObjTeacherAdapter(Context context , List<HelpObjTeacher> list) {
        super();
        mContext = context;
        if (null==list){
            helpObjTeacherList= new ArrayList<>();
        }else{
            helpObjTeacherList = list;
        }

    }

    @Override
    public HelpObjTeacherAdapter.TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpObjTeacherAdapter.TeacherViewHolder(LayoutInflater.from(mContext).inflate(R.layout.listitem_help_obj_teacher, null));
    }

    @Override
    public void onBindViewHolder(HelpObjTeacherAdapter.TeacherViewHolder holder, int position) {
        final HelpObjTeacher bean = helpObjTeacherList.get(position);

        // A null entry is skipped, which leaves the row showing whatever a recycled holder last
        // displayed.
        if (null != bean) {
            // The picture path is converted by FilePathUtil before loading, and the default avatar
            // is passed as the placeholder image.
            ImageUtil.loadImageBig(mContext, FilePathUtil.convertPath(bean.getPicture()), R.drawable.melmetix_default_avatar, holder.riv_Avatar);
            holder.tv_TName.setText(bean.getUserName());
            // The state view's selected flag mirrors the bean, so its look follows setSelected
            // after the rows are rebound.
            holder.tv_State.setSelected(bean.isSelected());

            // A null or empty count is shown as "0" followed by the same help_answer_times suffix.
            if(!TextUtils.isEmpty(bean.getAnswerCount())){
                holder.tv_hdcs.setText(bean.getAnswerCount()+mContext.getString(R.string.help_answer_times));
            }else{
                holder.tv_hdcs.setText("0"+mContext.getString(R.string.help_answer_times));
            }
        }
    }

    @Override
    public int getItemCount() {
        return helpObjTeacherList.size();
    }

    public void add(List<HelpObjTeacher> data) {
        if (data != null) {
            // Example: with 5 rows already shown and 3 appended, positions 5 to 7 are reported.
            int positionStart = helpObjTeacherList.size();
            helpObjTeacherList.addAll(data);
            // Appended rows are reported as inserted after the rows already shown.
            notifyItemRangeInserted(positionStart, data.size());
        }
    }

    /**
     * Builds a new list on each call, in adapter order, so changing the result does not change the
     * adapter.
     */
    public List<HelpObjTeacher> getSelected(){
        List<HelpObjTeacher> selectedTeacherList = new ArrayList<>();
        for (HelpObjTeacher teacher :helpObjTeacherList){
            if (teacher.isSelected()){
                selectedTeacherList.add(teacher);
            }
        }

       return  selectedTeacherList;
    }

    /**
     * Single selection: each entry is cleared first, then every entry whose login ID equals
     * teaLoginID is set. An ID that matches nothing leaves all entries cleared.
     */
    public void setSelected(String teaLoginID) {
        for (HelpObjTeacher teacher :helpObjTeacherList){
            teacher.setSelected(false);
            if (teacher.getLoginID().equals(teaLoginID)){
                teacher.setSelected(true);
            }

        }
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_State;
        private TextView tv_TName;
        private TextView tv_hdcs;
        private RoundedImageView riv_Avatar;

        public TeacherViewHolder(View itemView) {
            super(itemView);

            tv_State = (TextView) itemView.findViewById(R.id.item_tv_teacher_state);
            tv_TName = (TextView) itemView.findViewById(R.id.item_tv_teacher_name);
            tv_hdcs = (TextView)itemView.findViewById(R.id.tv_hdcs);
            riv_Avatar = (RoundedImageView) itemView.findViewById(R.id.item_riv_teacher_avatar);
        }
    }
}

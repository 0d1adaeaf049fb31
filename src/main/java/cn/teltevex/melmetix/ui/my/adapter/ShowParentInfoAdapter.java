/*
 * Lists parent entries, each row showing a relation label built from get_glgx() and the
 * get_gljzsj() text in the phone field. Row taps go to the CallBack given at construction. add()
 * replaces the whole list instead of appending, then refreshes the view. There is no footer, so
 * the item count is exactly the list size.
 */
package cn.teltevex.melmetix.ui.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.melmetix.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.login.entity.XsjzglList_sub;

public class ShowParentInfoAdapter extends RecyclerView.Adapter<ShowParentInfoAdapter.ViewHolder> {

    private Context mContext;

    private List<XsjzglList_sub> parentList;

    /**
     * The callback is fixed at construction, and no setter is shown. A null callback makes row
     * taps do nothing.
     */
    public ShowParentInfoAdapter(Context mContext, CallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        parentList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 布局引入
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personal_parents_info_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The final copy lets the click listener pass the bean that was bound to this row.
        final XsjzglList_sub parent = parentList.get(position);
        holder.onBindViewHolder(parent);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null) {
                    callBack.onClick(parent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No extra row: an empty list shows nothing.
        return parentList.size();
    }

    /**
     * Maps get_glgx() codes 1, 2 and 3 to the support_father, support_mather and support_other
     * strings. Null, empty or any other code gives an empty label.
     */
    private String getParentName(Context context, String glgx) {
        String name = "";
        if(!TextUtils.isEmpty(glgx)) {
            if(glgx.equals("1")) {
                name = context.getString(R.string.support_father);
            } else if(glgx.equals("2")) {
                name = context.getString(R.string.support_mather);
            } else if(glgx.equals("3")) {
                name = context.getString(R.string.support_other);
            }
        }
        return name;
    }

    /**
     * Non-static, so that binding can reach the adapter's mContext and getParentName().
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvParentName;
        TextView tvPhoneNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            tvParentName = (TextView) itemView.findViewById(R.id.tvParentName);
            tvPhoneNumber = (TextView) itemView.findViewById(R.id.tvPhoneNumber);
        }

        public void onBindViewHolder(XsjzglList_sub parent) {
            tvParentName.setText(getParentName(mContext, parent.get_glgx()));
            tvPhoneNumber.setText(parent.get_gljzsj());
        }
    }

    private CallBack callBack;

    public interface CallBack {
        void onClick(XsjzglList_sub parent);
    }

    /**
     * Empties the rows without notifying the view; add() does the notify.
     */
    public void clear() {
        if(parentList != null) {
            parentList.clear();
        }
    }

    public void add(List<XsjzglList_sub> parentList) {
        // Clearing first makes each call replace the rows. The parameter shadows the field, so
        // this.parentList is the adapter's own list. A null or empty argument leaves the adapter
        // empty, and the view is refreshed either way.
        clear();
        if(parentList != null && parentList.size() > 0) {
            this.parentList.addAll(parentList);
        }
        notifyDataSetChanged();
    }
}

/*
 * Shows a list of Tqlist_sub entries in a RecyclerView, one row each, with text from get_tqmc and
 * get_tqsm and an image fetched from the file server. The adapter owns its list. Callers fill it
 * through add, which replaces the content and refreshes every row.
 */
package cn.teltevex.appsupport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.util.MyUtil;

import melmetix.pay.entity.Tqlist_sub;

/**
 * The privileges a subscription brings: icon, name and description of each.
 */
public class PaySubscribeAdapter extends RecyclerView.Adapter<PaySubscribeAdapter.ViewHolder> {

    private final Context context;
    private final List<Tqlist_sub> privileges = new ArrayList<>();

    public PaySubscribeAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the shown privileges. */
    public void add(List<Tqlist_sub> list) {
        // Clearing first makes add a replacement, not an append, and a null list leaves the
        // adapter empty. The caller's elements are copied into this list, so later changes to the
        // caller's list do not show until add runs again.
        privileges.clear();
        if (list != null) {
            privileges.addAll(list);
        }
        // A whole-set notice is used because any row may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_support_pay_privilege_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Tqlist_sub privilege = privileges.get(position);
        holder.tvPrivilegeName.setText(privilege.get_tqmc());
        holder.tvPrivilegeDesc.setText(privilege.get_tqsm());
        // The image address is the file server address with get_tqtb appended and no separator
        // added. For example, server address S and value p give S+p. R.drawable.default_image is
        // passed to ImageUtil as the default image.
        ImageUtil.loadImage(context, MyUtil.getFileServerAddress() + privilege.get_tqtb(), R.drawable.default_image, holder.ivPrivilegeIcon);
    }

    @Override
    public int getItemCount() {
        return privileges.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPrivilegeIcon;
        final TextView tvPrivilegeName;
        final TextView tvPrivilegeDesc;

        ViewHolder(View itemView) {
            super(itemView);
            ivPrivilegeIcon = (ImageView) itemView.findViewById(R.id.ivPrivilegeIcon);
            tvPrivilegeName = (TextView) itemView.findViewById(R.id.tvPrivilegeName);
            tvPrivilegeDesc = (TextView) itemView.findViewById(R.id.tvPrivilegeDesc);
        }
    }
}

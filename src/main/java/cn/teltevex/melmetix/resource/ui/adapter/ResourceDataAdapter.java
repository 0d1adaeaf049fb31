/*
 * Shows attachment records (ZyfjList_sub) as rows with a file name, a format icon, a size and a
 * fixed default thumbnail. Tapping a row opens that attachment through TyAttachmentUtil using its
 * id and name. Items are only ever appended through add, and the list starts empty.
 */
package cn.teltevex.melmetix.resource.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.util.NumberFormatUtil;
import cn.teltevex.appsupport.util.TyAttachmentUtil;
import cn.teltevex.melmetix.resource.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.resource.entity.ZyfjList_sub;

public class ResourceDataAdapter extends RecyclerView.Adapter<ResourceDataAdapter.ViewHolder> {

    private Context context;
    private List<ZyfjList_sub> fileEntityList;
    private boolean isShowDelIcon = true;

    public ResourceDataAdapter(Context context) {
        this.context = context;
        fileEntityList=new ArrayList<>();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_data_layout, parent, false);
        ViewHolder fileViewHolder = new ViewHolder(view);
        return fileViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener below can capture the record for this position.
        final ZyfjList_sub fjlist_sub = fileEntityList.get(position);
        holder.tvFileName.setText(fjlist_sub.get_wjmc());
        // The thumbnail is made visible and the type badge hidden on every bind. A recycled holder
        // keeps its old state unless each bind sets it again.
        holder.ivVideoThumbnails.setVisibility(View.VISIBLE);
        holder.ivVideoType.setVisibility(View.GONE);
        // The same default drawable is used as both the image and its placeholder, so every row
        // shows that icon rather than a preview of the file.
        ImageUtil.loadImageBig(context,R.drawable.default_resource_icon,R.drawable.default_resource_icon,holder.ivVideoThumbnails);
        // A null or empty format falls back to the folder_other icon. Otherwise TyAttachmentUtil
        // chooses the icon from the format.
        if (TextUtils.isEmpty(fjlist_sub.get_wjgs())) {
            holder.ivIconFile.setImageResource(R.drawable.folder_other);
        } else {
            TyAttachmentUtil.setFileIcon(context, holder.ivIconFile, fjlist_sub.get_wjgs());
        }
        // An empty size shows no text. Otherwise get_wjdx must be a decimal byte count, or
        // Long.parseLong throws NumberFormatException during binding.
        if (TextUtils.isEmpty(fjlist_sub.get_wjdx())) {
            holder.tvFileSize.setText("");
        } else {
            holder.tvFileSize.setText(NumberFormatUtil.getFileSizeFormat(Long.parseLong(fjlist_sub.get_wjdx())));
        }

        // A new listener is set on each bind, replacing the one left from whatever record the
        // recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TyAttachmentUtil.openAttachment(context,fjlist_sub.get_wjid(),fjlist_sub.get_wjmc());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileEntityList.size();
    }

    /**
     * A null or empty list is ignored and no refresh is triggered. Other lists are appended after
     * existing items, never replacing them.
     */
    public void add(List<ZyfjList_sub> attachmentFileList){
        if(attachmentFileList!=null&&attachmentFileList.size()>0){
            fileEntityList.addAll(attachmentFileList);
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFileName;
        TextView tvFileSize;
        ImageView ivIconFile;
        ImageView ivVideoThumbnails;
        ImageView ivVideoType;
        ImageView ivVideoPlay;
        TextView tvVideoPlayStartTime;

        /**
         * Child views are looked up once per holder, so binding reuses these references instead of
         * searching the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvFileName = (TextView) itemView.findViewById(R.id.tvFileName);
            tvFileSize = (TextView) itemView.findViewById(R.id.tvFileSize);
            ivIconFile = (ImageView) itemView.findViewById(R.id.ivIconFile);
            ivVideoThumbnails = (ImageView) itemView.findViewById(R.id.ivVideoThumbnails);
            ivVideoType = (ImageView) itemView.findViewById(R.id.ivVideoType);
            ivVideoPlay = (ImageView) itemView.findViewById(R.id.ivVideoPlay);
            tvVideoPlayStartTime = (TextView) itemView.findViewById(R.id.tvVideoPlayStartTime);
        }
    }
}

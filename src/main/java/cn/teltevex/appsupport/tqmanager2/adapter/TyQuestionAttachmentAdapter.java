/*
 * Shows a question's attachments in a RecyclerView, one row per attachment with its logical name
 * and a format-based icon; tapping a row opens the file through TyAttachmentUtil. The list only
 * grows: add appends and refreshes the whole adapter, and nothing here removes entries.
 */
package cn.teltevex.appsupport.tqmanager2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager2.bean.TyQuestionAttachment;
import cn.teltevex.appsupport.util.TyAttachmentUtil;

import java.util.ArrayList;
import java.util.List;

public class TyQuestionAttachmentAdapter extends RecyclerView.Adapter<TyQuestionAttachmentAdapter.ViewHolder> {
    private Context context;
    private List<TyQuestionAttachment> fileEntityList;

    public TyQuestionAttachmentAdapter(Context context) {
        this.context = context;
        fileEntityList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_question2_item_question_attachment_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener below can capture it. An empty file format falls
        // back to the generic folder icon instead of asking TyAttachmentUtil for one.
        final TyQuestionAttachment tyQuestionAttachment = fileEntityList.get(position);
        holder.tvFileName.setText(tyQuestionAttachment.getLogicalName());
        if (TextUtils.isEmpty(tyQuestionAttachment.getFileFormat())) {
            holder.ivIconFile.setImageResource(R.drawable.folder_other);
        } else {
            TyAttachmentUtil.setFileIcon(context, holder.ivIconFile, tyQuestionAttachment.getFileFormat());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TyAttachmentUtil.openAttachment(context, tyQuestionAttachment.getFilePath(), tyQuestionAttachment.getLogicalName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileEntityList.size();
    }

    /**
     * A null or empty list is ignored and triggers no refresh. Otherwise every row is redrawn,
     * because items are appended without reporting which positions changed.
     */
    public void add(List<TyQuestionAttachment> attachmentFileList) {
        if (attachmentFileList != null && attachmentFileList.size() > 0) {
            fileEntityList.addAll(attachmentFileList);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the name and icon views of one row so that binding doesn't repeat the findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFileName;
        ImageView ivIconFile;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFileName = (TextView) itemView.findViewById(R.id.tvFileName);
            ivIconFile = (ImageView) itemView.findViewById(R.id.ivIconFile);
        }
    }
}

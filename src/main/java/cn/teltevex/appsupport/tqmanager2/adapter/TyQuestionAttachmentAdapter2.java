/*
 * A variant of the attachment list that shows only an icon per item. For file type "01" it loads a
 * picture from the file server, and every other type gets the default resource icon. Taps open the
 * attachment the same way as in TyQuestionAttachmentAdapter, and the list likewise only grows
 * through add.
 */
package cn.teltevex.appsupport.tqmanager2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager2.bean.TyQuestionAttachment;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyAttachmentUtil;

import java.util.ArrayList;
import java.util.List;

public class TyQuestionAttachmentAdapter2 extends RecyclerView.Adapter<TyQuestionAttachmentAdapter2.ViewHolder> {
    private Context context;
    private List<TyQuestionAttachment> fileEntityList;

    public TyQuestionAttachmentAdapter2(Context context) {
        this.context = context;
        fileEntityList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_question2_item_question_attachment_layout2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TyQuestionAttachment tyQuestionAttachment = fileEntityList.get(position);
        // getFileType() must not be null here. For type "01" the image address is the file server
        // base from MyUtil with the attachment's path appended directly, with no separator
        // inserted, and the default icon is passed to ImageUtil along with it.
        if (tyQuestionAttachment.getFileType().equals("01")) {
            ImageUtil.loadImageBig(context, MyUtil.getFileServerAddress() + tyQuestionAttachment.getFilePath(),
                    R.drawable.default_resource_icon, holder.ivIconFile);
        } else if (tyQuestionAttachment.getFileType().equals("99")) {
            holder.ivIconFile.setImageResource(R.drawable.default_resource_icon);
        } else {
            holder.ivIconFile.setImageResource(R.drawable.default_resource_icon);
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
     * Null or empty input is ignored. Otherwise the new items are appended and every row is
     * rebound.
     */
    public void add(List<TyQuestionAttachment> attachmentFileList) {
        if (attachmentFileList != null && attachmentFileList.size() > 0) {
            fileEntityList.addAll(attachmentFileList);
            notifyDataSetChanged();
        }
    }

    /**
     * Only the icon view is looked up for this layout; tvFileName stays null and onBindViewHolder
     * never touches it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvFileName;
        ImageView ivIconFile;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIconFile = (ImageView) itemView.findViewById(R.id.ivIconFile);
        }
    }
}

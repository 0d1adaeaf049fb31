/*
 * Keeps its own copy of the list given to add and binds each entry to a row showing the file name.
 * The row icon is picked from the file extension. A tap builds the file's address and passes it,
 * with the name, to AttachmentUtil to open. Every call to add replaces the whole list and redraws
 * all rows.
 */
package cn.teltevex.melmetix.videolearning.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.videolearning.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.videolearning.entity.Spfzzlxx_sub;

/**
 * The auxiliary files of a video (name and file id); a tap opens the file.
 */
public class VideoAuxiliaryDataAdapter extends RecyclerView.Adapter<VideoAuxiliaryDataAdapter.ViewHolder> {
    /**
     * add copies the entries into this list, so later changes to the caller's list itself are not
     * seen here.
     */
    private final List<Spfzzlxx_sub> dataList = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_auxiliary_data_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Spfzzlxx_sub data = dataList.get(position);
        holder.tvFileName.setText(data.get_wjmc());
        // The icon comes from the extension of the file name, or from the extension of the file id
        // when the name is null.
        holder.ivFileIcon.setImageResource(iconOf(data.get_wjmc() != null ? data.get_wjmc() : data.get_wjid()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = data.get_wjid();
                // A null id is passed on as null, and an id starting with "http" is used as a full
                // address. Any other id is appended to the file server address, so "a/b.pdf"
                // becomes that address followed by "a/b.pdf".
                String url = id == null || id.startsWith("http") ? id : MyUtil.getFileServerAddress() + id;
                AttachmentUtil.getInstance().openAttachment(v.getContext(), url, data.get_wjmc());
            }
        });
    }

    /**
     * Maps the file type of the extension to a folder icon; any type not listed here gets the
     * generic icon.
     */
    private static int iconOf(String name) {
        switch (AttachmentUtil.getFileType(FileUtil.getFileExtension(name))) {
            case AttachmentUtil.TYPE_IMAGE: return R.drawable.folder_image;
            case AttachmentUtil.TYPE_AUDIO: return R.drawable.folder_audio;
            case AttachmentUtil.TYPE_VIDEO: return R.drawable.folder_video;
            case AttachmentUtil.TYPE_DOC: return R.drawable.folder_word;
            case AttachmentUtil.TYPE_PPT: return R.drawable.folder_ppt;
            case AttachmentUtil.TYPE_XLS: return R.drawable.folder_excel;
            case AttachmentUtil.TYPE_PDF: return R.drawable.folder_pdf;
            default: return R.drawable.folder_other;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /** Replaces the list; null shows none. */
    public void add(List<Spfzzlxx_sub> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the two views once per inflated row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFileIcon;
        TextView tvFileName;

        ViewHolder(View itemView) {
            super(itemView);
            ivFileIcon = (ImageView) itemView.findViewById(R.id.ivFileIcon);
            tvFileName = (TextView) itemView.findViewById(R.id.tvFileName);
        }
    }
}

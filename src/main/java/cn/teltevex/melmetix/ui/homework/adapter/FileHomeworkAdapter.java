/*
 * Shows the attachments of assigned homework in a RecyclerView, with an optional header view
 * before them and an optional footer view after them. When a header is set, adapter positions are
 * shifted by one. getItemCount, getRealPosition and getItemViewType all apply that offset so a
 * position maps back into melmeTixAttachmentList. Each attachment's file type code picks an audio,
 * image or file view holder, all bound through FileHomeworkAbstractVH.bindHolder. Tapping a row
 * opens the attachment with TyAttachmentUtil.
 */
package cn.teltevex.melmetix.ui.homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teltevex.appsupport.bean.attachment.MelmeTixAttachment;
import cn.teltevex.appsupport.util.TyAttachmentUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.homework.viewholder.FileHomeworkAbstractVH;
import cn.teltevex.melmetix.ui.homework.viewholder.FileHomeworkAudioVH;
import cn.teltevex.melmetix.ui.homework.viewholder.FileHomeworkFileVH;
import cn.teltevex.melmetix.ui.homework.viewholder.FileHomeworkImageVH;

import java.util.ArrayList;
import java.util.List;

/**
 * 布置作业的附件的adapter
 */
public class FileHomeworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Never null, because the constructor substitutes an empty list; a list passed in is kept by
     * reference, so add and clear also change the caller's list.
     */
    private List<MelmeTixAttachment> melmeTixAttachmentList;
    private View headerView;
    private View footerView;

    /**
     * View type codes produced by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0;//头部
    private final int TYPE_AUDIO = 1;//音频
    private final int TYPE_IMAGE = 2;//图片
    private final int TYPE_FILE = 3;//文件
    private final int TYPE_FOOTER = 4;//尾部

    public FileHomeworkAdapter(Context context, List<MelmeTixAttachment> melmeTixAttachmentList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        if (melmeTixAttachmentList == null) {
            this.melmeTixAttachmentList = new ArrayList<>();
        } else {
            this.melmeTixAttachmentList = melmeTixAttachmentList;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer reuse FileHomeworkFileVH around the supplied views instead of
        // inflating a layout; a view type not listed leaves vh null.
        FileHomeworkAbstractVH vh = null;
        switch (viewType) {
            case TYPE_HEADER:
                vh = new FileHomeworkFileVH(headerView, TYPE_HEADER);
                break;
            case TYPE_AUDIO:
                vh = new FileHomeworkAudioVH(mLayoutInflater.inflate(R.layout.listitem_fh_audio, parent, false));
                break;
            case TYPE_IMAGE:
                vh = new FileHomeworkImageVH(mLayoutInflater.inflate(R.layout.listitem_fh_image, parent, false));
                break;
            case TYPE_FILE:
                vh = new FileHomeworkFileVH(mLayoutInflater.inflate(R.layout.listitem_fh_file, parent, false), TYPE_FILE);
                break;
            case TYPE_FOOTER:
                vh = new FileHomeworkFileVH(footerView, TYPE_FOOTER);
                break;
            default:
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows hold no attachment, so binding returns before indexing the list.
        if ((getItemViewType(position) == TYPE_HEADER && headerView != null)
                || (getItemViewType(position) == TYPE_FOOTER && footerView != null)) {
            return;
        }

        // Uses the holder's layout position minus one when a header is shown. Example: with a
        // header, layout position 3 reads attachment 2. The click handler reads the list again at
        // this captured index when tapped.
        final int realPosition = getRealPosition(holder.getLayoutPosition());
        ((FileHomeworkAbstractVH) holder).bindHolder(melmeTixAttachmentList.get(realPosition));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MelmeTixAttachment melmeTixAttachment = melmeTixAttachmentList.get(realPosition);
                if (melmeTixAttachment != null) {
                    TyAttachmentUtil.openAttachment(mContext, melmeTixAttachment.getFilePath(), melmeTixAttachment.getLogicalName());
                }
            }
        });
    }

    /**
     * Setting a header shifts every attachment down by one position, and notifyItemInserted(0)
     * reports the new first row.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyItemInserted(melmeTixAttachmentList.size() + 1);
    }

    @Override
    public int getItemCount() {
        // Example: 4 attachments with both header and footer gives 6 rows; with neither, 4.
        int count = melmeTixAttachmentList.size();
        if (null != headerView) {
            count++;
        }
        if (null != footerView) {
            count++;
        }
        return count;
    }

    //    适用于添加headerView和footerView
    public int getRealPosition(int position) {
        // Example: with a header, position 1 is attachment 0; without one, positions map one to
        // one.
        return headerView != null ? position - 1 : position;
    }

    //    重写该方法，根据文件类型为每个view添加类型
    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so position 0 is never read as an attachment while a header
        // is set.
        if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        }

        if (footerView != null && position > melmeTixAttachmentList.size()) {
            return TYPE_FOOTER;
        }

        String fjType = melmeTixAttachmentList.get(getRealPosition(position)).getFileType();
        // File type "01" maps to the image holder, "02" to audio and "99" to the generic file
        // holder.
        switch (fjType) {
            case "01":
                return TYPE_IMAGE;
            case "02":
                return TYPE_AUDIO;
            case "99":
                return TYPE_FILE;
        }
        return super.getItemViewType(position);
    }

    /**
     * Appends rather than replaces, then redraws the whole list; the range notice starts at 1 when
     * a header occupies position 0.
     */
    public void add(List<MelmeTixAttachment> melmeTixAttachmentList) {
        if (melmeTixAttachmentList != null) {
            this.melmeTixAttachmentList.addAll(melmeTixAttachmentList);
            notifyDataSetChanged();
            if (headerView != null) {
                notifyItemRangeChanged(1, melmeTixAttachmentList.size());
            } else {
                notifyItemRangeChanged(0, melmeTixAttachmentList.size());
            }
        }
    }

    public void clear() {
        // After clearing, the size is 0, so the range notices below cover no items and
        // notifyDataSetChanged does the redraw.
        this.melmeTixAttachmentList.clear();
        notifyDataSetChanged();
        if (headerView != null) {
            notifyItemRangeChanged(1, melmeTixAttachmentList.size());
        } else {
            notifyItemRangeChanged(0, melmeTixAttachmentList.size());
        }
    }
}

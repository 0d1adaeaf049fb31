/*
 * Adapter that shows a list of Attachment items as RecyclerView grid cells. Each cell gets a
 * file-type icon or image preview, an upload progress overlay, an optional name and an optional
 * delete button. When add-icon mode is on, position 0 is drawn as an add button instead of a file.
 * Callers load data through add(List) or add(Attachment), then push upload updates keyed by
 * attachment id; of these, only updateProgress refreshes its row. Size and text options are
 * applied again on every bind, and clicks and deletions are reported through AttachmentCallback.
 */
package cn.teltevex.afframework.component.attachmentgv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.afframework.R;
import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.network.UploadManager;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.LanguageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class AttachmentRvAdapter extends RecyclerView.Adapter<AttachmentRvAdapter.AttachmentHolder> {
    private final String TAG = AttachmentRvAdapter.class.getSimpleName();

    private Context mContext;
    private List<Attachment> attachmentList;
    private AttachmentCallback mAttachmentCallback;
    private boolean isShowDelIcon = true;//是否显示删除的图标标志
    private boolean isShowAddIcon = true;//是否显示添加按钮

    private boolean isShowName = false;//是否显示文件名字
    /**
     * Prefix joined to relative server addresses in getDownloadAddress; it stays empty until
     * setDownloadAddress is called, so a relative address is used unchanged before then.
     */
    private String downloadAddress = "";

    private static final int THEME_TYPE_DEFULT = 1;
    private static final int THEME_TYPE_STUDY_ONLINE = 2;

    /**
     * Zero in any of these size fields means keep the layout's own value, because setCustomAttr
     * only overrides values that are not zero.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;
    private int delWidth = 0;
    private int delHeight = 0;
    private int delMarginLeft = 0;

    /**
     * Zero keeps the layout's text size; any other value goes to the one-argument
     * TextView.setTextSize, which reads it as scaled pixels (sp).
     */
    private float titleSize = 0;

    public AttachmentRvAdapter(Context context, List<Attachment> attachmentList, AttachmentCallback attachmentCallback) {
        this.mContext = context;
        this.mAttachmentCallback = attachmentCallback;
        // A null list becomes a new empty list, so the other methods never check for null. A
        // non-null list is kept by reference, so the adapter and the caller see each other's
        // changes.
        if (attachmentList == null) {
            this.attachmentList = new ArrayList<>();
        } else {
            this.attachmentList = attachmentList;
        }
    }

    @Override
    public AttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        AttachmentHolder attachmentHolder = new AttachmentHolder(LayoutInflater.from(mContext).inflate(R.layout.gridviewitem_attachment, parent, false));
        return attachmentHolder;
    }

    // 设置值
    @Override
    public void onBindViewHolder(final AttachmentHolder holder, int position) {
        // A null entry is skipped entirely, and none of the holder's views are touched for it.
        final Attachment attachment = attachmentList.get(position);
        if (attachment != null) {
            // Runs on every bind, so size options changed after the holder was created still reach
            // recycled holders.
            setCustomAttr(holder);
            String attachmentAddr = "";
            //第一项为‘添加文件按钮’
            if (position == 0 && isShowAddIcon) {
                // When add-icon mode is on, the item at position 0 is drawn as the add button
                // whatever it holds; add(List) inserts a placeholder there for this reason.
                holder.tv_del_icon.setVisibility(View.GONE);//第一个项的删除按钮，设为隐藏
                // 对背景进行处理
                holder.piv_attachment.setPadding(10, 10, 10, 10);//中间的内容，padding为10
                holder.piv_attachment.setImageResource(R.drawable.icon_add);
                holder.piv_attachment.setBackgroundColor(Color.parseColor("#E0E0E0"));
                holder.piv_attachment.setProgress(attachment.getUploadProgress());
            } else {
                //根据是否显示删除图标处理显示或者隐藏
                if (!isShowDelIcon) {
                    // Visibility is set in both branches because a recycled holder may still carry
                    // the GONE state from the add button cell.
                    holder.tv_del_icon.setVisibility(View.GONE);
                } else {
                    holder.tv_del_icon.setVisibility(View.VISIBLE);
                }
                // 对背景进行处理
                holder.piv_attachment.setPadding(0, 0, 0, 0);//中间的内容，padding为0
                // Clears the grey background that a holder recycled from the add button cell would
                // otherwise keep.
                holder.piv_attachment.setBackgroundColor(Color.TRANSPARENT);
                //设置上传进度
                holder.piv_attachment.setProgress(attachment.getUploadProgress());

                //1、刚添加的
                if (!TextUtils.isEmpty(attachment.getFilePath())) {
                    //若有本地文件路径，则用本地路径显示文件图标
                    attachmentAddr = attachment.getFilePath();
                } else {
                    //2、上传成功的
                    //获取完整的下载地址
                    attachmentAddr = getDownloadAddress(attachment.getAttachmentAddr());
                }
                // A local file path wins over the server address. For example, with
                // downloadAddress "base/" and an attachmentAddr of "x.pdf" and no local path, the
                // address becomes "base/x.pdf" and the PDF icon is chosen.
                loadAttachmentIcon(attachmentAddr, holder.piv_attachment);

                //删除按钮监听
                holder.tv_del_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAttachmentCallback != null) {
                            // The position is read at click time rather than captured at bind
                            // time, because earlier removals shift items without rebinding this
                            // holder. NO_POSITION means a pending update, so the click is ignored.
                            int pos = holder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // The callback gets the attachment before it leaves the list. Removing
                            // it and calling notifyItemRemoved with the same index keeps the data
                            // and the view in step.
                            mAttachmentCallback.onDelete(attachment);
                            attachmentList.remove(pos);
                            notifyItemRemoved(pos);
                            try {
                                // Called after every delete with no argument naming the
                                // attachment. Its exceptions are caught, so the removal already
                                // made still stands.
                                UploadManager.getInstance().cancelTask();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Without a callback nothing is removed; the click is only logged.
                            Log.e(TAG, "mAttachmentCallback为空");
                        }
                    }
                });
            }

            // Applies to the add button cell as well, which then shows its placeholder's name.
            if (isShowName) {
                holder.tv_AttachmentName.setVisibility(View.VISIBLE);
                holder.tv_AttachmentName.setText(attachment.getFileName());
            } else {
                holder.tv_AttachmentName.setVisibility(View.GONE);
            }

            //附件item点击监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAttachmentCallback != null) {
                        // This can be RecyclerView.NO_POSITION (-1) during pending updates, and it
                        // is passed to the callback as is.
                        mAttachmentCallback.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * 根据是否为完整的下载地址作出下载地址处理
     *
     * @param attachmentAddr 附件地址
     * @return 完整的下载地址，地址为空时返回空字符串
     */
    private String getDownloadAddress(String attachmentAddr) {
        // Three cases: null or "" gives ""; an address starting with "http" (which includes
        // "https") is returned unchanged; anything else gets downloadAddress in front.
        String address = "";
        if (TextUtils.isEmpty(attachmentAddr)) {
            address = "";
        } else if (attachmentAddr.startsWith("http")) {
            address = attachmentAddr;
        } else {
            address = downloadAddress + attachmentAddr;
        }
        return address;
    }

    /**
     * Scratch field reused for both views within one setCustomAttr call; nothing in it matters
     * between calls.
     */
    private RelativeLayout.LayoutParams lp;

    private void setCustomAttr(AttachmentHolder holder) {
        // The cast requires these views to sit inside a RelativeLayout in the item layout;
        // otherwise it throws ClassCastException.
        lp = (RelativeLayout.LayoutParams) holder.piv_attachment.getLayoutParams();
        if (itemWidth != 0) {
            lp.width = itemWidth;
        }
        if (itemHeight != 0) {
            lp.height = itemHeight;
        }
        holder.piv_attachment.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) holder.tv_del_icon.getLayoutParams();
        if (delWidth != 0) {
            lp.width = delWidth;
        }
        if (delHeight != 0) {
            lp.height = delHeight;
        }
        if (delMarginLeft != 0) {
            // setMargins replaces all four margins, so top, right and bottom become 0 whenever a
            // left margin is set.
            lp.setMargins(delMarginLeft, 0, 0, 0);
        }
        holder.tv_del_icon.setLayoutParams(lp);

        if (titleSize != 0) {
            holder.tv_AttachmentName.setTextSize(titleSize);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public int getItemCount() {
        return attachmentList.size();
    }

    /**
     * Bounds-checked: an index outside 0..size-1 returns null instead of throwing.
     */
    public Attachment getItem(int posotion) {
        if (posotion >= 0 && posotion < attachmentList.size()) {
            return attachmentList.get(posotion);
        }
        return null;
    }

    /**
     * 根据后缀显示不同的文件图标
     *
     * @param attachmentAddr  附件地址
     * @param backgroundImage 背景图片
     */
    private void loadAttachmentIcon(String attachmentAddr, ImageView backgroundImage) {
        // The extension comes from the address and AttachmentUtil maps it to a type. Only images
        // load the address itself; other types show a bundled drawable, with English variants for
        // audio, video and unknown types. default_image is the placeholder passed to every load.
        String fileExtName = FileUtil.getFileExtension(attachmentAddr);
        int fileType = AttachmentUtil.getFileType(fileExtName);
        switch (fileType) {
            case AttachmentUtil.TYPE_IMAGE:
                // The address may be a local path or a full download address, whichever
                // onBindViewHolder chose.
                ImageUtil.loadImageBig(mContext, attachmentAddr, R.drawable.default_image, backgroundImage);
                break;
            case AttachmentUtil.TYPE_AUDIO:
                if (LanguageUtil.isEnglish(mContext)) {
                    ImageUtil.loadImageBig(mContext, R.drawable.file_audio_en, R.drawable.default_image, backgroundImage);
                } else {
                    ImageUtil.loadImageBig(mContext, R.drawable.file_audio, R.drawable.default_image, backgroundImage);
                }
                break;
            case AttachmentUtil.TYPE_VIDEO:
                if (LanguageUtil.isEnglish(mContext)) {
                    ImageUtil.loadImageBig(mContext, R.drawable.file_video_en, R.drawable.default_image, backgroundImage);
                } else {
                    ImageUtil.loadImageBig(mContext, R.drawable.file_video, R.drawable.default_image, backgroundImage);
                }
                break;
            case AttachmentUtil.TYPE_DOC:
                ImageUtil.loadImageBig(mContext, R.drawable.file_doc, R.drawable.default_image, backgroundImage);
                break;
            case AttachmentUtil.TYPE_PPT:
                ImageUtil.loadImageBig(mContext, R.drawable.file_ppt, R.drawable.default_image, backgroundImage);
                break;
            case AttachmentUtil.TYPE_XLS:
                ImageUtil.loadImageBig(mContext, R.drawable.file_xls, R.drawable.default_image, backgroundImage);
                break;
            case AttachmentUtil.TYPE_ZIP:
                ImageUtil.loadImageBig(mContext, R.drawable.file_zip, R.drawable.default_image, backgroundImage);
                break;
            case AttachmentUtil.TYPE_PDF:
                ImageUtil.loadImageBig(mContext, R.drawable.file_pdf, R.drawable.default_image, backgroundImage);
                break;
            case AttachmentUtil.TYPE_TXT:
                ImageUtil.loadImageBig(mContext, R.drawable.file_txt, R.drawable.default_image, backgroundImage);
                break;
            // Any type not listed above, an empty extension included, gets the generic file icon.
            default:
                if (LanguageUtil.isEnglish(mContext)) {
                    ImageUtil.loadImageBig(mContext, R.drawable.file_other_en, R.drawable.default_image, backgroundImage);
                } else {
                    ImageUtil.loadImageBig(mContext, R.drawable.file_other, R.drawable.default_image, backgroundImage);
                }
                break;
        }
    }

    // 添加集合(会首先清除之前的数据）
    public void add(List<Attachment> list) {
        // A null list changes nothing. An empty list still clears the data and, in add-icon mode,
        // leaves only the placeholder.
        if (list != null) {
            attachmentList.clear();
            if (isShowAddIcon) {
                // The placeholder is built with "add", UPLOAD_SUCCESS, 100 and the current time in
                // milliseconds as a string. It is inserted at index 0 of the caller's list, so
                // that list changes too.
                Attachment attachment = new Attachment("add", Attachment.UPLOAD_SUCCESS, 100, String.valueOf(System.currentTimeMillis()));
                list.add(0, attachment);
            }
            attachmentList.addAll(list);
            notifyDataSetChanged();
        }
    }

    // 在原有的基础上添加数据
    public void add(Attachment attachment) {
        if (attachmentList != null && attachment != null) {
            // Appended at the end, so the add button placeholder stays at position 0.
            attachmentList.add(attachment);
            notifyItemInserted(attachmentList.size() - 1);
        }
    }

    // 清空数据
    public void clear() {
        if (attachmentList != null) {
            // The placeholder goes too, so the add button is not shown again until add(List) runs.
            attachmentList.clear();
            notifyDataSetChanged();
        }
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public List<Attachment> getAttachmentList() {
        // Returns the live list, placeholder included, and changes made through it skip the notify
        // calls.
        return this.attachmentList;
    }

    //更新进度
    public void updateProgress(String attachmentId, int current) {
        Attachment attachment = null;
        int position = -1;
        // Linear search that stops at the first match. getId() is dereferenced for each entry it
        // checks, so those entries need a non-null id.
        for (int i = 0; i < attachmentList.size(); i++) {
            if (attachmentList.get(i).getId().equals(attachmentId)) {
                attachment = attachmentList.get(i);
                position = i;
                break;
            }
        }
        if (attachment != null) {
            // For example, current 45 only sets progress to 45; current 100 also marks the upload
            // as successful, as noted below.
            attachment.setUploadProgress(current);
            // Reaching 100 or more also sets the upload flag.
            if (current >= 100) {
                attachment.setUploadFlag(Attachment.UPLOAD_SUCCESS);
            }
            // position is always 0 or more once attachment is found, so this branch is always
            // taken.
            if (position >= 0) {
                // Rebinds only this row, which redraws its progress overlay.
                notifyItemChanged(position);
            } else {
                Logger.getLogger().e(TAG + "——position错误：" + position);
            }
        } else {
            // An unknown id is only logged, and nothing changes.
            Logger.getLogger().e(TAG + "——tempAttachment为空");
        }
    }

    /**
     * 上传成功以后更新 attachmentAddr、fileSize、fileExtName、fileThumbnail
     */
    public void setAttachmentParam(String attachmentId, String attachmentAddr, Long fileSize, String fileName, String fileExtName, String fileThumbnail) {
        // Stops at the first matching id. Nothing is notified, and because onBindViewHolder
        // prefers a non-empty local path, a row that still holds one keeps showing it.
        Attachment target = null;
        for (Attachment attachment : attachmentList) {
            if (attachment.getId().equals(attachmentId)) {
                target = attachment;
                break;
            }
        }
        if (target != null) {
            target.setAttachmentAddr(attachmentAddr);
            target.setFileSize(fileSize);
            target.setFileExtName(fileExtName);
            target.setFileThumbnail(fileThumbnail);
        } else {
            Logger.getLogger().e(TAG + "——attachment为空");
        }
    }

    /**
     * Updates only the first matching id and does not notify; an unknown id is silently ignored.
     */
    public void setAttachmentUUid(String attachmentId, String uuid) {
        for (Attachment attachment : attachmentList) {
            if (attachment.getId().equals(attachmentId)) {
                attachment.setUuid(uuid);
                break;
            }
        }
    }

    //更新标志位
    public void setUploadFlag(String attachmentId, int uploadFlag) {
        // Only the first matching id is updated; an unknown id is silently ignored.
        for (Attachment attachment : attachmentList) {
            if (attachment.getId().equals(attachmentId)) {
                attachment.setUploadFlag(uploadFlag);
                // It also resets progress to 0. Like the other setters here it does not
                // notify, so the view updates on the next bind.
                if (uploadFlag == Attachment.UPLOAD_FAILED) {
                    attachment.setUploadProgress(0);
                }
                break;
            }
        }
    }

    /**
     * Takes effect on the next bind; nothing is notified here.
     */
    public void setShowName(boolean showName) {
        isShowName = showName;
    }

    /**
     * 是否显示添加按钮，同时移除列表中已有的添加按钮
     *
     * @param isShowAddIcon 是否显示添加按钮
     */
    public void setIsShowAddIcon(boolean isShowAddIcon) {
        // The placeholder is found by its file path being "add". The loop breaks right after the
        // remove, which avoids a ConcurrentModificationException from the for-each. Turning the
        // flag on inserts nothing; that happens on the next add(List).
        this.isShowAddIcon = isShowAddIcon;
        //移除掉添加按钮
        for (Attachment attachment : attachmentList) {
            if ("add".equals(attachment.getFilePath())) {
                attachmentList.remove(attachment);
                break;
            }
        }
        // Rebinds every remaining row so the new flag applies to position 0.
        notifyItemRangeChanged(0, attachmentList.size());
    }

    /**
     * 是否显示删除按钮
     *
     * @param showDelIcon 是否显示删除按钮
     */
    public void setShowDelIcon(boolean showDelIcon) {
        // Rebinds all rows so the delete buttons show or hide at once.
        this.isShowDelIcon = showDelIcon;
        notifyItemRangeChanged(0, attachmentList.size());
    }

    public boolean isShowDelIcon() {
        return this.isShowDelIcon;
    }

    /**
     * Caches the three child views once per inflated cell, so binds skip findViewById.
     */
    public class AttachmentHolder extends RecyclerView.ViewHolder {
        ProcessImageView piv_attachment;
        TextView tv_AttachmentName;
        ImageView tv_del_icon;

        public AttachmentHolder(View v) {
            super(v);
            piv_attachment = (ProcessImageView) v.findViewById(R.id.item_piv);
            tv_del_icon = (ImageView) v.findViewById(R.id.item_tv_del_icon);
            tv_AttachmentName = (TextView) v.findViewById(R.id.item_attachment_name);
        }
    }

    /**
     * onDelete is called only from the delete button, before the item is removed from the list.
     */
    public interface AttachmentCallback {
        void onItemClick(int position);

        void onDelete(Attachment attachment);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    /**
     * None of these size setters notify; setCustomAttr applies the values on the next bind.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getDelHeight() {
        return delHeight;
    }

    public void setDelHeight(int delHeight) {
        this.delHeight = delHeight;
    }

    public int getDelWidth() {
        return delWidth;
    }

    public void setDelWidth(int delWidth) {
        this.delWidth = delWidth;
    }

    public int getDelMarginLeft() {
        return delMarginLeft;
    }

    public void setDelMarginLeft(int delMarginLeft) {
        this.delMarginLeft = delMarginLeft;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }
}

/*
 * Wraps a four-column RecyclerView whose adapter holds the attachments along with an add cell,
 * which is marked by the file path "add". The adapter reports taps back through itemClicked, which
 * either asks the host for a file, hands the cell to the host's click listener, opens an uploaded
 * file or retries a failed one. addAttachment puts a new cell in the uploading state and calls
 * upload, which sends the file through the proxy or through UploadManager. Every upload callback
 * moves its work onto the main thread before it touches the adapter, and uploaded copies the
 * server's file data into the cell. Each cell is found again by an id built from the time and the
 * counter idSeq.
 */
package cn.teltevex.afframework.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.afframework.component.attachmentgv.AttachmentRvAdapter;
import cn.teltevex.afframework.component.attachmentgv.FullyGridLayoutManager;
import cn.teltevex.afframework.network.UploadManager;
import cn.teltevex.afframework.network.UploadResultEntity;
import cn.teltevex.aflibraries.utils.Logger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid of attachments: the first cell is the add button (unless hidden); each file added is uploaded at once
 * to the upload service path (through the UploadProxy if one is set, else UploadManager), its cell showing the
 * progress. Upload flags: 0 failed, 1 uploading, 2 uploaded.
 */
public class AttachmentGridView extends FrameLayout {

    /**
     * Number of columns in the grid; setItemWidth drops to one column only for MATCH_PARENT.
     */
    private static final int SPAN_COUNT = 4;

    /** The add button and deletions. */
    public interface OnCustomListener {
        void onAddClick();

        void onDelete(Attachment attachment);
    }

    /** A click on an attachment (not the add button). */
    public interface OnAgvItemClickListener {
        void onItemClick(int position, Attachment attachment);
    }

    /** Told each time a file has been uploaded. */
    public interface onUploadListener {
        void onSuccess();
    }

    private RecyclerView recyclerView;
    private FullyGridLayoutManager layoutManager;
    private AttachmentRvAdapter adapter;
    private String uploadServicePath = "";
    private String downloadAddress = "";
    private UploadProxy uploadProxy;
    private OnCustomListener onCustomListener;
    private OnAgvItemClickListener onAgvItemClickListener;
    private onUploadListener onUploadListener;
    /**
     * Appended to the creation time in each new id, so two files added in the same millisecond
     * still get different ids, such as "<millis>_0" and "<millis>_1".
     */
    private int idSeq = 0;

    public AttachmentGridView(Context context) {
        this(context, null);
    }

    public AttachmentGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachmentGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new FullyGridLayoutManager(context, SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid does not scroll on its own inside a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter reports taps by position and deletions by attachment. Taps go through
        // itemClicked, and deletions are forwarded to onCustomListener only when one is set.
        adapter = new AttachmentRvAdapter(context, new ArrayList<Attachment>(), new AttachmentRvAdapter.AttachmentCallback() {
            @Override
            public void onItemClick(int position) {
                itemClicked(position);
            }

            @Override
            public void onDelete(Attachment attachment) {
                if (onCustomListener != null) {
                    onCustomListener.onDelete(attachment);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The height is WRAP_CONTENT, so the view grows with the number of rows.
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Shows the add button from the start.
        adapter.add(new ArrayList<Attachment>());
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * @param uploadServicePath address the files are uploaded to
     * @param isShowName        whether each cell shows its file name
     */
    public void setUploadServicePath(String uploadServicePath, boolean isShowName) {
        // The path is read at each upload, so a new path affects only later uploads and retries. A
        // path that is not a valid URL makes each upload fail at once through onFailed.
        this.uploadServicePath = uploadServicePath;
        adapter.setShowName(isShowName);
    }

    /** Prefix of relative attachment addresses when they are shown or opened. */
    public void setDownloadAddress(String downloadAddress) {
        // A null prefix is stored as empty, so itemClicked never prefixes relative addresses with
        // the text "null".
        this.downloadAddress = downloadAddress == null ? "" : downloadAddress;
        adapter.setDownloadAddress(this.downloadAddress);
    }

    /** Uploads through this proxy; null uploads through UploadManager. */
    public void setUploadProxy(UploadProxy uploadProxy) {
        this.uploadProxy = uploadProxy;
    }

    public void setIsShowAddIcon(boolean isShowAddIcon) {
        // The adapter drops its add button either way; add(List) puts it back in front.
        adapter.setIsShowAddIcon(isShowAddIcon);
        if (isShowAddIcon) {
            adapter.add(getAllAttachments());
        }
    }

    public void setDelIconVisibility(boolean visible) {
        adapter.setShowDelIcon(visible);
    }

    /** Cell width in pixels; MATCH_PARENT makes one cell a row. */
    public void setItemWidth(int itemWidth) {
        // MATCH_PARENT (-1) gives one column, so the full-width cell fills a row; any other width
        // keeps four columns. The redraw that follows applies the new width to cells already
        // shown.
        layoutManager.setSpanCount(itemWidth == ViewGroup.LayoutParams.MATCH_PARENT ? 1 : SPAN_COUNT);
        adapter.setItemWidth(itemWidth);
        adapter.notifyDataSetChanged();
    }

    public void setItemHeight(int itemHeight) {
        adapter.setItemHeight(itemHeight);
        adapter.notifyDataSetChanged();
    }

    public void setOnCustomListener(OnCustomListener onCustomListener) {
        this.onCustomListener = onCustomListener;
    }

    public void setOnAgvItemClickListener(OnAgvItemClickListener onAgvItemClickListener) {
        this.onAgvItemClickListener = onAgvItemClickListener;
    }

    public void setOnUploadListener(onUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    /** Shows these attachments (already uploaded ones) in place of the current ones. */
    public void addAttachmentList(List<Attachment> attachmentList) {
        // The list is copied, so later changes to the caller's list don't reach the adapter; null
        // is treated as an empty list.
        adapter.add(attachmentList == null ? new ArrayList<Attachment>() : new ArrayList<>(attachmentList));
    }

    /** Adds a local file and uploads it. */
    public void addAttachment(String filePath) {
        // An empty path adds no cell and starts no upload.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // New cells start as UPLOADING at progress 0, with an id made of the current time in
        // milliseconds, an underscore and idSeq.
        Attachment attachment = new Attachment(filePath, Attachment.UPLOADING, 0, System.currentTimeMillis() + "_" + (idSeq++));
        attachment.setFileName(new File(filePath).getName());
        adapter.add(attachment);
        // The cell is added before the upload starts, so progress updates from the callback find
        // its id in the adapter.
        upload(attachment);
    }

    /** Every attachment, whatever its upload state (not the add button). */
    public List<Attachment> getAllAttachments() {
        List<Attachment> list = new ArrayList<>();
        for (Attachment attachment : adapter.getAttachmentList()) {
            // Skips null entries and the add cell, which the adapter keeps in the same list with
            // the file path "add".
            if (attachment != null && !"add".equals(attachment.getFilePath())) {
                list.add(attachment);
            }
        }
        return list;
    }

    /** The attachments that are uploaded (flag 2, with an address). */
    public List<Attachment> getSuccessAttachments() {
        List<Attachment> list = new ArrayList<>();
        for (Attachment attachment : getAllAttachments()) {
            // Flag 2 alone is not enough to count; the attachment also needs a server address.
            if (attachment.getUploadFlag() == Attachment.UPLOAD_SUCCESS && !TextUtils.isEmpty(attachment.getAttachmentAddr())) {
                list.add(attachment);
            }
        }
        return list;
    }

    private void itemClicked(int position) {
        Attachment attachment = adapter.getItem(position);
        if (attachment == null) {
            return;
        }
        // The add cell is checked first, so a host click listener never receives it.
        if ("add".equals(attachment.getFilePath())) {
            if (onCustomListener != null) {
                onCustomListener.onAddClick();
            }
            return;
        }
        // A host listener takes over every attachment click, which turns off the built-in opening
        // and retrying below.
        if (onAgvItemClickListener != null) {
            onAgvItemClickListener.onItemClick(position, attachment);
            return;
        }
        if (attachment.getUploadFlag() == Attachment.UPLOAD_SUCCESS) {
            // Prefers the local file while it still exists. Otherwise it uses the server address,
            // prefixed with downloadAddress unless the address starts with http, so a relative
            // "file/a.png" becomes downloadAddress + "file/a.png".
            String address = attachment.getFilePath();
            if (TextUtils.isEmpty(address) || !new File(address).exists()) {
                address = attachment.getAttachmentAddr();
                if (!TextUtils.isEmpty(address) && !address.startsWith("http")) {
                    address = downloadAddress + address;
                }
            }
            AttachmentUtil.getInstance().openAttachment(getContext(), address);
        } else if (attachment.getUploadFlag() == Attachment.UPLOAD_FAILED && !TextUtils.isEmpty(attachment.getFilePath())) {
            adapter.setUploadFlag(attachment.getId(), Attachment.UPLOADING);
            adapter.notifyItemChanged(position);
            upload(attachment);
        }
    }

    /** Runs on the main thread (upload progress may come from the upload's thread). */
    private void onMain(Runnable runnable) {
        // Runs inline when already on the main thread, so callbacks made on that thread keep their
        // order; from any other thread it posts to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private void upload(final Attachment attachment) {
        // The callbacks find the cell by id rather than position, so they still reach the right
        // cell if cells are added or removed during the upload.
        final String id = attachment.getId();
        final AFCallback<UploadResultEntity> callback = new AFCallback<UploadResultEntity>() {
            @Override
            public void onStart(String s) {
            }

            @Override
            public void onProcess(final int process) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        // 100 is shown on success, when the file's address is known.
                        adapter.updateProgress(id, Math.min(process, 99));
                    }
                });
            }

            @Override
            public void onSuccess(final UploadResultEntity result) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        uploaded(id, result);
                    }
                });
            }

            @Override
            public void onFailed(final String errMsg) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        Logger.getLogger().e("附件上传失败：" + errMsg);
                        // A failure sets flag 0 and redraws every cell; a later tap on the cell
                        // retries through itemClicked.
                        adapter.setUploadFlag(id, Attachment.UPLOAD_FAILED);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        URL url;
        try {
            // The URL is parsed before any upload starts. A malformed path reports failure through
            // the same callback, whose onFailed also passes through onMain.
            url = new URL(uploadServicePath);
        } catch (MalformedURLException e) {
            callback.onFailed("url地址解析错误：" + uploadServicePath);
            return;
        }
        // A proxy set by the host replaces UploadManager for every upload and retry.
        if (uploadProxy != null) {
            uploadProxy.upload(url, attachment.getFilePath(), callback);
        } else {
            UploadManager.getInstance().uploadFile(url, attachment.getFilePath(), callback);
        }
    }

    private void uploaded(String id, UploadResultEntity result) {
        // A result without a file entry counts as a failure, even though the upload call itself
        // reported success.
        if (result == null || result.getMsgObj() == null || result.getMsgObj().isEmpty()) {
            Logger.getLogger().e("附件上传失败：上传结果返回错误");
            adapter.setUploadFlag(id, Attachment.UPLOAD_FAILED);
            adapter.notifyDataSetChanged();
            return;
        }
        // Only the first entry is used, since each call uploads a single file path.
        UploadResultEntity.MsgObj msgObj = result.getMsgObj().get(0);
        adapter.setAttachmentParam(id, msgObj.getFileId(), msgObj.getFileSize(), msgObj.getFileName(),
                msgObj.getFileExtName(), null);
        // Progress reaches 100 only here, after the file data is stored, because onProcess caps
        // progress at 99.
        adapter.updateProgress(id, 100);
        // The listener is told once for each file that succeeds, not once for the whole set.
        if (onUploadListener != null) {
            onUploadListener.onSuccess();
        }
    }
}

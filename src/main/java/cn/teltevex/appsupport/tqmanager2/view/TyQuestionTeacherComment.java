/*
 * Builds the read-only panel that shows a teacher's correction pictures for one question. init
 * inflates the layout and sets up an AttachmentGridView for display only. It then picks one of
 * three states from getTeacherCommentAttachment: a placeholder icon when no picture exists, a
 * single ImageView for exactly one picture, or the grid for several. Grid item clicks branch on
 * each attachment's upload flag, and convertPath and addAttachment serve that click handler; both
 * need init to have run first.
 */
package cn.teltevex.appsupport.tqmanager2.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.afframework.component.attachmentgv.AttachmentRvAdapter;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.afframework.config.ServerConfig;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.PixelUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager2.bean.TyQuestionAttachment;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyUploadProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TyQuestionTeacherComment extends TyQuestionBaseView2 {
    //老师点评图片
    private AttachmentGridView agv_Answers;
    /**
     * Created anew on each init call and handed to the grid as its upload proxy.
     */
    private TyUploadProxy tyUploadProxy;

    private ImageView imageAttachment;

    //"无老师点评标识图片"
    private ImageView ivNoTeacherComment;
    //"老师点评"显示布局
    private RelativeLayout rlTeacherCommentLayout;

    public TyQuestionTeacherComment(Context context) {
        super(context);
    }

    // 初始化
    public View init(TyTestQuestion2 tyTestQuestion) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_question2_teacher_comment_layout, null);
        ivNoTeacherComment = (ImageView) view.findViewById(R.id.ivNoTeacherComment);
        rlTeacherCommentLayout = (RelativeLayout) view.findViewById(R.id.rlTeacherCommentLayout);
        imageAttachment = (ImageView) view.findViewById(R.id.imageAttachment);
        agv_Answers = (AttachmentGridView) view.findViewById(R.id.agvUploadImageView);
        agv_Answers.setUploadServicePath(MyUtil.getUploadFileServerAddress(), false);
        agv_Answers.setDownloadAddress(MyUtil.getFileServerAddress());
        // With the add and delete icons hidden, the grid only displays pictures; nothing can be
        // added or removed from it here.
        agv_Answers.setIsShowAddIcon(false);
        tyUploadProxy = new TyUploadProxy();
        agv_Answers.setUploadProxy(tyUploadProxy);
        agv_Answers.setItemWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Each item fills the width and is 200dp tall, converted to pixels for the screen density.
        agv_Answers.setItemHeight(PixelUtil.dip2px(context.getApplicationContext(), 200));
        agv_Answers.setDelIconVisibility(false);
        // Turning off change animations lets an item redraw in place when its state changes,
        // instead of cross-fading; the cast expects the grid's RecyclerView to use a
        // DefaultItemAnimator.
        if (agv_Answers.getRecyclerView() != null && agv_Answers.getRecyclerView().getItemAnimator() != null) {
            ((DefaultItemAnimator) agv_Answers.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }

        agv_Answers.setOnAgvItemClickListener(new AttachmentGridView.OnAgvItemClickListener() {
            @Override
            public void onItemClick(int position, Attachment attachment) {
                // Flag 0: if the local file is still on disk, it is re-added through
                // addAttachment, which clears the grid first; if the file is gone, only the toast
                // appears.
                if (attachment.getUploadFlag() == 0) {
                    // 点击次附件将再次上传
                    AFNotify.Toast(context,
                            AFApplication.applicationContext.getString(R.string.upload_again), Toast.LENGTH_SHORT);
                    if (!TextUtils.isEmpty(attachment.getFilePath())
                            && new File(attachment.getFilePath()).exists()) {
                        addAttachment(attachment.getFilePath());
                    }
                } else if (attachment.getUploadFlag() == 2) {
                    // 打开已经上传成功的附件
                    String imgAddress;
                    // A local copy is preferred while it still exists; otherwise the stored server
                    // address is made absolute by convertPath.
                    if (!TextUtils.isEmpty(attachment.getFilePath())
                            && new File(attachment.getFilePath()).exists()) {
                        imgAddress = attachment.getFilePath();
                    } else {
                        imgAddress = convertPath(attachment.getAttachmentAddr());
                    }
                    AttachmentUtil.getInstance().openAttachment(context, imgAddress);
                } else if (attachment.getUploadFlag() == 1) {
                    // Flag 1 only shows a toast; any other flag value is ignored.
                    AFNotify.Toast(context,
                            AFApplication.applicationContext.getString(R.string.uploading), Toast.LENGTH_SHORT);
                }
            }
        });

        // Null comes back when the question has no correction attachments, and an empty list when
        // none of them is a picture; both cases fall to the placeholder branch.
        List<Attachment> attachmentList = getTeacherCommentAttachment(tyTestQuestion);
        if (attachmentList != null && attachmentList.size() != 0) {
            if (attachmentList.size() == 1) {
                ivNoTeacherComment.setVisibility(View.GONE);
                rlTeacherCommentLayout.setVisibility(View.VISIBLE);
                agv_Answers.setVisibility(View.GONE);
                imageAttachment.setVisibility(View.VISIBLE);
                // The single image URL is the file server address joined directly with the stored
                // relative address, with the no-comment drawable passed as placeholder.
                ImageUtil.loadImage(context, MyUtil.getFileServerAddress() +
                                attachmentList.get(0).getAttachmentAddr(), R.drawable.icon_question2_no_teacher_comment,
                        imageAttachment);
            } else {
                ivNoTeacherComment.setVisibility(View.GONE);
                rlTeacherCommentLayout.setVisibility(View.VISIBLE);
                agv_Answers.setVisibility(View.VISIBLE);
                imageAttachment.setVisibility(View.GONE);
                agv_Answers.addAttachmentList(attachmentList);
            }
        } else {
            ivNoTeacherComment.setVisibility(View.VISIBLE);
            rlTeacherCommentLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Keeps only entries typed "01" and wraps each in an Attachment created with upload flag 2,
     * the flag the click handler opens rather than re-uploads, and the current time in
     * milliseconds as the fourth argument. The stored path becomes the address, the format the
     * extension, the logical name the file name. Example: entries typed "01", "02", "01" yield a
     * two-item list.
     */
    private List<Attachment> getTeacherCommentAttachment(TyTestQuestion2 tyTestQuestion2) {
        List<Attachment> attachmentList;
        if (tyTestQuestion2.getTyQuestionCorrectAttachmentList() != null &&
                tyTestQuestion2.getTyQuestionCorrectAttachmentList().size() != 0) {
            attachmentList = new ArrayList<>();
            for (int i = 0; i < tyTestQuestion2.getTyQuestionCorrectAttachmentList().size(); i++) {
                TyQuestionAttachment tyQuestionAttachment =
                        tyTestQuestion2.getTyQuestionCorrectAttachmentList().get(i);
                //fileType - 01 代表图片
                if (tyQuestionAttachment.getFileType() != null && tyQuestionAttachment.getFileType().equals("01")) {
                    Attachment attachment = new Attachment("", 2, 100,
                            String.valueOf(System.currentTimeMillis()));
                    attachment.setAttachmentAddr(tyQuestionAttachment.getFilePath());
                    attachment.setFileExtName(tyQuestionAttachment.getFileFormat());
                    // Size text that is empty or the literal string "null" becomes 0; anything
                    // else is parsed as a long, e.g. "20480" gives 20480.
                    if (!TextUtils.isEmpty(tyQuestionAttachment.getFileSize()) && !tyQuestionAttachment.getFileSize().equals("null")) {
                        attachment.setFileSize(Long.parseLong(tyQuestionAttachment.getFileSize()));
                    } else {
                        attachment.setFileSize(Long.parseLong("0"));
                    }
                    attachment.setFileName(tyQuestionAttachment.getLogicalName());
                    attachmentList.add(attachment);
                }
            }
        } else {
            attachmentList = null;
        }
        return attachmentList;
    }

    /**
     * Prefixes relative paths with the configured DownloadFileServer URL, e.g. "/files/a.jpg"
     * becomes that URL followed by "/files/a.jpg". Paths starting with "http", which also covers
     * "https", and empty or null paths come back unchanged.
     */
    protected String convertPath(String path) {
        if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
            path = ServerConfig.getInstance().getServerUrl("DownloadFileServer") + path;
        }
        return path;
    }

    /**
     * 调用附件展示控件展示图片
     */
    public void addAttachment(String imgPath) {
        // The adapter is cleared before adding, so earlier items are removed and the grid then
        // shows the new path. An exception while reaching the adapter, such as from a null
        // RecyclerView, is printed and the add still runs. Before init the grid is null and
        // nothing happens.
        if (agv_Answers != null) {
            try {
                RecyclerView rv = agv_Answers.getRecyclerView();
                AttachmentRvAdapter adapter = ((AttachmentRvAdapter) rv.getAdapter());
                if (adapter != null) {
                    adapter.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            agv_Answers.addAttachment(imgPath);
        }
    }
}

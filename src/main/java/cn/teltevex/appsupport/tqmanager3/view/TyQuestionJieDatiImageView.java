/*
 * Shows a single picture answer for a free-response question in an AttachmentGridView set up to
 * upload to and download from the file servers, with the add and delete icons hidden. Tapping an
 * item acts on its upload flag: 0 shows a retry toast and re-adds the local file, 2 opens a
 * preview, and 1 shows an uploading toast. An already-saved answer address is shown as an
 * attachment when the view is built. addAttachment keeps the grid to one item by clearing the
 * adapter first, and getShortAnswer writes the first successfully uploaded attachment's address
 * into the question; these readers need getQuestionTopicViewLayout to have built the grid.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.afframework.component.attachmentgv.AttachmentRvAdapter;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.afframework.config.ServerConfig;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.PixelUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyUploadProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *  解答题的View
 */

public class TyQuestionJieDatiImageView extends TyQuestionBaseView {

    /**
     * Null until getQuestionTopicViewLayout runs; addAttachment and getAttachment return early
     * while it is null.
     */
    private AttachmentGridView agv_Answers;//答案图片选择列表
    /**
     * Upload proxy handed to the grid; released again in clearData.
     */
    private TyUploadProxy tyUploadProxy;

    public TyQuestionJieDatiImageView(Context context, TyTestQuestion tyTestQuestion) {
        super(context, tyTestQuestion);
    }

    /**
     * 碰到图片题目
     */
    public View getQuestionTopicViewLayout(TyTestQuestion tyTestQuestion) {
        // Each call inflates a fresh layout and replaces agv_Answers, so the answer getters read
        // only the most recently built grid.
        View topicView = LayoutInflater.from(context).inflate(R.layout.view_question_jieda_image_layout, null);
        agv_Answers = (AttachmentGridView) topicView.findViewById(R.id.agv_short_answer_tq_answers);
        agv_Answers.setUploadServicePath(MyUtil.getUploadFileServerAddress(), false);
        agv_Answers.setDownloadAddress(MyUtil.getFileServerAddress());
        agv_Answers.setIsShowAddIcon(false);
        tyUploadProxy = new TyUploadProxy();
        agv_Answers.setUploadProxy(tyUploadProxy);
        agv_Answers.setItemWidth(-1);
        // The 200dp height is converted to pixels for the device's screen density.
        agv_Answers.setItemHeight(PixelUtil.dip2px(context.getApplicationContext(), 200));
        agv_Answers.setDelIconVisibility(false);
        //禁止RecyclerView添加，删除item时的闪烁现象
        if (agv_Answers.getRecyclerView() != null
                && agv_Answers.getRecyclerView().getItemAnimator() != null) {
            // The cast requires the grid's animator to be a DefaultItemAnimator; any other
            // ItemAnimator type would throw ClassCastException here.
            DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) agv_Answers.getRecyclerView().getItemAnimator();
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }
        agv_Answers.setOnAgvItemClickListener(new AttachmentGridView.OnAgvItemClickListener() {
            @Override
            public void onItemClick(int position, Attachment attachment) {
                // A retry needs the local file to still exist; addAttachment clears the list
                // before adding, so the failed item is replaced rather than duplicated.
                if (attachment.getUploadFlag() == 0) {// 上传失败
                    AFNotify.Toast(context, AFApplication.applicationContext.getString(R.string.upload_again), Toast.LENGTH_SHORT);
                    if ((!TextUtils.isEmpty(attachment.getFilePath())) && (new File(attachment.getFilePath()).exists())) {
                        addAttachment(attachment.getFilePath());
                    }
                } else if (attachment.getUploadFlag() == 2) {// 上传成功,点击跳转到预览
                    String imgAddress;
                    // The local file is preferred for the preview, and the server address is used
                    // only when that file is missing.
                    if ((!TextUtils.isEmpty(attachment.getFilePath())) && (new File(attachment.getFilePath()).exists())) {
                        imgAddress = attachment.getFilePath();
                    } else {
                        imgAddress = convertPath(attachment.getAttachmentAddr());
                    }
                    AttachmentUtil.getInstance().openAttachment(context, imgAddress);
                } else if (attachment.getUploadFlag() == 1) {// 上传中
                    AFNotify.Toast(context, AFApplication.applicationContext.getString(R.string.uploading), Toast.LENGTH_SHORT);
                }
            }
        });
        //加载答案
        if (tyTestQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
            Attachment attachment = new Attachment("", 2, 100, String.valueOf(System.currentTimeMillis()));
            // The stored answer text is used as the attachment's server address, which
            // getShortAnswer later reads back.
            attachment.setAttachmentAddr(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
            if (!TextUtils.isEmpty(attachment.getAttachmentAddr())) {
                List<Attachment> attachments = new ArrayList<>();
                attachments.add(attachment);
                agv_Answers.addAttachmentList(attachments);
            }
        }
        return topicView;
    }

    //替换路径
    protected String convertPath(String path) {
        // Relative paths get the DownloadFileServer base prefixed, e.g. "a/b.png" becomes that
        // base followed by "a/b.png"; empty paths and anything starting with "http", including
        // "https", are returned unchanged.
        String filePath = path;
        if (!TextUtils.isEmpty(filePath) && !filePath.startsWith("http")) {
            filePath = ServerConfig.getInstance().getServerUrl("DownloadFileServer") + filePath;
        }
        return filePath;
    }

    /**
     * 主观题追加附件(图片等)
     *
     */
    public void addAttachment(String picPath) {
        if (agv_Answers == null) {
            return;
        }
        try {
            // Lookup and cast sit inside the try, so a failure only prints the stack trace and the
            // new path is still added below.
            AttachmentRvAdapter adapter = (AttachmentRvAdapter) agv_Answers.getRecyclerView().getAdapter();
            if (adapter != null) {
                adapter.clear();//最多允许一个附件
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Added after the clear, so the grid holds just this one path.
        agv_Answers.addAttachment(picPath);
    }

    /**
     * 获取简答题的答案
     */
    public TyTestQuestion getShortAnswer() {
        if(tyTestQuestion == null){
            return null;
        }else{
            // If no attachment has finished uploading, the question's existing student answer is
            // left as it was; getAttachment is recomputed on each call.
            if (getAttachment() != null) {
                // A new answer object replaces the previous one and carries only the attachment
                // address.
                TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();
                tyQuestionStudentAnswer.setTestQuestionStudentAnswer(getAttachment().getAttachmentAddr());
                tyTestQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
            }
            return tyTestQuestion;
        }
    }


    /**
     * 获取附件信息
     *
     */
    public Attachment getAttachment() {
        if(agv_Answers == null) return null;
        // Returns the first qualifying item in grid order, e.g. for [failed, uploaded "x"] it
        // returns the "x" attachment.
        List<Attachment> uploadSucAttachList = getSuccessAttachments();
        if (uploadSucAttachList != null && uploadSucAttachList.size() > 0) {
            return uploadSucAttachList.get(0);
        }
        return null;
    }

    /**
     * 获取正确的附件列表
     */
    public List<Attachment> getSuccessAttachments() {
        // Reads agv_Answers directly, so the grid must already be built by
        // getQuestionTopicViewLayout.
        List<Attachment> attachmentList = agv_Answers.getAllAttachments();
        List<Attachment> uploadSucAttachmentList = new ArrayList<>();
        if (attachmentList != null) {
            for (Attachment attachment : attachmentList) {
                // Requires both flag 2 and a non-empty address, so uploaded items without an
                // address are excluded.
                if (attachment.getUploadFlag() == 2 && !TextUtils.isEmpty(attachment.getAttachmentAddr())) {
                    uploadSucAttachmentList.add(attachment);
                }
            }
        }
        return uploadSucAttachmentList;
    }

    /**
     * 置空
     */
    public void clearData() {
        if (agv_Answers != null) {
            // Detaches the proxy from the grid and drops this class's reference; the grid itself
            // stays, and nothing happens if it was never built.
            agv_Answers.setUploadProxy(null);
            tyUploadProxy = null;
        }
    }

}

/*
 * Shows the picture a student adds as an answer and turns the uploaded result back into answer
 * data. init sets up an AttachmentGridView for display only and wires two listeners: item clicks
 * branch on upload flag, and a successful upload notifies the TestQuestionListener2. addAttachment
 * replaces the grid content with a new local path, getAttachment reads the first successful
 * upload, and getStudentAnswer copies it onto the question given to the constructor. clearData
 * detaches the upload proxy afterwards.
 */
package cn.teltevex.appsupport.tqmanager2.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
import cn.teltevex.appsupport.tqmanager2.bean.TyQuestionAttachment;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.tqmanager2.interfaces.TestQuestionListener2;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyUploadProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TyQuestionUploadImageView extends TyQuestionBaseView2 {

    //用于学生作答上传图片
    private AttachmentGridView agv_Answers;
    /**
     * Created in init and released by clearData.
     */
    private TyUploadProxy tyUploadProxy;

    private TextView tvMyAnswerTitle;

    public TyQuestionUploadImageView(Context context, TyTestQuestion2 tyTestQuestion) {
        super(context, tyTestQuestion);
    }

    // 初始化
    public View init(TyTestQuestion2 tyTestQuestion2, final TestQuestionListener2 testQuestionListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_question2_upload_image_layout, null);
        tvMyAnswerTitle = (TextView) view.findViewById(R.id.footer_tv_tq_his_answer_title);
        // INVISIBLE rather than GONE keeps the title's space in the layout until addAttachment
        // shows it.
        tvMyAnswerTitle.setVisibility(View.INVISIBLE);

        agv_Answers = (AttachmentGridView) view.findViewById(R.id.agvUploadImageView);
        agv_Answers.setUploadServicePath(MyUtil.getUploadFileServerAddress(), false);
        agv_Answers.setDownloadAddress(MyUtil.getFileServerAddress());
        // With the add and delete icons hidden, new pictures enter the grid only through
        // addAttachment.
        agv_Answers.setIsShowAddIcon(false);
        tyUploadProxy = new TyUploadProxy();
        agv_Answers.setUploadProxy(tyUploadProxy);
        agv_Answers.setItemWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        agv_Answers.setItemHeight(PixelUtil.dip2px(context.getApplicationContext(), 200));
        agv_Answers.setDelIconVisibility(false);
        // Disables change animations so an item updating its state redraws in place; the cast
        // expects a DefaultItemAnimator.
        if (agv_Answers.getRecyclerView() != null && agv_Answers.getRecyclerView().getItemAnimator() != null) {
            ((DefaultItemAnimator) agv_Answers.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }

        agv_Answers.setOnAgvItemClickListener(new AttachmentGridView.OnAgvItemClickListener() {
            @Override
            public void onItemClick(int position, Attachment attachment) {
                // Flag 0 re-adds the local file through addAttachment when it still exists,
                // replacing the grid content; without the file only the toast shows.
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
                    // A local copy is opened while it exists, otherwise the server address made
                    // absolute by convertPath.
                    if (!TextUtils.isEmpty(attachment.getFilePath())
                            && new File(attachment.getFilePath()).exists()) {
                        imgAddress = attachment.getFilePath();
                    } else {
                        imgAddress = convertPath(attachment.getAttachmentAddr());
                    }
                    AttachmentUtil.getInstance().openAttachment(context, imgAddress);
                } else if (attachment.getUploadFlag() == 1) {
                    AFNotify.Toast(context,
                            AFApplication.applicationContext.getString(R.string.uploading), Toast.LENGTH_SHORT);
                }
            }
        });

        // Only onSuccess is handled; with a null listener a successful upload is silent.
        agv_Answers.setOnUploadListener(new AttachmentGridView.onUploadListener() {
            @Override
            public void onSuccess() {
                if (testQuestionListener != null) {
                    testQuestionListener.onCompleteAnswerDialog();
                }
            }
        });
        return view;
    }

    /**
     * 图片地址处理
     */
    protected String convertPath(String path) {
        // Example: "/img/a.png" becomes the DownloadFileServer URL plus "/img/a.png"; anything
        // starting with "http", and empty or null paths, return unchanged.
        if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
            path = ServerConfig.getInstance().getServerUrl("DownloadFileServer") + path;
        }
        return path;
    }

    /**
     * 调用附件展示控件展示学生作答图片
     */
    public void addAttachment(String imgPath) {
        // The title and grid are made visible, then the adapter is cleared so earlier items are
        // removed before the new path is added. An exception in these steps is printed and the add
        // still runs. Before init nothing happens.
        if (agv_Answers != null) {
            try {
                tvMyAnswerTitle.setVisibility(View.VISIBLE);
                agv_Answers.setVisibility(View.VISIBLE);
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

    /**
     * 获取学生作答信息实体
     */
    public TyTestQuestion2 getStudentAnswer() {
        // Null is returned when no question was given to the constructor.
        if (tyTestQuestion == null)
            return null;

        // With a successful upload, the question's student-answer list is replaced by one entry:
        // order "1", type "01", and name, size, address and extension copied from the attachment,
        // e.g. size 20480 becomes "20480". Without one, the question comes back unchanged. The
        // question object itself is modified, not a copy.
        if (getAttachment() != null) {
            List<TyQuestionAttachment> tyQuestionAttachmentList = new ArrayList<>();
            TyQuestionAttachment tyQuestionAttachment = new TyQuestionAttachment();
            tyQuestionAttachment.setOrder("1");
            tyQuestionAttachment.setLogicalName(getAttachment().getFileName());
            tyQuestionAttachment.setFileType("01");
            tyQuestionAttachment.setFileSize(String.valueOf(getAttachment().getFileSize()));
            tyQuestionAttachment.setFilePath(getAttachment().getAttachmentAddr());
            tyQuestionAttachment.setFileFormat(getAttachment().getFileExtName());
            tyQuestionAttachmentList.add(tyQuestionAttachment);
            tyTestQuestion.setTyStudentAnswerAttachmentList(tyQuestionAttachmentList);
        }
        return tyTestQuestion;
    }

    /**
     * 获取上传图片附件信息
     */
    public Attachment getAttachment() {
        List<Attachment> attachmentList;
        // Null both before init and when no attachment has uploaded successfully.
        if (agv_Answers != null) {
            attachmentList = agv_Answers.getSuccessAttachments();
            if (attachmentList != null && attachmentList.size() > 0) {
                return attachmentList.get(0);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        // The grid stays in place; only its upload proxy is removed and the field dropped. Before
        // init this does nothing.
        if (agv_Answers != null) {
            agv_Answers.setUploadProxy(null);
            tyUploadProxy = null;
        }
    }
}

/*
 * Builds the view for a short-answer question whose answer is a single image attachment.
 * initShortAnswerTQ stores the question and bundle, inflates the layout and configures the
 * AttachmentGridView, passes the header and footer containers to the base init, and for a
 * submitted question loads one attachment and a status label. Bundle flags control visibility:
 * "isSubmit" switches between the answering and the reviewing layout, and "isShowUpload",
 * "isHideAnswer" and "isHideCorrectedState" adjust parts of each. Tapping an attachment acts on
 * its upload flag, and getShortAnswer writes the first uploaded attachment's address into the
 * question's answer.
 */
package cn.teltevex.melmetix.ui.errornote.errortool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.afframework.component.AttachmentPopWindow;
import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.afframework.component.attachmentgv.AttachmentRvAdapter;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.aflibraries.utils.PixelUtil;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.ui.SubmittedPreviewActivity;
import cn.teltevex.appsupport.util.TyUploadProxy;
import cn.teltevex.melmetix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 简答(解答)题管理类
 */

public class ShortAnswerTQManagerForError extends BaseTestQuestionManagerForError {

    private LinearLayout ll_ShortAnswerHeader;
    private LinearLayout ll_ShortAnswerFooter;
    private LinearLayout ll_Upload;
    private AttachmentGridView agv_Answers;
    private View emptyView;
    private ImageView iv_Default;
    private TextView tv_Label;

    public ShortAnswerTQManagerForError(Activity activity) {
        super(activity);
        // The activity is kept because the upload popup is built from it rather than from a plain
        // context.
        this.activity = activity;
    }

    /**
     * 初始化简答（解答）题
     *
     * @param bundle       公用 bundle
     * @param testQuestion 填充用题目信息
     */
    public View initShortAnswerTQ(TestQuestion testQuestion, Bundle bundle) {
        View view = null;
        // Returns null without changing any state when either argument is missing.
        if (testQuestion == null || bundle == null) {
            logger.e(TAG + "——testQuestion为空或bundle为空");
            return view;
        } else {
            this.testQuestion = testQuestion;
            this.bundle = bundle;
            // Views are inflated before init so that the header and footer containers passed to it
            // are not null.
            view = initShortAnswerView();
            init(ll_ShortAnswerHeader, ll_ShortAnswerFooter);
            initShortAnswerData();
        }
        return view;
    }

    private View initShortAnswerView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_short_answer_test_question_error, null);
        ll_ShortAnswerHeader = (LinearLayout) view.findViewById(R.id.short_answer_header);
        ll_ShortAnswerFooter = (LinearLayout) view.findViewById(R.id.short_answer_footer);
        ll_Upload = (LinearLayout) view.findViewById(R.id.ll_short_answer_tq_upload);
        agv_Answers = (AttachmentGridView) view.findViewById(R.id.agv_short_answer_tq_answers);
        emptyView = view.findViewById(R.id.view_empty);
        iv_Default = (ImageView) view.findViewById(R.id.agv_short_answer_default_img);
        tv_Label = (TextView) view.findViewById(R.id.agv_short_answer_label);
        RelativeLayout rl_AnswerRoot = (RelativeLayout) view.findViewById(R.id.rl_wzd);
        // When isHideAnswer is set, the whole rl_wzd block is hidden, whatever the other flags
        // are.
        Boolean isHideAnswer = bundle.getBoolean("isHideAnswer", false);
        if (isHideAnswer) {
            rl_AnswerRoot.setVisibility(View.GONE);
        }
        // 加载网络图片的地址
        agv_Answers.setUploadServicePath(uploadAddress, false);
        // 是否显示添加按钮
        agv_Answers.setIsShowAddIcon(false);
        // 添加自定义的上传类
        agv_Answers.setUploadProxy(new TyUploadProxy());
        // item宽高
        agv_Answers.setItemWidth(-1);
        // 200 dp is converted to pixels for the screen density, for example 600 px at a density of
        // 3.0.
        agv_Answers.setItemHeight(PixelUtil.dip2px(mContext, 200.0f));
        // 是否显示删除
        agv_Answers.setDelIconVisibility(false);

        // Turning off change animations stops the cross-fade that would otherwise run each time an
        // item is updated in place, such as when its upload state changes.
        if (agv_Answers.getRecyclerView() != null && agv_Answers.getRecyclerView().getItemAnimator() != null) {
            ((DefaultItemAnimator) agv_Answers.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // Submitted: the footer shows, the upload button hides, and the label follows
        // isHideCorrectedState. Not submitted: the upload button follows isShowUpload (default
        // true), and the footer, label and default image are all hidden.
        if (bundle.getBoolean("isSubmit", false)) {
            ll_ShortAnswerFooter.setVisibility(View.VISIBLE);
            ll_Upload.setVisibility(View.GONE);
            if (bundle.getBoolean("isHideCorrectedState", false)) {
                tv_Label.setVisibility(View.GONE);
            } else {
                tv_Label.setVisibility(View.VISIBLE);
            }
        } else {
            if (bundle.getBoolean("isShowUpload", true)) {
                ll_Upload.setVisibility(View.VISIBLE);
            } else {
                ll_Upload.setVisibility(View.GONE);
            }
            ll_ShortAnswerFooter.setVisibility(View.GONE);
            tv_Label.setVisibility(View.GONE);
            iv_Default.setVisibility(View.GONE);
        }
        // The listener is set in both states; when submitted, the upload button is hidden, so the
        // listener cannot fire.
        ll_Upload.setOnClickListener(clickListener);

        agv_Answers.setOnAgvItemClickListener(new AttachmentGridView.OnAgvItemClickListener() {
            @Override
            public void onItemClick(int pos, Attachment attachment) {
                // Flag 0 shows a retry toast and resubmits the local file if it still exists;
                // addAttachment clears the grid first, so the retry replaces the earlier item
                // instead of adding a second one.
                if (attachment.getUploadFlag() == 0) {
                    AFNotify.Toast(mContext, mContext.getString(R.string.upload_again), Toast.LENGTH_SHORT);
                    if (!TextUtils.isEmpty(attachment.getFilePath()) && new File(attachment.getFilePath()).exists()) {
                        addAttachment(attachment.getFilePath());
                    }
                } else if (attachment.getUploadFlag() == 2) {

                    String imgAddress;
                    // A local copy is preferred over the network address when the file exists on
                    // disk.
                    if (!TextUtils.isEmpty(attachment.getFilePath()) && new File(attachment.getFilePath()).exists()) {
                        // 下载完成的时候，将本地地址赋值给url
                        imgAddress = attachment.getFilePath();
                    } else {
                        imgAddress = convertPath(attachment.getAttachmentAddr());
                    }
                    // Three routes: a submitted question either goes to the listener or opens
                    // SubmittedPreviewActivity with the image and mark audio, and an unsubmitted
                    // one opens the attachment directly.
                    if (bundle.getBoolean("isSubmit", false)) {
                        if (bundle.getBoolean("isCorrectSubmittedAttachment", false)) {
                            if (testQuestionListener != null) {
                                testQuestionListener.onSolutionAnswerTQAttachmentClick(testQuestion);
                            }
                        } else {
                            Intent intent = new Intent(mContext, SubmittedPreviewActivity.class);
                            intent.putExtra("imgAddress", imgAddress);// 如果已经 下载 ，本地地址，否则为网络地址
                            intent.putExtra("audioAddress", convertPath(testQuestion.getMarkAudioAddress()));
                            intent.putExtra("audioLength", testQuestion.getMarkAudioLength());
                            mContext.startActivity(intent);
                        }
                    } else {
                        AttachmentUtil.getInstance().openAttachment(mContext, imgAddress);
                    }
                } else if (attachment.getUploadFlag() == 1) {
                    AFNotify.Toast(mContext, mContext.getString(R.string.uploading), Toast.LENGTH_SHORT);
                }
            }
        });
        return view;
    }

    private void initShortAnswerData() {
        if (bundle.getBoolean("isSubmit", false)) {
            // The question's mark image takes priority over its previous answer; if neither is
            // set, the attachment keeps no address and only the label is shown.
            Attachment attachment = new Attachment("", 2, 100, String.valueOf(System.currentTimeMillis()));
            boolean isDefault = true;
            String label;
            if (!TextUtils.isEmpty(testQuestion.getMarkImageAddress())) {
                label = mContext.getString(R.string.corrected);
                attachment.setAttachmentAddr(convertPath(testQuestion.getMarkImageAddress()));
            } else if (!TextUtils.isEmpty(testQuestion.getHisAnswer())) {
                label = mContext.getString(R.string.not_correct);
                attachment.setAttachmentAddr(convertPath(testQuestion.getHisAnswer()));
            } else {
                label = mContext.getString(R.string.not_answered);
            }

            // Only an attachment with an address is added to the grid; otherwise the grid is
            // hidden and the default image takes its place.
            if (!TextUtils.isEmpty(attachment.getAttachmentAddr())) {
                isDefault = false;
                List<Attachment> attachmentList = new ArrayList<>();
                attachmentList.add(attachment);
                agv_Answers.addAttachmentList(attachmentList);
            }
            if (isDefault) {
                agv_Answers.setVisibility(View.GONE);
                iv_Default.setVisibility(View.VISIBLE);
            } else {
                agv_Answers.setVisibility(View.VISIBLE);
                iv_Default.setVisibility(View.GONE);
            }
            tv_Label.setText(label);
        }
    }

    /**
     * 添加图片
     */
    public void addAttachment(String filePath) {
        if (agv_Answers != null) {
            // 只能有一张图片
            try {
                // Any exception here is caught, so the new file is still added even if clearing
                // the old one fails.
                AttachmentRvAdapter attachmentRvAdapter = (AttachmentRvAdapter) agv_Answers.getRecyclerView().getAdapter();
                if (attachmentRvAdapter != null) {
                    attachmentRvAdapter.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            agv_Answers.addAttachment(filePath);
        } else {
            logger.e(TAG + "——agv_Answers为空");
        }
    }

    /**
     * Unlike addAttachment, this appends without clearing, so the grid can end up holding more
     * than one item.
     */
    public void addAttachmentList(List<Attachment> attachments) {
        if (agv_Answers != null) {
            agv_Answers.addAttachmentList(attachments);
        } else {
            logger.e(TAG + "——agv_Answers为空");
        }
    }

    public void updateBundle(Bundle bundle) {
        // Needs initShortAnswerTQ to have run, because ll_Upload is used without a null check;
        // unlike the choice manager, this method does not store the new bundle.
        ll_Upload.setEnabled(!bundle.getBoolean("isSubmit", false));
        if (ll_ShortAnswerFooter != null) {
            if (bundle.getBoolean("isSubmit", false)) {
                ll_ShortAnswerFooter.setVisibility(View.VISIBLE);
                // postInvalidate queues a redraw and may be called from a thread other than the UI
                // thread.
                ll_ShortAnswerFooter.postInvalidate();
            } else {
                ll_ShortAnswerFooter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 得到图片Url
     */
    public Attachment getAttachment() {
        Attachment attachment = null;
        if (agv_Answers != null) {
            // Only uploaded attachments count, and the first of them is returned; with none
            // uploaded, the result is null.
            List<Attachment> attachmentList = getSuccessAttachments();
            if (attachmentList != null && attachmentList.size() > 0) {
                attachment = attachmentList.get(0);
            }
        }
        return attachment;
    }

    /**
     * 获取上传成功的图片
     */
    public List<Attachment> getSuccessAttachments() {
        // Keeps the items whose flag is 2 and whose address is not empty; the result is an empty
        // list rather than null when nothing matches.
        List<Attachment> attachmentList = agv_Answers.getAllAttachments();
        List<Attachment> uploadSucAttachmentList = new ArrayList<>();
        if (attachmentList != null) {
            for (Attachment a : attachmentList) {
                if (a.getUploadFlag() == 2 && !TextUtils.isEmpty(a.getAttachmentAddr())) {
                    uploadSucAttachmentList.add(a);
                }
            }
        } else {
            logger.e(TAG + "——attachmentList为空");
        }
        return uploadSucAttachmentList;
    }

    /**
     * 获取题目答案
     */
    public String getShortAnswer() {
        // When nothing has been uploaded, the question's existing hisAnswer is kept, so the stored
        // answer is returned, trimmed, or an empty string if it is null.
        if (getAttachment() != null) {
            testQuestion.setHisAnswer(getAttachment().getAttachmentAddr());
        }
        String hisAnswer = testQuestion.getHisAnswer();
        return hisAnswer == null ? "" : hisAnswer.trim();
    }

    /**
     * 清除缓存数据
     */
    public void clearData() {
        // Only the context and activity are released; the views and the grid keep their
        // references.
        mContext = null;
        activity = null;
    }

    /**
     * 控件点击监听事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_short_answer_tq_upload:
                    // 点击上传按钮
                    cameraPath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(mContext), "picture");
                    // emptyView serves as the anchor, and the popup is shown at the bottom of the
                    // screen.
                    AttachmentPopWindow attachmentPopWindow = new AttachmentPopWindow.Builder(activity, emptyView)
                            .addCamera(cameraPath, REQ_CODE_CAMERA)
                            .addDcim(REQ_CODE_DCIM)
                            .create();
                    attachmentPopWindow.showPopwindowBottom(emptyView);
                    break;
            }
        }
    };
}

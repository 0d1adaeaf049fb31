/*
 * Builds and drives the view for one short-answer test question whose answer is a single image.
 * initShortAnswerTQ inflates the layout, passes the header and footer to init, then fills in data;
 * bundle flags such as isSubmit, isShowUpload and isHideAnswer decide which parts show and what
 * tapping an image does. Before submission the upload button opens a camera and album popup, and
 * addAttachment replaces the grid's contents with one file. After submission a single attachment
 * built from the question's mark or answer address is shown with a correction label.
 * getShortAnswer writes the first successfully uploaded attachment back into the question, and
 * clearData drops the context, activity and upload proxy.
 */
package cn.teltevex.appsupport.tqmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.ui.SubmittedPreviewActivity;
import cn.teltevex.appsupport.util.TyUploadProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShortAnswerTQManager extends BaseTestQuestionManager {

    //顶部父布局
    private LinearLayout ll_ShortAnswerHeader;

    //底部父布局 包括 讲题讲解图像布局
    private LinearLayout ll_ShortAnswerFooter;

    //上传按钮
    private LinearLayout ll_Upload;

    /**
     * Grid holding the answer image; every read or write of the answer goes through it. It is null
     * until initShortAnswerView runs, and getSuccessAttachments uses it unchecked, so that method
     * needs initShortAnswerTQ to have succeeded first.
     */
    private AttachmentGridView agv_Answers;

    //修订提示语
    private TextView tv_Label;

    //修订失败默认图片
    private ImageView iv_Default;

    //相机、相册
    private View emptyView;

    public ShortAnswerTQManager(Activity activity) {
        super(activity);
        // The activity is kept because the upload popup is built from it, not from mContext.
        this.activity = activity;
    }

    //入口
    public View initShortAnswerTQ(TestQuestion testQuestion, Bundle bundle) {
        // Stays null when either argument is null, so the caller gets null and no field is
        // initialised.
        View convertView = null;
        if (testQuestion != null && bundle != null) {
            this.testQuestion = testQuestion;
            this.bundle = bundle;
            // Order matters: inflation assigns the header and footer fields handed to init, and
            // initShortAnswerData needs agv_Answers, tv_Label and iv_Default, all of which exist
            // only after this call.
            convertView = initShortAnswerView();
            init(ll_ShortAnswerHeader, ll_ShortAnswerFooter);
            initShortAnswerData();
        } else {
            logger.e(TAG + "——testQuestion为空或bundle为空");
        }
        return convertView;
    }

    private View initShortAnswerView() {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_short_answer_test_question, null);
        ll_ShortAnswerHeader = (LinearLayout) convertView.findViewById(R.id.short_answer_header);
        ll_ShortAnswerFooter = (LinearLayout) convertView.findViewById(R.id.short_answer_footer);
        ll_Upload = (LinearLayout) convertView.findViewById(R.id.ll_short_answer_tq_upload);
        agv_Answers = (AttachmentGridView) convertView.findViewById(R.id.agv_short_answer_tq_answers);
        emptyView = convertView.findViewById(R.id.view_empty);
        iv_Default = (ImageView) convertView.findViewById(R.id.agv_short_answer_default_img);
        tv_Label = (TextView) convertView.findViewById(R.id.agv_short_answer_label);
        RelativeLayout rl_AnswerRoot =  (RelativeLayout)convertView.findViewById(R.id.rl_wzd);
        // isHideAnswer hides the whole answer block, grid and label included.
        if (bundle.getBoolean("isHideAnswer", false)) {
            rl_AnswerRoot.setVisibility(View.GONE);
        }
        // The built-in add and delete icons are hidden because adding goes through ll_Upload and
        // an answer is never deleted here; each item fills the width and is 200 dp high.
        agv_Answers.setUploadServicePath(uploadAddress, false);
        agv_Answers.setIsShowAddIcon(false);
        agv_Answers.setUploadProxy(new TyUploadProxy());
        agv_Answers.setItemWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        agv_Answers.setItemHeight(PixelUtil.dip2px(mContext, 200));
        agv_Answers.setDelIconVisibility(false);

        // The cast assumes the grid's animator is a DefaultItemAnimator; turning off change
        // animations affects only item change updates, not inserts or removals.
        if (agv_Answers.getRecyclerView() != null && agv_Answers.getRecyclerView().getItemAnimator() != null) {
            ((DefaultItemAnimator) agv_Answers.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Submitted shows the footer and hides upload, with the label shown unless
        // isHideCorrectedState is set; not submitted shows upload unless isShowUpload is false (it
        // defaults to true) and hides footer, label and default image.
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


        ll_Upload.setOnClickListener(clickListener);

        agv_Answers.setOnAgvItemClickListener(new AttachmentGridView.OnAgvItemClickListener() {
            @Override
            public void onItemClick(int position, Attachment item) {
                // 上传标志：0 失败，1 上传中，2 成功
                if (item.getUploadFlag() == 2) {
                    // A local file that still exists on disk is preferred; otherwise the stored
                    // attachment address is passed through convertPath.
                    String bigImgUrl;
                    if (!TextUtils.isEmpty(item.getFilePath()) && new File(item.getFilePath()).exists()) {
                        bigImgUrl = item.getFilePath();
                    } else {
                        bigImgUrl = convertPath(item.getAttachmentAddr());
                    }

                    // After submission, isCorrectSubmittedAttachment hands the tap to the
                    // listener; otherwise a preview screen gets the image plus the question's mark
                    // audio address and length. Before submission the image is simply opened.
                    if (bundle.getBoolean("isSubmit", false)) {
                        if (bundle.getBoolean("isCorrectSubmittedAttachment", false)) {
                            if (testQuestionListener != null) {
                                testQuestionListener.onSolutionAnswerTQAttachmentClick(testQuestion);
                            }
                        } else {
                            Intent it0 = new Intent(mContext, SubmittedPreviewActivity.class);
                            it0.putExtra("imgAddress", bigImgUrl);
                            it0.putExtra("audioAddress", convertPath(testQuestion.getMarkAudioAddress()));
                            it0.putExtra("audioLength", testQuestion.getMarkAudioLength());
                            mContext.startActivity(it0);
                        }
                    } else {
                        AttachmentUtil.getInstance().openAttachment(mContext, bigImgUrl);
                    }


                } else if (item.getUploadFlag() == 0) {
                    // A failed item is retried by re-adding its local file, which clears the grid
                    // first; if the file no longer exists, only the toast appears.
                    AFNotify.Toast(mContext, mContext.getString(R.string.upload_again), Toast.LENGTH_SHORT);
                    if (!TextUtils.isEmpty(item.getFilePath()) && new File(item.getFilePath()).exists()) {
                        addAttachment(item.getFilePath());
                    }
                } else if (item.getUploadFlag() == 1) {
                    //正在上传... 请耐心等候
                    AFNotify.Toast(mContext, mContext.getString(R.string.uploading), Toast.LENGTH_SHORT);
                }
            }
        });

        return convertView;
    }

    /**
     * Does nothing unless the question is submitted.
     */
    private void initShortAnswerData() {
        if (bundle.getBoolean("isSubmit", false)) {
            boolean isDefault = false;//是否显示默认图片
            // Built with upload flag 2 so item taps treat it as uploaded and open the preview; its
            // address starts empty and is filled below.
            Attachment mAttachment = new Attachment("", 2, 100, String.valueOf(System.currentTimeMillis()));
            String correctedState;

            // Example: hisAnswer "a.jpg", markStatus "2", empty markImageAddress gives label
            // corrected and address convertPath("a.jpg"). Any status other than "2", including
            // null, gives not_correct with the student's answer. No answer leaves the address
            // empty.
            if (TextUtils.isEmpty(testQuestion.getHisAnswer())) {
                //未作答
                correctedState = mContext.getString(R.string.not_answered);
            } else {
                //有作答
                if (testQuestion.getMarkStatus() != null && testQuestion.getMarkStatus().equals("2")) {
                    //已修订
                    correctedState = mContext.getString(R.string.corrected);
                    //markImageAddress不为空显示markImageAddress 为空显示hisAnswer
                    if (TextUtils.isEmpty(testQuestion.getMarkImageAddress())) {
                        mAttachment.setAttachmentAddr(convertPath(testQuestion.getHisAnswer()));
                    } else {
                        mAttachment.setAttachmentAddr(convertPath(testQuestion.getMarkImageAddress()));
                    }
                } else if (testQuestion.getMarkStatus() != null && testQuestion.getMarkStatus().equals("1")) {
                    //未修订 修订失败(图文都是hisAnswer)
                    correctedState = mContext.getString(R.string.not_correct);
                    mAttachment.setAttachmentAddr(convertPath(testQuestion.getHisAnswer()));
                } else {
                    //未修订
                    correctedState = mContext.getString(R.string.not_correct);
                    mAttachment.setAttachmentAddr(convertPath(testQuestion.getHisAnswer()));
                }
            }

            // An empty address shows the default image instead of the grid, so an unanswered
            // question never adds an item.
            if ((TextUtils.isEmpty(mAttachment.getAttachmentAddr()))) {
                isDefault = true;
            } else {
                List<Attachment> attachmentList = new ArrayList<>();
                attachmentList.add(mAttachment);
                agv_Answers.addAttachmentList(attachmentList);
            }
            if (isDefault) {
                agv_Answers.setVisibility(View.GONE);
                iv_Default.setVisibility(View.VISIBLE);
            } else {
                agv_Answers.setVisibility(View.VISIBLE);
                iv_Default.setVisibility(View.GONE);
            }
            // The text is always set, but isHideCorrectLabel can still hide it, separately from
            // isHideCorrectedState checked during view setup.
            tv_Label.setText(correctedState);
            if (bundle.getBoolean("isHideCorrectLabel", false)) {
                tv_Label.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the grid at a single answer by clearing the adapter before adding. The cast assumes an
     * AttachmentRvAdapter; any exception while clearing is printed and the new file is still
     * added.
     */
    public void addAttachment(String filePath) {
        if (agv_Answers != null) {
            try {
                RecyclerView.Adapter adapter = agv_Answers.getRecyclerView().getAdapter();
                if(adapter != null) {
                    AttachmentRvAdapter adapter1 = (AttachmentRvAdapter) adapter;
                    adapter1.clear();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            agv_Answers.addAttachment(filePath);
        } else {
            logger.e(TAG + "——agv_Answers为空");
        }
    }

    /**
     * Appends without clearing, unlike addAttachment, so callers control how many items result.
     */
    public void addAttachmentList(List<Attachment> attachmentList) {
        if (agv_Answers != null) {
            agv_Answers.addAttachmentList(attachmentList);
        } else {
            logger.e(TAG + "——agv_Answers为空");
        }
    }

    /**
     * Only upload enabling and footer visibility follow the new bundle; the stored bundle is not
     * replaced, so taps and data setup keep reading the one from initShortAnswerTQ. ll_Upload is
     * used unchecked, so this needs the view to exist.
     */
    public void updateBundle(Bundle mBundle) {
        ll_Upload.setEnabled(!mBundle.getBoolean("isSubmit", false));
        if (ll_ShortAnswerFooter != null) {
            if (mBundle.getBoolean("isSubmit", false)) {
                ll_ShortAnswerFooter.setVisibility(View.VISIBLE);
                ll_ShortAnswerFooter.postInvalidate();
            } else {
                ll_ShortAnswerFooter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 从控件中获取第一个上传成功的附件
     */
    public Attachment getAttachment() {
        // Null when the grid is missing or nothing has uploaded successfully.
        Attachment attachment = null;
        if (agv_Answers != null) {
            List<Attachment> attachments = getSuccessAttachments();
            if (attachments != null && attachments.size() > 0) {
                attachment = attachments.get(0);
            }
        }
        return attachment;
    }

    /**
     * Keeps only items with flag 2 and a non-empty address; for [flag 1, flag 2 with "x.jpg"] the
     * result holds one item. It returns an empty list rather than null when the grid has no list.
     */
    public List<Attachment> getSuccessAttachments() {
        List<Attachment> attachmentList = agv_Answers.getAllAttachments();
        List<Attachment> uploadSucAttachmentList = new ArrayList<>();
        if (attachmentList != null) {
            for (Attachment attachment : attachmentList) {
                if ((attachment.getUploadFlag() == 2) && !TextUtils.isEmpty(attachment.getAttachmentAddr())) {
                    uploadSucAttachmentList.add(attachment);
                }
            }
        } else {
            logger.e(TAG + "——attachmentList为空");
        }
        return uploadSucAttachmentList;
    }


    /**
     * 从控件中获取简答题答案
     */
    public String getShortAnswer() {
        // When an upload has succeeded its address overwrites the question's answer; otherwise the
        // existing hisAnswer is returned trimmed.
        if (getAttachment() != null) {
            testQuestion.setHisAnswer(getAttachment().getAttachmentAddr());
        }
        return testQuestion.getHisAnswer().trim();
    }

    /**
     * After this, mContext is null, so taps or upload clicks that use it will fail; call only once
     * the view is no longer in use.
     */
    public void clearData() {
        mContext = null;
        activity = null;
        if(agv_Answers != null) {
            agv_Answers.setUploadProxy(null);
        }
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Only the upload button is handled; any other view id is ignored.
            int viewId = view.getId();
            if (viewId == R.id.ll_short_answer_tq_upload) {
                // 图片文件路径
                cameraPath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(mContext), "picture");
                AttachmentPopWindow attachmentPopWindow = new AttachmentPopWindow.Builder(activity, emptyView).
                        addCamera(cameraPath, REQ_CODE_CAMERA).
                        addDcim(REQ_CODE_DCIM).create();
                attachmentPopWindow.showPopwindowBottom(emptyView);

            }
        }
    };

}

/*
 * Shows a short-answer question's answer as a single image in an AttachmentGridView, along with a
 * marking label, a score and a result icon. getQuestionTopicViewLayout inflates the layout, binds
 * the widgets to fields and configures the grid. It then runs setMarkStatus and setResult and
 * wires item clicks, and every other method relies on those fields being bound first. The grid is
 * the shared state: setMarkStatus seeds it with the marked or submitted image, and addAttachment
 * replaces its content. getSuccessAttachments, getAttachment and getShortAnswer read the uploaded
 * image back into the stored question, and clearData detaches the upload proxy when the panel is
 * done.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.SubmittedPreviewActivity;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyUploadProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Discription:简答题题型自定义view
 */
public class TyQuestionMyAnswerForShortAnswerView extends TyQuestionBaseView {

    private ImageView iv_Result;
    TextView tv_StudentAnswerTitle;
    TextView tv_Score;

    /**
     * 上传附件代理
     */
    private TyUploadProxy tyUploadProxy;

    private AttachmentGridView agv_Answers;//简答题答案表格
    private ImageView iv_Default;
    private TextView tv_Label;
    RelativeLayout rlResultLayout, rl_wzd;
    /**
     * Question passed to the latest getQuestionTopicViewLayout call, null until then;
     * getShortAnswer writes the answer into this same object and returns it.
     */
    TyTestQuestion tyTestQuestion;

    public TyQuestionMyAnswerForShortAnswerView(Context context) {
        super(context);
    }

    /**
     * Must run before any other method of this view because it assigns every widget field; each
     * call inflates a fresh layout and rebinds the fields to it, so later updates reach only the
     * latest returned view.
     */
    public View getQuestionTopicViewLayout(final TyTestQuestion tyTestQuestion) {
        this.tyTestQuestion = tyTestQuestion;
        //获取显示内容的视图布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_question_jieda_my_answer_layout, null);
        rlResultLayout = (RelativeLayout) view.findViewById(R.id.rlResultLayout);
        rl_wzd = (RelativeLayout) view.findViewById(R.id.rl_wzd);
        tv_StudentAnswerTitle = (TextView) view.findViewById(R.id.footer_tv_tq_his_answer_title);
        iv_Result = (ImageView) view.findViewById(R.id.footer_iv_tq_result);
        tv_Score = (TextView) view.findViewById(R.id.footer_tv_tq_score);

        iv_Default = (ImageView) view.findViewById(R.id.agv_short_answer_default_img);
        tv_Label = (TextView) view.findViewById(R.id.agv_short_answer_label);

        //获取学生答案附件对象
        agv_Answers = (AttachmentGridView) view.findViewById(R.id.agv_short_answer_tq_answers);
        agv_Answers.setUploadServicePath(MyUtil.getUploadFileServerAddress(), false);
        agv_Answers.setDownloadAddress(MyUtil.getFileServerAddress());
        agv_Answers.setIsShowAddIcon(false);
        // A new proxy is created on each call and handed to the grid; clearData removes it from
        // the grid again.
        tyUploadProxy = new TyUploadProxy();
        agv_Answers.setUploadProxy(tyUploadProxy);

        //设置item宽高
        agv_Answers.setItemWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Each image takes the full row width and a fixed height of 200 dp converted to pixels for
        // the screen density.
        agv_Answers.setItemHeight(PixelUtil.dip2px(context.getApplicationContext(), 200.0f));
        agv_Answers.setDelIconVisibility(false);

        if (agv_Answers.getRecyclerView() != null && agv_Answers.getRecyclerView().getItemAnimator() != null) {
            ((DefaultItemAnimator) agv_Answers.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);//解决条目闪烁问题
        }

        // setMarkStatus fills the grid, label and score text; setResult then only sets the icon
        // and recolors the score, and both need the findViewById calls above to have run.
        setMarkStatus(tyTestQuestion);
        setResult(tyTestQuestion);
        //图片点击事件
        agv_Answers.setOnAgvItemClickListener(new AttachmentGridView.OnAgvItemClickListener() {
            @Override
            public void onItemClick(int position, Attachment attachment) {
                // Upload flag 0: after the upload_again toast, a local file that still exists is
                // fed back through addAttachment, which clears the grid first, so it replaces the
                // entry rather than adding a second one.
                if (attachment.getUploadFlag() == 0) {
                    AFNotify.Toast(context, AFApplication.applicationContext.getString(R.string.upload_again), Toast.LENGTH_SHORT);
                    if (!TextUtils.isEmpty(attachment.getFilePath()) && new File(attachment.getFilePath()).exists()) {
                        addAttachment(attachment.getFilePath());
                    }
                } else if (attachment.getUploadFlag() == 2) {
                    // Flag 2 is the uploaded state that getSuccessAttachments also accepts; a
                    // local copy on disk is preferred, otherwise the server address is made
                    // absolute by convertPath.
                    String imgAddress = "";
                    if (!TextUtils.isEmpty(attachment.getFilePath()) && new File(attachment.getFilePath()).exists()) {
                        imgAddress = attachment.getFilePath();
                    } else {
                        imgAddress = convertPath(attachment.getAttachmentAddr());
                    }
                    // Marked questions open SubmittedPreviewActivity with the image plus the
                    // question's mark audio address (made absolute) and its length; unmarked ones
                    // open the image through AttachmentUtil.
                    if (tyTestQuestion.isMark()) {
                        Intent intent = new Intent(context, SubmittedPreviewActivity.class);
                        intent.putExtra("imgAddress", imgAddress);
                        intent.putExtra("audioAddress", convertPath(tyTestQuestion.getMarkAudioAddress()));
                        intent.putExtra("audioLength", tyTestQuestion.getMarkAudioLength());
                        context.startActivity(intent);
                    } else {
                        AttachmentUtil.getInstance().openAttachment(context, imgAddress);
                    }

                } else if (attachment.getUploadFlag() == 1) {
                    // Flag 1 only shows the uploading toast; a flag other than 0, 1 or 2 does
                    // nothing on click.
                    AFNotify.Toast(context, AFApplication.applicationContext.getString(R.string.uploading), Toast.LENGTH_SHORT);
                }
            }
        });
        return view;
    }

    /**
     * 设置答题状态
     */
    private void setMarkStatus(TyTestQuestion tyTestQuestion) {
        // Placeholder with an empty address; it reaches the grid only if one of the branches below
        // gives it an address.
        Attachment attachment = new Attachment("", 2, 100, String.valueOf(System.currentTimeMillis()));

        String mark_label = "";
        // Marked: a mark image, when present, wins and gets a full URL from convertPath; otherwise
        // the raw student answer string becomes the address without conversion.
        if (tyTestQuestion.isMark()) {
            mark_label = AFApplication.applicationContext.getString(R.string.corrected);
            if (TextUtils.isEmpty(tyTestQuestion.getMarkImageAddress())) {
                if (tyTestQuestion.getTyQuestionStudentAnswer() != null) {
                    attachment.setAttachmentAddr(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
                }
            } else {
                attachment.setAttachmentAddr(convertPath(tyTestQuestion.getMarkImageAddress()));
            }
            //设置分数
            if (TextUtils.isEmpty(tyTestQuestion.getMyScore())) {
                tv_Score.setVisibility(View.GONE);
            } else {
                tv_Score.setText(String.format("得分：%s分", tyTestQuestion.getMyScore()));
                tv_Score.setVisibility(View.VISIBLE);
            }
        } else {
            // Unmarked: a missing answer object or an empty answer string counts as not answered
            // and leaves the placeholder empty, so the default image is shown below.
            if (tyTestQuestion.getTyQuestionStudentAnswer() == null || TextUtils.isEmpty(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {//根据tyQuestionStudentAnswer是否为空，来判断是否作答，为空表示未作答，否则表示已作答
                mark_label = AFApplication.applicationContext.getString(R.string.not_answered);
            } else {
                mark_label = AFApplication.applicationContext.getString(R.string.not_correct);
                if (tyTestQuestion.getTyQuestionStudentAnswer() != null) {
                    attachment.setAttachmentAddr(tyTestQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer());
                }
            }
        }
        // Example: unmarked with answer "x.jpg" gives the not_correct label and a one-item grid;
        // with no answer the grid is hidden and iv_Default is shown instead.
        if (!TextUtils.isEmpty(attachment.getAttachmentAddr())) {
            List<Attachment> list = new ArrayList<>();
            list.add(attachment);
            agv_Answers.addAttachmentList(list);
            agv_Answers.setVisibility(View.VISIBLE);
            iv_Default.setVisibility(View.GONE);
        } else {
            agv_Answers.setVisibility(View.GONE);
            iv_Default.setVisibility(View.VISIBLE);
        }
        // The label text is computed in every branch but shown only when the question asks for it.
        if (tyTestQuestion.isShowMarkLabel()) {
            tv_Label.setVisibility(View.VISIBLE);
            tv_Label.setText(mark_label);
        } else {
            tv_Label.setVisibility(View.GONE);
        }
    }

    /**
     * Relative paths get the DownloadFileServer base URL prepended, while anything starting with
     * "http" (https included) and null or empty input come back unchanged. Example: "a/b.png"
     * becomes that base followed by "a/b.png".
     */
    protected String convertPath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            if (!filePath.startsWith("http")) {
                filePath = ServerConfig.getInstance().getServerUrl("DownloadFileServer") + filePath;
            }
        }
        return filePath;
    }

    //设置简答题的对错结果
    private void setResult(TyTestQuestion tyTestQuestion) {

        //得分情况，颜色不同显示。Yellow 半对颜色。green 全对。RED全错
        if (!TextUtils.isEmpty(tyTestQuestion.getSentenceResult())) {
            // Only "1", "0" and "2" change the icon and score color; any other value leaves both
            // as they were.
            String result = tyTestQuestion.getSentenceResult();
            if (result.equals("1")) {
                iv_Result.setImageResource(R.drawable.icon_right_simple);
                tv_Score.setTextColor(AFApplication.applicationContext.getResources().getColor(R.color.green_1)); // 全对时字体的颜色为green
            } else if (result.equals("0")) {
                iv_Result.setImageResource(R.drawable.icon_error_simple);
                tv_Score.setTextColor(AFApplication.applicationContext.getResources().getColor(R.color.red_1)); // 全错时字体的颜色为red
            } else if (result.equals("2")) {
                iv_Result.setImageResource(R.drawable.icon_half_right_simple);
                tv_Score.setTextColor(AFApplication.applicationContext.getResources().getColor(R.color.yellow_1)); // 半对时字体颜色为yellow

            }
        }
    }

    /**
     * 自定义代码往网格中添加图片,给定图片地址，自定义图片加入到网格适配器中
     */
    public void addAttachment(String attachmentAddr) {
        // Does nothing before the grid exists. The adapter is cleared first so the grid holds just
        // this one image. A failed cast or a null RecyclerView is caught and printed, and the add
        // still runs.
        if (agv_Answers != null) {
            try {
                AttachmentRvAdapter tempAdapter = (AttachmentRvAdapter) agv_Answers.getRecyclerView().getAdapter();
                if (tempAdapter != null) {
                    tempAdapter.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            agv_Answers.addAttachment(attachmentAddr);
        }
    }

    /**
     * 获取简答题答案对象
     */
    public TyTestQuestion getShortAnswer() {
        // Returns null before the layout is built. With an uploaded image, a fresh answer object
        // holding its address replaces the old one; without one the existing answer is kept, and
        // the same question object is returned either way.
        if (tyTestQuestion == null) {
            return null;
        }
        if (getAttachment() != null) {
            TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();
            tyQuestionStudentAnswer.setTestQuestionStudentAnswer(getAttachment().getAttachmentAddr());
            tyTestQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
        }
        return tyTestQuestion;
    }


    /**
     * 从简答题答案图片中获取就答案路径
     */
    public Attachment getAttachment() {
        // Takes the first uploaded attachment in grid order, or null when none has finished
        // uploading.
        Attachment attachment = null;
        if (agv_Answers != null) {
            List<Attachment> list = getSuccessAttachments();
            if (list != null && list.size() > 0) {
                attachment = list.get(0);
            }
        }
        return attachment;
    }

    /**
     * 获取简答题答案图片
     */
    public List<Attachment> getSuccessAttachments() {
        // Keeps only attachments with upload flag 2 and a non-empty address, so pending, failed
        // and placeholder entries are skipped; returns an empty list, not null, when nothing
        // qualifies.
        List<Attachment> list = agv_Answers.getAllAttachments();
        List<Attachment> uploadSucList = new ArrayList<>();
        if (list != null) {
            for (Attachment attachment : list) {
                if (attachment.getUploadFlag() == 2 && !TextUtils.isEmpty(attachment.getAttachmentAddr())) {
                    uploadSucList.add(attachment);
                }
            }
        }
        return uploadSucList;
    }

    /**
     * 刷新简答题作答结果数据
     */
    public void refreshMyAnswerInfo(TyTestQuestion tyTestQuestion) {
        // Reapplies only the icon and score color; score text, label and grid stay as they are.
        setResult(tyTestQuestion);
    }

    /**
     * 释放上传代理
     */
    public void clearData() {
        // Detaches the proxy from the grid and drops this view's reference; a later
        // getQuestionTopicViewLayout installs a new one.
        if (agv_Answers != null) {
            agv_Answers.setUploadProxy(null);
            this.tyUploadProxy = null;
        }
    }

}

/*
 * Shows a single feedback record and its reply. onCreate reads the record ID from the launching
 * Intent, binds the views and makes the two attachment grids read-only, then requests the record
 * with GetFeedBackDetail. A successful reply is handed to setDetail, which fills in the status,
 * type, adoption label and text, splits the attachments between the grid for the original feedback
 * and the grid for the reply, and loads the replier's avatar. Failures only show a toast.
 */
package cn.teltevex.appsupport.ui.feedback;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.afframework.component.CircleImageView;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.TyMbManager;
import cn.teltevex.appsupport.util.UserManagerUtil;

import java.util.ArrayList;
import java.util.List;

import melmetix.feedback.api.GetFeedBackDetail;
import melmetix.feedback.entity.YjfkfjbList_sub;

//反馈详情

public class FeedBackDetailActivity extends AFBaseActivity {


    /**
     * Replaced in getIntentData by the "feedbackID" extra; if the extra is absent, getStringExtra
     * returns null and that null is sent as the request ID.
     */
    private String feedbackID = ""; //反馈ID


    private AttachmentGridView attachmentGridView;//图片控件
    private AttachmentGridView attachmentReplyGridView;//图片控件 回复

    private TextView tvCreateDate;
    private TextView tvStatus;
    private TextView tvSuggestionType;
    private TextView tvAdoptStatus;//采纳
    private TextView tvSuggestionContent;


    private TextView tvUserName;//回复人姓名
    private TextView tvReplyDate;//回复日期
    private TextView tvReplyContent;//回复内容
    private LinearLayout llReplyLayout;//回复控件

    private CircleImageView ivAvatar;//头像


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);

        // The ID must be read before getFeedBackDetail runs, and findView must run before any
        // callback reaches setDetail, which writes into the bound views.
        getIntentData();// 获取传递过来的数据


        findView();

        getFeedBackDetail(feedbackID);

    }

    private void getIntentData() {
        feedbackID = getIntent().getStringExtra("feedbackID");

    }


    private void findView() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();//获取SupportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);//去掉SupportActionbar自带的标题
        }


        tvCreateDate = (TextView) findViewById(R.id.tvCreateDate);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvSuggestionType = (TextView) findViewById(R.id.tvSuggestionType);
        tvAdoptStatus = (TextView) findViewById(R.id.tvAdoptStatus);
        tvSuggestionContent = (TextView) findViewById(R.id.tvSuggestionContent);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvReplyDate = (TextView) findViewById(R.id.tvReplyDate);
        tvReplyContent = (TextView) findViewById(R.id.tvReplyContent);

        attachmentGridView = (AttachmentGridView) findViewById(R.id.attachmentGridView);
        attachmentGridView.setDownloadAddress(MyUtil.getFileServerAddress());
        // Both grids are display-only: no add tile and no delete icons. Their download address
        // lets stored attachment addresses resolve against the file server.
        attachmentGridView.setIsShowAddIcon(false);
        attachmentGridView.setDelIconVisibility(false);

        attachmentReplyGridView = (AttachmentGridView) findViewById(R.id.attachmentReplyGridView);
        attachmentReplyGridView.setDownloadAddress(MyUtil.getFileServerAddress());
        attachmentReplyGridView.setIsShowAddIcon(false);
        attachmentReplyGridView.setDelIconVisibility(false);

        llReplyLayout = (LinearLayout) findViewById(R.id.llReplyLayout);
        ivAvatar = (CircleImageView) findViewById(R.id.ivAvatar);


    }


    /**
     * 请求反馈详情数据
     */
    private void getFeedBackDetail(String id) {

        GetFeedBackDetail.InParam inParam = new GetFeedBackDetail.InParam();
        inParam.set_id(id);

        GetFeedBackDetail.execute(inParam, new GetFeedBackDetail.ResultListener() {
            @Override
            public void onError(String errorMessage) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(FeedBackDetailActivity.this, "");
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetFeedBackDetail.OutParam outParam) {
                // As in the submit flow, only an isSuccess of exactly "true" counts. Otherwise the
                // message code, or an empty code when outParam is null, is turned into a toast and
                // the screen stays empty.
                if (outParam == null || outParam.get_isSuccess() == null || !outParam.get_isSuccess().equals("true")) {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(FeedBackDetailActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    return;
                }

                setDetail(outParam.get_data());

            }
        });
    }


    /**
     * Expects non-null data, since it reads fields from it without a check.
     */
    private void setDetail(GetFeedBackDetail.Data data) {

        tvCreateDate.setText(data.get_datetime());

        // Status "1" colours the text red and "2" green. Any other value, including null, keeps
        // the layout's colour, while the text itself always comes from the TyMbManager mapping.
        if (data.get_zt() != null && data.get_zt().equals("1")) {
            tvStatus.setTextColor(getResources().getColor(R.color.red_bit));
        } else if (data.get_zt() != null && data.get_zt().equals("2")) {
            tvStatus.setTextColor(getResources().getColor(R.color.green_1));
        }

        tvStatus.setText(TyMbManager.getTextYiJianFanKuiZhuangTaiType(data.get_zt()));

        tvSuggestionType.setText(TyMbManager.getTextYiJianFanKuiType(data.get_fklx()));
        // Only "1" counts as adopted (green label). Null or any other value shows the not-adopted
        // label in blue.
        if (data.get_sfcn() != null && data.get_sfcn().equals("1")) {
            tvAdoptStatus.setText("已采纳");
            tvAdoptStatus.setTextColor(getResources().getColor(R.color.green_1));
        } else {
            tvAdoptStatus.setText("未采纳");
            tvAdoptStatus.setTextColor(getResources().getColor(R.color.blue_1));
        }

        tvSuggestionContent.setText(data.get_yjnr());


        if (data.get_yjfkfjbList() != null && data.get_yjfkfjbList().size() > 0) {

            List<Attachment> attachmentList = new ArrayList<>();
            List<Attachment> attachmentReplyList = new ArrayList<>();

            // Each entry becomes an Attachment. nrlx "0" places it in the feedback grid and "1" in
            // the reply grid; entries with any other or null nrlx are dropped.
            for (int i = 0; i < data.get_yjfkfjbList().size(); i++) {
                YjfkfjbList_sub yjfkfjbList_sub = data.get_yjfkfjbList().get(i);
                Attachment attachment = new Attachment("", 2, 100, String.valueOf(System.currentTimeMillis()));

                attachment.setAttachmentAddr(yjfkfjbList_sub.get_wjid());
                attachment.setFileExtName(yjfkfjbList_sub.get_wjgs());
                // An empty size or the literal text "null" becomes 0, and any other text is parsed
                // as a long. For example, "2048" gives 2048.
                if (TextUtils.isEmpty(yjfkfjbList_sub.get_wjdx()) || yjfkfjbList_sub.get_wjdx().equals("null")) {
                    attachment.setFileSize(Long.parseLong("0"));
                } else {
                    attachment.setFileSize(Long.parseLong(yjfkfjbList_sub.get_wjdx()));
                }

                attachment.setFileName(yjfkfjbList_sub.get_ljm());

                if (yjfkfjbList_sub.get_nrlx() != null && yjfkfjbList_sub.get_nrlx().equals("0")) {
                    attachmentList.add(attachment);
                } else if (yjfkfjbList_sub.get_nrlx() != null && yjfkfjbList_sub.get_nrlx().equals("1")) {
                    attachmentReplyList.add(attachment);
                }

            }

            // Grids are only given non-empty lists, so a record with attachments of just one kind
            // leaves the other grid untouched.
            if (attachmentList.size() > 0) {
                attachmentGridView.addAttachmentList(attachmentList);
            }
            if (attachmentReplyList.size() > 0) {
                attachmentReplyGridView.addAttachmentList(attachmentReplyList);
            }
        }


        // The avatar URL is the file server address followed by the replier's icon path. User type
        // "02" uses the student placeholder, and every other type uses the teacher one.
        if (UserManagerUtil.getUserType().equals("02")) {
            ImageUtil.loadImage(this, MyUtil.getFileServerAddress() + data.get_hfrtb(),
                    R.drawable.student_icon,
                    ivAvatar);
        } else {
            ImageUtil.loadImage(this, MyUtil.getFileServerAddress() + data.get_hfrtb(),
                    R.drawable.teacher_icon,
                    ivAvatar);
        }

        tvUserName.setText(data.get_hfrxm());


        // A record with no reply text hides the whole reply block; otherwise the block keeps its
        // layout visibility and shows the reply date and text. The replier's name is set in either
        // case.
        if (TextUtils.isEmpty(data.get_hfnr())) {
            llReplyLayout.setVisibility(View.GONE);
        } else {
            tvReplyDate.setText(data.get_datetimehf());
            tvReplyContent.setText(data.get_hfnr());
        }

    }


}

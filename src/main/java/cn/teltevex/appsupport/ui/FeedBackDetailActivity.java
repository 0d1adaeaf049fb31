/*
 * Shows one feedback entry, looked up by the id in the intent extra "feedbackID", with its status,
 * type, adoption state, text, attachments and any reply. onCreate reads the id, binds and
 * configures the views, then calls GetFeedBackDetail.execute. Only a reply whose get_isSuccess is
 * "true" reaches setDetail, which fills the views; every other outcome shows a toast from
 * getMsgDetail. The two attachment grids only display files: they show no add or delete icon and
 * are given only a download address.
 */
package cn.teltevex.appsupport.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.TyMbManager;

import java.util.ArrayList;
import java.util.List;

import melmetix.feedback.api.GetFeedBackDetail;
import melmetix.feedback.entity.YjfkfjbList_sub;

public class FeedBackDetailActivity extends AFBaseActivity {
    /**
     * Replaced in getIntentData. getStringExtra yields null when the extra is missing, and that
     * null is then sent as the id.
     */
    private String feedbackID = "";
    private TextView tvCreateDate;
    private TextView tvStatus;
    private TextView tvSuggestionType;
    private TextView tvAdoptStatus;
    private TextView tvSuggestionContent;
    private AttachmentGridView attachmentGridView;
    private AttachmentGridView attachmentReplyGridView;
    private LinearLayout llReplyLayout;
    private TextView tvReplyDate;
    private TextView tvReplyContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        // The id must be read and the views bound before the request starts, since the result
        // callback writes into these fields.
        getIntentData();
        findView();
        getFeedBackDetail(feedbackID);
    }

    private void getIntentData() {
        feedbackID = getIntent().getStringExtra("feedbackID");
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tvCreateDate = (TextView) findViewById(R.id.tvCreateDate);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvSuggestionType = (TextView) findViewById(R.id.tvSuggestionType);
        tvAdoptStatus = (TextView) findViewById(R.id.tvAdoptStatus);
        tvSuggestionContent = (TextView) findViewById(R.id.tvSuggestionContent);
        tvReplyDate = (TextView) findViewById(R.id.tvReplyDate);
        tvReplyContent = (TextView) findViewById(R.id.tvReplyContent);

        attachmentGridView = (AttachmentGridView) findViewById(R.id.attachmentGridView);
        // Both grids take the file server address from MyUtil for downloads, and neither is given
        // an upload path.
        attachmentGridView.setDownloadAddress(MyUtil.getFileServerAddress());
        // Hiding the add and delete icons means this grid can only show files.
        attachmentGridView.setIsShowAddIcon(false);
        attachmentGridView.setDelIconVisibility(false);

        attachmentReplyGridView = (AttachmentGridView) findViewById(R.id.attachmentReplyGridView);
        attachmentReplyGridView.setDownloadAddress(MyUtil.getFileServerAddress());
        attachmentReplyGridView.setIsShowAddIcon(false);
        attachmentReplyGridView.setDelIconVisibility(false);
        llReplyLayout = (LinearLayout) findViewById(R.id.llReplyLayout);
    }

    private void getFeedBackDetail(String id) {
        GetFeedBackDetail.InParam inParam = new GetFeedBackDetail.InParam();
        inParam.set_id(id);
        GetFeedBackDetail.execute(inParam, new GetFeedBackDetail.ResultListener() {
            @Override
            public void onError(String errorMessage) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(FeedBackDetailActivity.this, "");
                Toast.makeText(FeedBackDetailActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetFeedBackDetail.OutParam outParam) {
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true")) {
                    setDetail(outParam.get_data());
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(FeedBackDetailActivity.this, "");
                    Toast.makeText(FeedBackDetailActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setDetail(GetFeedBackDetail.Data data) {
        tvCreateDate.setText(data.get_tcsj());

        // Status "1" is coloured red and "2" green; any other value keeps the text colour from the
        // layout. The status text itself comes from TyMbManager whatever the value.
        if (data.get_zt() != null && data.get_zt().equals("1")) {
            tvStatus.setTextColor(getResources().getColor(R.color.red_bit));
        } else if (data.get_zt() != null && data.get_zt().equals("2")) {
            tvStatus.setTextColor(getResources().getColor(R.color.green_1));
        }
        tvStatus.setText(TyMbManager.getTextYiJianFanKuiZhuangTaiType(data.get_zt()));
        tvSuggestionType.setText(TyMbManager.getTextYiJianFanKuiType(data.get_fklx()));

        // Only a get_sfcn equal to "1" counts as adopted; null or any other value is shown as not
        // adopted.
        if (data.get_sfcn() != null && data.get_sfcn().equals("1")) {
            tvAdoptStatus.setText("已采纳");
            tvAdoptStatus.setTextColor(getResources().getColor(R.color.green_1));
        } else {
            tvAdoptStatus.setText("未采纳");
            tvAdoptStatus.setTextColor(getResources().getColor(R.color.blue_1));
        }
        tvSuggestionContent.setText(data.get_yjnr());

        if (data.get_yjfkfjbList() != null && data.get_yjfkfjbList().size() > 0) {
            List<Attachment> attachmentList = new ArrayList<>(); //建议附件
            List<Attachment> attachmentReplyList = new ArrayList<>(); //回复附件
            for (int i = 0; i < data.get_yjfkfjbList().size(); i++) {
                YjfkfjbList_sub yjfkfjbList_sub = data.get_yjfkfjbList().get(i);
                // Each record becomes an Attachment filled from the record's fields, with get_wjid
                // used as its attachment address.
                Attachment attachment = new Attachment("", 2, 100, System.currentTimeMillis() + "");
                attachment.setAttachmentAddr(yjfkfjbList_sub.get_wjid());
                attachment.setFileExtName(yjfkfjbList_sub.get_wjgs());
                //文件大小
                if (!TextUtils.isEmpty(yjfkfjbList_sub.get_wjdx()) && !yjfkfjbList_sub.get_wjdx().equals("null")) {
                    attachment.setFileSize(Long.parseLong(yjfkfjbList_sub.get_wjdx()));
                } else {
                    attachment.setFileSize(Long.parseLong("0"));
                }
                attachment.setFileName(yjfkfjbList_sub.get_ljm());
                //0-建议 1-回复
                if (yjfkfjbList_sub.get_nrlx() != null && yjfkfjbList_sub.get_nrlx().equals("0")) {
                    attachmentList.add(attachment);
                } else if (yjfkfjbList_sub.get_nrlx() != null && yjfkfjbList_sub.get_nrlx().equals("1")) {
                    attachmentReplyList.add(attachment);
                }
            }
            // A grid is fed only when its list has items.
            if (attachmentList.size() > 0) {
                attachmentGridView.addAttachmentList(attachmentList);
            }
            if (attachmentReplyList.size() > 0) {
                attachmentReplyGridView.addAttachmentList(attachmentReplyList);
            }
        }
        // The reply block is hidden when the reply text is null or empty. Otherwise the reply date
        // and text are shown, and the reply attachments were already added above.
        if (TextUtils.isEmpty(data.get_hfnr())) {
            llReplyLayout.setVisibility(View.GONE);
        } else {
            tvReplyDate.setText(data.get_hfsj());
            tvReplyContent.setText(data.get_hfnr());
        }
    }


}

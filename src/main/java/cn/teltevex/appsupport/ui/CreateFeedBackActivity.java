/*
 * Lets the user write a feedback entry with a type, some text, contact details and up to three
 * uploaded images, then sends it through CreateFeedBack.execute. The grid's add button asks for
 * storage permission, and selectFileFromLocal opens a popup that offers the camera or the gallery.
 * onActivityResult then hands the chosen file path to the grid, which uploads it through
 * TyUploadProxy. The type picked with the two suggestion buttons is kept in SuggestionType until
 * submit reads it. On submit, the grid's successfully uploaded attachments become YjfkfjbList_sub
 * records, and a successful reply clears the text and opens the feedback history screen.
 */
package cn.teltevex.appsupport.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.afframework.component.AttachmentPopWindow;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.afframework.component.attachmentgv.AttachmentRvAdapter;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.ui.feedback.FeedBackHistoryActivity;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyAttachmentUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.TyUploadProxy;
import cn.teltevex.appsupport.util.UserManagerUtil;

import java.util.ArrayList;
import java.util.List;

import melmetix.feedback.api.CreateFeedBack;
import melmetix.feedback.entity.YjfkfjbList_sub;
import melmetix.login.api.GetUserInfo;

public class CreateFeedBackActivity extends AFPermissionActivity {

    private TextView tvFeedBackHistory;
    //系统建议
    private TextView tvSystemSuggestion;
    //其他建议
    private TextView tvOtherSuggestion;
    //反馈意见类型
    //01-系统建议 02-其他建议
    private String SuggestionType = "01";
    //建议反馈内容输入框
    private EditText etSuggestionContent;
    //联系方式输入框
    private EditText etContactInfoContent;
    //图片上传布局
    private AttachmentGridView attachmentGridView;
    private TextView tvSubmit;

    /**
     * Request codes passed to the popup for its gallery and camera options; onActivityResult
     * switches on them, so they must stay distinct.
     */
    public static final int DCIM_REQ = 102;
    public static final int CAMERA_REQ = 103;
    /**
     * Path handed to the popup's camera option. It is set in selectFileFromLocal before the popup
     * opens and is read back in the CAMERA_REQ branch, because that branch takes the path from
     * here and not from the result intent.
     */
    private String cameraPath = "";
    /**
     * Most recent chosen file path, overwritten by each gallery or camera result before it is
     * passed to the grid.
     */
    private String filePath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_feed_back);
        findView();
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        etSuggestionContent = (EditText) findViewById(R.id.etSuggestionContent);
        etContactInfoContent = (EditText) findViewById(R.id.etContactInfoContent);
        attachmentGridView = (AttachmentGridView) findViewById(R.id.attachmentGridView);
        // The grid uploads through TyUploadProxy to the upload server address and is given the
        // file server address for downloads; both addresses come from MyUtil.
        attachmentGridView.setUploadServicePath(MyUtil.getUploadFileServerAddress(), false);
        attachmentGridView.setDownloadAddress(MyUtil.getFileServerAddress());
        attachmentGridView.setUploadProxy(new TyUploadProxy());

        attachmentGridView.setOnCustomListener(new AttachmentGridView.OnCustomListener() {
            @Override
            public void onAddClick() {
                List<Attachment> attachmentList = attachmentGridView.getSuccessAttachments();
                // Only successfully uploaded attachments are counted. With 2 of them, 2 < 3 and
                // permission is requested; with 3, or with a null list, the limit toast is shown
                // instead.
                if (attachmentList != null && attachmentList.size() < 3) {
                    requestStoragePermission();
                } else {
                    Toast.makeText(CreateFeedBackActivity.this, "最多添加3张图片", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDelete(Attachment attachment) {

            }
        });
        tvFeedBackHistory = (TextView) findViewById(R.id.tvFeedBackHistory);
        tvSystemSuggestion = (TextView) findViewById(R.id.tvSystemSuggestion);
        tvOtherSuggestion = (TextView) findViewById(R.id.tvOtherSuggestion);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        // Contact info is prefilled with the stored user's phone number when a user record exists,
        // and the user can still edit it.
        GetUserInfo.Data userBean = UserManagerUtil.getUserInfo();
        if (userBean != null) {
            etContactInfoContent.setText(userBean.get_phonenum());
        }

        tvFeedBackHistory.setOnClickListener(onClickListener);
        tvSubmit.setOnClickListener(onClickListener);
        tvSystemSuggestion.setOnClickListener(onClickListener);
        tvOtherSuggestion.setOnClickListener(onClickListener);

        tvSystemSuggestion.setSelected(true);
    }

    @Override
    public void selectFileFromLocal() {
        // The target path is created before the popup is built so the camera option can be given
        // it; a later camera result relies on this same value.
        cameraPath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(this), "picture");
        AttachmentPopWindow addAttachmentPopWindow = new AttachmentPopWindow
                .Builder(CreateFeedBackActivity.this, attachmentGridView).addCamera(cameraPath, CAMERA_REQ)
                .addDcim(DCIM_REQ).create();
        addAttachmentPopWindow.showPopwindow(attachmentGridView);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves all four buttons and branches on the view id.
            int vId = v.getId();
            if (vId == R.id.tvFeedBackHistory) {
                Intent intent = new Intent(CreateFeedBackActivity.this, FeedBackHistoryActivity.class);
                startActivity(intent);
            } else if (vId == R.id.tvSystemSuggestion) {
                tvSystemSuggestion.setSelected(true);
                tvOtherSuggestion.setSelected(false);
                SuggestionType = "01";
            } else if (vId == R.id.tvOtherSuggestion) {
                tvSystemSuggestion.setSelected(false);
                tvOtherSuggestion.setSelected(true);
                SuggestionType = "02";
            } else if (vId == R.id.tvSubmit) {
                // The content is trimmed, so input made only of whitespace counts as empty and
                // blocks the submit.
                String content = etSuggestionContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(CreateFeedBackActivity.this.mContext, "请输入反馈意见", Toast.LENGTH_SHORT).show();
                } else {
                    String contactInfo = etContactInfoContent.getText().toString().trim();
                    List<Attachment> successAttachments = attachmentGridView.getSuccessAttachments();
                    submit(content, contactInfo, getUploadImageList(attachmentGridView.getSuccessAttachments()));
                }
            }
        }
    };
    /**
     * Builds one YjfkfjbList_sub per attachment, in list order, with set_sx holding the position
     * as text: two attachments give "0" and "1". set_wjlx is filled only when an extension exists,
     * because TyAttachmentUtil derives it from that extension. A null or empty input gives an
     * empty list, never null.
     */
    public static ArrayList<YjfkfjbList_sub> getUploadImageList(List<Attachment> AllAttachments) {
        ArrayList<YjfkfjbList_sub> attachmentList = new ArrayList<>();
        if (AllAttachments != null && AllAttachments.size() != 0) {
            for (int i = 0; i < AllAttachments.size(); i++) {
                Attachment attachment = AllAttachments.get(i);
                YjfkfjbList_sub fjlistSub = new YjfkfjbList_sub();
                fjlistSub.set_sx(String.valueOf(i));
                fjlistSub.set_ljm(attachment.getFileName());
                fjlistSub.set_wjdx(String.valueOf(attachment.getFileSize()));
                fjlistSub.set_wjgs(attachment.getFileExtName());
                fjlistSub.set_wjid(attachment.getAttachmentAddr());
                if (attachment.getFileExtName() != null) {
                    String fileType= TyAttachmentUtil.getFileType(attachment.getFileExtName());
                    fjlistSub.set_wjlx(fileType);
                }
                attachmentList.add(fjlistSub);
            }
        }
        return attachmentList;
    }

    /**
     * Sends the request and handles both outcomes in the listener; SuggestionType is read here, so
     * the type sent is whichever button was tapped last.
     */
    private void submit(String content,String contactInfo,ArrayList<YjfkfjbList_sub> fjlist) {
        CreateFeedBack.InParam inParam = new CreateFeedBack.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_fklx(SuggestionType);
        inParam.set_yjnr(content);
        inParam.set_lxfs(contactInfo);
        // The attachment list is left unset when nothing was uploaded, since getUploadImageList
        // returns an empty list in that case.
        if (fjlist != null && fjlist.size() > 0) {
            inParam.set_yjfkfjbList(fjlist);
        }
        CreateFeedBack.execute(inParam, new CreateFeedBack.ResultListener() {
            @Override
            public void onError(String errorMessage) {
                // errorMessage is not shown. The toast text comes from MelmeTixMsgCodeUtil looked up
                // with an empty code.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(CreateFeedBackActivity.this, "");
                Toast.makeText(CreateFeedBackActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(CreateFeedBack.OutParam outParam) {
                // Success needs a non-null reply whose get_isSuccess is exactly the string "true";
                // any other case, including a null reply, shows the message from getMsgDetail.
                if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true")) {
                    Toast.makeText(CreateFeedBackActivity.this.mContext, "提交成功", Toast.LENGTH_SHORT).show();
                    // Only the content box is cleared; the contact info stays for the next entry.
                    etSuggestionContent.setText("");
                    if (attachmentGridView != null) {
                        // The adapter is cast to AttachmentRvAdapter. A failed cast or a null
                        // recycler view throws, and the exception is caught and printed, so the
                        // history screen still opens.
                        try {
                            AttachmentRvAdapter adapter = (AttachmentRvAdapter) attachmentGridView.getRecyclerView().getAdapter();
                            if (adapter != null) {
                                adapter.clear();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent(CreateFeedBackActivity.this, FeedBackHistoryActivity.class);
                    startActivity(intent);
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(CreateFeedBackActivity.this, "");
                    Toast.makeText(CreateFeedBackActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored entirely.
        if (resultCode == RESULT_OK) {
            Uri uri = null;
            switch (requestCode) {
                case DCIM_REQ:
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                        // Gallery results arrive as a content Uri, which FileUtil.getFilePath
                        // turns into a file path for the grid.
                        filePath = FileUtil.getFilePath(this, uri);
                        Logger.getLogger().d(TAG + " 选择的图片路径：" + filePath);
                    } else {
                        Logger.getLogger().e(TAG + "——选择图片获取数据失败");
                    }
                    attachmentGridView.addAttachment(filePath);
                    break;
                case CAMERA_REQ:
                    // The camera's path comes from cameraPath, the value the popup's camera option
                    // was given.
                    filePath = cameraPath;
                    if (!TextUtils.isEmpty(filePath)) {
                        Logger.getLogger().d(TAG + "——拍照保存的图片路径：" + filePath);
                    } else {
                        Logger.getLogger().e(TAG + "——拍照失败");
                    }
                    attachmentGridView.addAttachment(filePath);
                    break;
                default:
                    break;
            }

        }
    }
}

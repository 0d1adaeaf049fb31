/*
 * Collects a feedback message of one of two types, a contact string, and up to three compressed
 * photos, then submits them and opens the feedback history on success. The add tile on the
 * attachment grid opens a camera/gallery popup. The picked or captured image comes back through
 * onActivityResult, is compressed, and is added to the grid. On submit, the shared SuggestionType,
 * the two text fields and the grid's successful attachments are packed into one CreateFeedBack
 * request. The submit button stays disabled until that request calls back.
 */
package cn.teltevex.appsupport.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.teltevex.appsupport.image.ImageCompressHelper;
import cn.teltevex.appsupport.image.OnCompressListener;
import cn.teltevex.appsupport.ui.AFBaseFragment;
import cn.teltevex.appsupport.ui.widget.TySelectTextView;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyAttachmentUtil;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.TyUploadProxy;
import cn.teltevex.appsupport.util.UserManagerUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import melmetix.feedback.api.CreateFeedBack;
import melmetix.feedback.entity.YjfkfjbList_sub;
import melmetix.login.api.GetUserInfo;

//意见反馈
public class CreateFeedBackFragment extends AFBaseFragment {

    /**
     * Request codes handed to the popup and matched again in onActivityResult to tell a gallery
     * pick from a camera shot.
     */
    public static final int DCIM_REQ = 102;
    public static final int CAMERA_REQ = 103;
    private View view;

    private TySelectTextView tvSystemSuggestion;
    private TySelectTextView tvOtherSuggestion;
    /**
     * Holds "01" or "02", set by the two type views in onClickListener and sent as the feedback
     * type. It starts at "01", the same value the system-suggestion view sets.
     */
    private String SuggestionType = "01"; //反馈类型

    private EditText etSuggestionContent;//意见反馈
    private EditText etContactInfoContent;//联系方式

    private AttachmentGridView attachmentGridView;//图片控件

    private TextView tvSubmit;//提交按钮

    /**
     * Set in selectPicFromCamera before the camera starts; the CAMERA_REQ result reads it back,
     * since that branch gets no path from the returned Intent.
     */
    private String cameraPath = "";  //拍照路径
    private String filePath = "";  //文件路径

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static CreateFeedBackFragment newInstance() {
        CreateFeedBackFragment createFeedBackFragment = new CreateFeedBackFragment();
        Bundle args = new Bundle();
        createFeedBackFragment.setArguments(args);
        return createFeedBackFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached and reused on later calls, so onDestroyView must detach it
        // from its old parent first. findView still runs every time, which re-binds listeners and
        // resets the contact field.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_create_feed_back, container, false);
        }
        findView();
        return view;
    }


    private void findView() {

        etSuggestionContent = view.findViewById(R.id.etSuggestionContent);
        etContactInfoContent = view.findViewById(R.id.etContactInfoContent);
        attachmentGridView = view.findViewById(R.id.attachmentGridView);


        attachmentGridView.setUploadServicePath(MyUtil.getUploadFileServerAddress(), false);
        attachmentGridView.setDownloadAddress(MyUtil.getFileServerAddress());
        attachmentGridView.setUploadProxy(new TyUploadProxy());
        attachmentGridView.setOnCustomListener(new AttachmentGridView.OnCustomListener() {
            @Override
            public void onAddClick() {
                List<Attachment> attachmentList = attachmentGridView.getSuccessAttachments();
                // A null list or a list of three or more shows the limit toast. For example, with
                // 2 attachments the size is below 3, so another pick is allowed; with 3 it is
                // refused.
                if (attachmentList != null && attachmentList.size() < 3) {
                    // Defined in the base fragment; this fragment only asks for the camera
                    // permission here.
                    requestCameraPermission();
                } else {
                    Toast.makeText(getContext(), "最多添加3张图片", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDelete(Attachment attachment) {

            }
        });

        tvSystemSuggestion = view.findViewById(R.id.tvSystemSuggestion);
        tvOtherSuggestion = view.findViewById(R.id.tvOtherSuggestion);

        tvSubmit = view.findViewById(R.id.tvSubmit);


        // Prefills the contact field with the stored user's phone number when user info exists;
        // otherwise the field is left as laid out.
        GetUserInfo.Data userInfo = UserManagerUtil.getUserInfo();
        if (userInfo != null) {
            etContactInfoContent.setText(userInfo.get_phonenum());
        }

        tvSubmit.setOnClickListener(onClickListener);
        tvSystemSuggestion.setOnClickListener(onClickListener);
        tvOtherSuggestion.setOnClickListener(onClickListener);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 反馈类型选择与提交按钮的点击事件
            int i = v.getId();
            // The two type views act as a radio pair: selecting one clears the other and sets the
            // matching type code.
            if (i == R.id.tvSystemSuggestion) {

                tvSystemSuggestion.setSelected(true);
                tvOtherSuggestion.setSelected(false);
                SuggestionType = "01";


            } else if (i == R.id.tvOtherSuggestion) {

                tvSystemSuggestion.setSelected(false);
                tvOtherSuggestion.setSelected(true);
                SuggestionType = "02";


            } else if (i == R.id.tvSubmit) {

                String suggestionContent = etSuggestionContent.getText().toString().trim();
                // The blank check comes first, so an empty message only shows a toast and never
                // reaches the double-click guard or the network call.
                if (TextUtils.isEmpty(suggestionContent)) {
                    Toast.makeText(getContext(), "请输入反馈意见", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }

                String contactInfoContent = etContactInfoContent.getText().toString().trim();

                // Disabled here and re-enabled as the first step of both CreateFeedBack callbacks,
                // so one submission is in flight at a time.
                tvSubmit.setEnabled(false);
                submit(suggestionContent, contactInfoContent, getUploadImageList(attachmentGridView.getSuccessAttachments()));

            }
        }
    };


    /**
     * Overrides a base-class hook. It creates a fresh media path in the package DCIM folder each
     * time, so every capture gets its own file, then shows a popup offering camera or gallery,
     * anchored to the grid.
     */
    @Override
    public void selectPicFromCamera() {
        // 创建拍照后图片存储路径
        cameraPath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(getContext()), "picture");
        AttachmentPopWindow attachmentPopWindow = new AttachmentPopWindow.Builder(getActivity(),
                attachmentGridView)
                .addCamera(cameraPath, CAMERA_REQ)
                .addDcim(DCIM_REQ)
                .create();
        attachmentPopWindow.showPopwindow(attachmentGridView);
    }

    /**
     * 获取上传图片的List
     *
     * @param allAttachments 全部图片
     */
    public static ArrayList<YjfkfjbList_sub> getUploadImageList(List<Attachment> allAttachments) {


        // Turns grid attachments into request entries, with the list index as the order field. For
        // example, the second attachment gets "1". A null or empty input yields an empty list
        // rather than null, which submit then leaves out of the request.
        ArrayList<YjfkfjbList_sub> attachmentList = new ArrayList<>();
        if (allAttachments == null || allAttachments.size() == 0) {
            return attachmentList;
        }

        for (int i = 0; i < allAttachments.size(); i++) {

            Attachment attachment = allAttachments.get(i);
            YjfkfjbList_sub fjlist_sub = new YjfkfjbList_sub();
            fjlist_sub.set_sx(String.valueOf(i));
            fjlist_sub.set_ljm(attachment.getFileName());
            fjlist_sub.set_wjdx(String.valueOf(attachment.getFileSize()));
            fjlist_sub.set_wjgs(attachment.getFileExtName());
            fjlist_sub.set_wjid(attachment.getAttachmentAddr());
            // The file type is derived only when an extension exists; otherwise that field is left
            // unset.
            if (attachment.getFileExtName() != null) {
                String fileType = TyAttachmentUtil.getFileType(attachment.getFileExtName());// 取得文件类型 图片 视频
                fjlist_sub.set_wjlx(fileType);
            }

            attachmentList.add(fjlist_sub);
        }
        return attachmentList;
    }


    private void submit(String suggestionContent, String contactInfoContent, ArrayList<YjfkfjbList_sub> feedBackAttachment) {
        CreateFeedBack.InParam inParam = new CreateFeedBack.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_fklx(SuggestionType);
        inParam.set_yjnr(suggestionContent);
        inParam.set_lxfs(contactInfoContent);
        // Attachments are attached to the request only when at least one is present.
        if (feedBackAttachment != null && feedBackAttachment.size() > 0) {
            inParam.set_yjfkfjbList(feedBackAttachment);
        }

        CreateFeedBack.execute(inParam, new CreateFeedBack.ResultListener() {
            @Override
            public void onError(String errorMessage) {
                // The button is re-enabled before the detached-activity check, so its state is
                // restored even when no toast can be shown.
                tvSubmit.setEnabled(true);
                // A reply that comes after the user left has no screen to show it on.
                if (getActivity() == null) {
                    return;
                }
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), "");
                Toast.makeText(
                        getContext(),
                        msg,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(CreateFeedBack.OutParam outParam) {
                tvSubmit.setEnabled(true);
                if (getActivity() == null) {
                    return;
                }
                // Success requires the exact string "true". A null outParam is looked up with an
                // empty message code, and any other outcome uses the returned code.
                if (outParam == null || outParam.get_isSuccess() == null || !outParam.get_isSuccess().equals("true")) {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(getContext(), outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(
                            getContext(),
                            msg,
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(
                            getContext(),
                            "提交成功",
                            Toast.LENGTH_SHORT).show();

                    // Only the message text and the attachment grid are reset; the contact field
                    // keeps its value.
                    etSuggestionContent.setText("");
                    if (attachmentGridView != null) {
                        // The adapter cast is guarded, so a failure while clearing is logged and
                        // does not stop the jump to the history screen.
                        try {
                            AttachmentRvAdapter adapter = (AttachmentRvAdapter) attachmentGridView.getRecyclerView().getAdapter();
                            if (adapter != null) {
                                adapter.clear();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    Intent intent = new Intent(getContext(), FeedBackHistoryActivity.class);
                    startActivity(intent);

                }
            }


        });

    }


    /**
     * 处理相册选择和拍照的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Both accepted paths go through imageCompress,
        // so the grid only ever receives compressed files.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case DCIM_REQ:
                    if (data != null && data.getData() != null) {
                        // The gallery result carries a content URI, which is resolved to a file
                        // path before compression.
                        filePath = FileUtil.getFilePath(getContext(), data.getData());
                        // 选择相册图片压缩
                        imageCompress(filePath);

                    } else {
                        Logger.getLogger().e("——选择图片获取数据失败");
                    }
                    break;
                case CAMERA_REQ:
                    if (!TextUtils.isEmpty(cameraPath)) {
                        imageCompress(cameraPath);
                    } else {
                        Logger.getLogger().e("——拍照失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 图片压缩
     */
    private void imageCompress(String imagePath) {
        // Writes the compressed copy into the package DCIM folder and adds its absolute path to
        // the grid. The start and error callbacks are empty, so a failed compression adds nothing
        // and shows nothing.
        ImageCompressHelper.with(getContext())
                .load(imagePath)
                .ignoreBy(100)
                .setTargetDir(FileUtil.getPackageDCIMPath(getContext()))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        attachmentGridView.addAttachment(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    @Override
    public void onDestroyView() {
        // Removes the cached view from its current parent so the next onCreateView can attach the
        // same view to a new container.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null)
            viewGroup.removeView(view);
        super.onDestroyView();
    }

}

/*
 * Shows an upload button for answer images; tapping it calls the base class's
 * requestCameraPermission. The overridden selectPicture creates a new media file path under the
 * package DCIM folder, stores it in the static cameraPath, and shows an attachment pop-up anchored
 * on the button. The pop-up offers camera and DCIM choices tagged with the two request codes.
 */
package cn.teltevex.appsupport.tqmanager3.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.teltevex.afframework.component.AttachmentPopWindow;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.appsupport.R;

/**
 * 功能描述:上传图片按钮布局
 */
public class TyQuestionUploadImageButtonView extends TyQuestionBaseView {
    LinearLayout ll_Upload;
    /**
     * These request codes are handed to the pop-up so that returned results can be told apart by
     * source.
     */
    public static final int REQ_CODE_CAMERA = 4001; // 相机
    public static final int REQ_CODE_DCIM = 4002;
    /**
     * Because it is static, the latest capture path is shared by all instances and stays until the
     * next selectPicture call overwrites it.
     */
    public static String cameraPath = "";


    public TyQuestionUploadImageButtonView(Context context, Activity activity) {
        super(context, activity);
    }

    public View getQuestionTopicViewLayout() {
        // The local starts as null, so every call inflates a new layout and repoints ll_Upload.
        View view = null;
        if (view == null) {
            view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_jieda_upload_layout, null);
            ll_Upload = (LinearLayout) view.findViewById(R.id.ll_short_answer_tq_upload);
        }

        ll_Upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });
        return view;
    }

    @Override
    protected void selectPicture() {
        cameraPath = FileUtil.createMediaFilePath(FileUtil
                .getPackageDCIMPath(AFApplication.applicationContext), "picture");
        // Only the camera and DCIM choices are enabled, with their request codes. Every later
        // option is passed as false with code 0.
        AttachmentPopWindow attachmentPopWindow = new AttachmentPopWindow(activity, ll_Upload, true, REQ_CODE_CAMERA,
                cameraPath, true,
                REQ_CODE_DCIM, false,
                0, false, 0, false,
                0, false, 0);
        attachmentPopWindow.showPopwindow(ll_Upload);
    }
}

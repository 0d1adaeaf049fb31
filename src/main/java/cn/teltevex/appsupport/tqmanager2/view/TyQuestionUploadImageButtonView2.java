/*
 * Supplies the photo upload button for an answer and a popup offering camera or album as the
 * picture source. A click on the button goes to the base class's requestCameraPermission, and
 * selectPicture overrides a base hook to build the popup.
 */
package cn.teltevex.appsupport.tqmanager2.view;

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
 * 创建显示【拍照】按钮类 第2版
 */

public class TyQuestionUploadImageButtonView2 extends TyQuestionBaseView2 {
    public final static int REQ_CODE_CAMERA = 4001;   // 拍照
    public final static int REQ_CODE_DCIM = 4002;   // 相册
    /**
     * 照片的路径
     */
    public static String cameraPath = "";
    // 拍照按钮
    LinearLayout ll_Upload;

    public TyQuestionUploadImageButtonView2(Context ctx, Activity activity) {
        super(ctx, activity);
    }

    public View getQuestionTopicViewLayout() {
        View view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question_jieda_upload_layout, null);
        ll_Upload = (LinearLayout) view.findViewById(R.id.ll_short_answer_tq_upload);
        ll_Upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCameraPermission();
            }
        });
        return view;
    }

    /**
     * A fresh target path under the package's DCIM folder is made on each call and stored in the
     * static cameraPath, so every instance shares it and only the latest path is kept. The popup
     * gets that path with the camera request code; the album entry gets its own code, and the four
     * remaining flag and code pairs are false and 0.
     */
    @Override
    protected void selectPicture() {
        // 初始化拍照的图片路径
        cameraPath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(
                AFApplication.applicationContext), "picture");

        // 弹出选择弹出框
        AttachmentPopWindow popWindow = new AttachmentPopWindow
                (activity, ll_Upload, true, REQ_CODE_CAMERA, cameraPath,
                        true, REQ_CODE_DCIM, false, 0
                        , false, 0, false, 0, false, 0);
        popWindow.showPopwindow(ll_Upload);
    }

}

package cn.teltevex.appsupport.ui;

import android.Manifest;

import cn.teltevex.afframework.permission.Permission;
import cn.teltevex.afframework.permission.PermissionDialogUtil;
import cn.teltevex.afframework.permission.RxPermissions;

import rx.functions.Action1;

/**
 * Base of the screens that pick files or take pictures: each request asks for its runtime
 * permissions and, once granted, calls the matching hook; a refusal shows the dialog that leads to
 * the app's permission settings.
 */
public class AFPermissionActivity extends AFBaseActivity {

    /**
     * 申请存储权限; granted → selectFileFromLocal()
     */
    protected void requestStoragePermission() {
        RxPermissions.getInstance(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            selectFileFromLocal();
                        } else {
                            PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
    }

    /**
     * 申请相机、存储动态权限; both granted → selectPicFromCamera()
     */
    protected void requestCameraPermission() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            selectPicFromCamera();
                        } else {
                            PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
    }

    /**
     * Runs once storage is granted; subclasses open their file picker here.
     */
    public void selectFileFromLocal() {
    }

    /**
     * Runs once camera and storage are granted; subclasses open their camera here.
     */
    public void selectPicFromCamera() {
    }
}

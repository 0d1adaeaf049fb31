package cn.teltevex.appsupport.ui;

import android.Manifest;

import cn.teltevex.afframework.permission.PermissionDialogUtil;
import cn.teltevex.afframework.permission.RxPermissions;
import cn.teltevex.aflibraries.components.AFFragment;

import rx.functions.Action1;

/**
 * Base of the app's fragments that take pictures: requestCameraPermission() asks for the camera
 * and storage and, once both are granted, calls selectPicFromCamera(); a refusal shows the dialog
 * that leads to the app's permission settings.
 */
public class AFBaseFragment extends AFFragment {

    /**
     * 申请相机、存储动态权限
     */
    protected void requestCameraPermission() {
        if (getActivity() == null) {
            return;
        }
        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            selectPicFromCamera();
                        } else if (getActivity() != null) {
                            PermissionDialogUtil.showPermissionDialog(getActivity(), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
    }

    /**
     * Runs once camera and storage are granted; subclasses open their picture picker here.
     */
    public void selectPicFromCamera() {
    }
}

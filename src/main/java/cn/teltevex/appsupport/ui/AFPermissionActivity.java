package cn.teltevex.appsupport.ui;

import android.Manifest;

import cn.teltevex.afframework.permission.Permission;
import cn.teltevex.afframework.permission.PermissionDialogUtil;
import cn.teltevex.afframework.permission.RxPermissions;

import rx.functions.Action1;

/**
 * Base of the screens that pick files: requestStoragePermission() asks for storage and, once
 * granted, calls selectFileFromLocal(); a refusal shows the dialog that leads to the app's
 * permission settings.
 */
public class AFPermissionActivity extends AFBaseActivity {

    /**
     * 申请存储权限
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
     * Runs once storage is granted; subclasses open their file picker here.
     */
    public void selectFileFromLocal() {
    }
}

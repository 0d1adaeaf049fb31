package cn.teltevex.aflibraries.utils;

import android.content.Intent;
import android.net.Uri;

import cn.teltevex.aflibraries.components.AFApplication;

import java.io.File;

public class SystemUtil {

    /**
     * Hands the downloaded APK at filePath to the system package installer. A missing file is
     * logged and nothing starts.
     */
    public static void installApk(String filePath) {
        File apk = filePath == null ? null : new File(filePath);
        if (apk == null || !apk.isFile()) {
            Logger.getLogger().e("安装包不存在：" + filePath);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AFApplication.applicationContext.startActivity(intent);
        } catch (Exception e) {
            Logger.getLogger().e("启动安装失败：" + e.getMessage());
        }
    }
}

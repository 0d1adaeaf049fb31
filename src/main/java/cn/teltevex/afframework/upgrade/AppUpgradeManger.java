/*
 * Checks a server for a newer build of the app and walks the user through downloading and
 * installing it. upgradeApp reads the installed versionCode, then getUpdateVersion queries the
 * shared upgrade data manager on an IO thread and handles the answer on the main thread. A newer
 * server version leads to alertUpdateApk, whose upgrade button opens a DownloadDialog through
 * downloadApkWithView; in forced mode a failed lookup shows a dialog that finishes the activity. A
 * separate path, downloadApkWithUI and download, drives a DownloadProgressView through the shared
 * downloadCallback, with mUrl, filePath, totalSize, isFirstGet and lastTime carrying state from
 * the start of a download into its callbacks.
 */
package cn.teltevex.afframework.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.afframework.AFManager;
import cn.teltevex.afframework.R;
import cn.teltevex.afframework.component.DownloadDialog;
import cn.teltevex.afframework.component.DownloadProgressView;
import cn.teltevex.afframework.config.server.ServerConfig;
import cn.teltevex.afframework.network.DownloadManager;
import cn.teltevex.afframework.network.entity.DownloadEntity;
import cn.teltevex.afframework.statistics.AFDBInterface;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.components.ForeOrBackRegister;
import cn.teltevex.aflibraries.exception.ConfigException;
import cn.teltevex.aflibraries.utils.AppInfoUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.SystemUtil;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppUpgradeManger extends AFManager implements ForeOrBackRegister {

    /**
     * Progress view created in downloadApkWithUI and updated by downloadCallback; onSuccess
     * releases it and sets it back to null.
     */
    private DownloadProgressView downloadProgressView;
    /**
     * When true, the update dialog cannot be cancelled and a failed version lookup ends the
     * calling activity.
     */
    private boolean isForce = false;
    /**
     * Activity passed to upgradeApp, read later by the async callbacks and the permission dialog;
     * set to null once a dialog flow ends.
     */
    private Context mContext;

    /**
     * Makes onUpdate read the stored total file size only on its first call for a download;
     * downloadApkWithUI sets it back to true.
     */
    private boolean isFirstGet = true;
    /**
     * A value of -1 means the size is unknown, in which case onUpdate shows only the downloaded
     * amount.
     */
    private long totalSize = 0;
    /**
     * Time of the last progress-view refresh, used to limit refreshes to one per 500 ms.
     */
    private long lastTime = 0;
    private DecimalFormat df;

    /**
     * The data manager field is static, so each new instance replaces the one all instances share.
     */
    public AppUpgradeManger() {
        upgradeDataManager = new AppUpgradeDataManager();
    }

    /**
     * Same as the two-argument form with forced upgrade turned off.
     */
    public void upgradeApp(AppCompatActivity activity) throws ConfigException {
        upgradeApp(activity, false);
    }

    /**
     * 是否强制升级(返回后程序关闭)
     *
     * @param activity 上下文
     * @param isForce  是否强制升级
     */
    public void upgradeApp(AppCompatActivity activity, boolean isForce) throws ConfigException {
        // Kept on the instance because the network callbacks and dialogs run later and read these
        // values.
        this.mContext = activity;
        this.isForce = isForce;

        // If the package lookup throws, versionCode keeps its initial value and the request is
        // still sent.
        String versionCode = "";
        try {
            PackageInfo packageInfo = AFApplication.applicationContext.getPackageManager()
                    .getPackageInfo(AFApplication.applicationContext.getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        getUpdateVersion(activity, versionCode);
    }

    /**
     * Receives false when no upgrade is needed and true when the DownloadDialog reports success;
     * lookup errors do not call it.
     */
    public interface UpgradeCallback {
        void onResult(boolean isUpgrading);
    }

    private UpgradeCallback upgradeCallback;

    public void setUpgradeCallback(UpgradeCallback upgradeCallback) {
        this.upgradeCallback = upgradeCallback;
    }

    private static AppUpgradeDataManager upgradeDataManager;

    private AlertDialog updateDialog;
    private AlertDialog finishDialog;

    /**
     * Shared listener for every task that download() adds; it writes status text from mContext
     * strings into downloadProgressView.
     */
    private DownloadManager.AFDownloadCallback<String> downloadCallback = new DownloadManager.AFDownloadCallback<String>() {

        @Override
        public void onStart(String s) {
            downloadProgressView.setTipText(mContext.getString(R.string.downloading));
        }

        @Override
        public void onStateChange(String url, int state) {
            // Only the pause state changes the tip text; other state changes are not shown.
            if(state == DownloadManager.DOWNLOAD_PAUSE){
                downloadProgressView.setTipText(mContext.getString(R.string.paused));
            }
        }

        @Override
        public void onProcess(int i) {

        }

        @Override
        public void onUpdate(String url, long downloadSize) {
            // On the first update of a download, the total size comes from the stored
            // DownloadEntity; if there is none, totalSize keeps the value set before the download
            // started.
            if (isFirstGet) {
                DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(url);
                if (downloadEntity != null) {
                    totalSize = downloadEntity.getFileTotalSize();
                }
                isFirstGet = false;
            }

            if (df == null) {
                df = new DecimalFormat("###0.00");
            }
            long curTime = System.currentTimeMillis();
            // Refreshes at most every 500 ms: after a refresh at t=1000, a call at 1300 is skipped
            // and one at 1600 refreshes.
            if (curTime - lastTime > 500) {
                lastTime = curTime;
                // Bytes become megabytes with two decimals, e.g. 5,242,880 bytes gives "5.00".
                String downloadedSizeStr = df.format(downloadSize / 1024.0 / 1024.0);
                if (totalSize != -1) {
                    String totalSizeStr = df.format(totalSize / 1024.0 / 1024.0);
                    downloadProgressView.setDownloadedAndTotalText(downloadedSizeStr + "M/" + totalSizeStr + "M");
                    // Multiplies before dividing in long arithmetic, so 2,621,440 of 5,242,880
                    // bytes gives 50; fractions are truncated.
                    int progress = (int) (downloadSize * 100 / totalSize);
                    downloadProgressView.setProgressText(progress + "%");
                } else {
                    downloadProgressView.setDownloadedAndTotalText(downloadedSizeStr + "M");
                }
            }
        }

        @Override
        public void onSuccess(String s) {
            // The finally block installs the APK and releases the view even if updating the view
            // throws.
            try {
                downloadProgressView.setTipText(mContext.getString(R.string.download_success));
                downloadProgressView.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Installs the path recorded by download() rather than the callback argument.
                SystemUtil.installApk(filePath);
                downloadProgressView.release();
                downloadProgressView = null;
            }
        }

        @Override
        public void onFailed(String s) {
            // Stores the entity as paused so that a tap on the progress view, handled in
            // downloadApkWithUI, adds the task again.
            downloadProgressView.setTipText(mContext.getString(R.string.fail_to_download_click_retry));
            DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(mUrl);
            if(downloadEntity != null){
                downloadEntity.setState(DownloadManager.DOWNLOAD_PAUSE);
                AFDBInterface.getInstance().insertOrUpdateDownload(downloadEntity);
            }
        }
    };

    private String filePath;
    private String mUrl;

    /**
     * Dismisses any dialog still on screen and drops the references, so no dialog outlives its
     * activity.
     */
    public void onDestroy() {

        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

        if (finishDialog != null && finishDialog.isShowing()) {
            finishDialog.dismiss();
        }

        updateDialog = null;
        finishDialog = null;
    }

    /**
     * Foreground and background changes are received but not acted on.
     */
    @Override
    public void changeToForeground() {

    }

    @Override
    public void changeToBackground() {

    }

    /**
     * The request runs on the IO scheduler and its result is observed on the main thread, where
     * the dialogs can be built.
     */
    private void getUpdateVersion(final AppCompatActivity activity, final String version) {

        String appID = ServerConfig.getInstance().getAppID();

        Logger.getLogger().d("请求最新程序版本号：appID: " + appID + "  version: " + version);

        upgradeDataManager.getUpdateVersion(appID,version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AppUpgradeEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.getLogger().e("获取程序版本数据错误："+e.getMessage());

                        // Only in forced mode does a lookup error block the user with the finish
                        // dialog.
                        if (isForce) {
                            alertFinishDialog(activity);
                        }
                    }

                    @Override
                    public void onNext(AppUpgradeEntity entity) {
                        // A false success flag takes the else branch, which logs the server's
                        // error code and message.
                        if (entity.getSuccflag()) {
                            //成功
                            String latestVersion = entity.getData().getLatestVersion();
                            String updateContent = entity.getData().getUpdateContent();
                            String updateAddress = entity.getData().getUpdateAddress();

                            // Latest version and force flag are stored in AppInfoUtil whether or
                            // not an upgrade follows.
                            AppInfoUtil.getInstance().setLatestVersion(latestVersion);
                            AppInfoUtil.getInstance().setForceUpgrade(entity.getData().isForceUpgrade());

                            // If the version, address or content is missing, the app is treated as
                            // up to date.
                            if (latestVersion != null && updateAddress != null && updateContent != null) {
                                // Dots are removed before parsing, e.g. "1.2.3" becomes 123, which
                                // is then compared with the local versionCode.
                                int latestVersionInt = Integer.valueOf(latestVersion.replace(".", ""));
                                //与本地版本比较
                                if (AppInfoUtil.getInstance().getVersionCode() < latestVersionInt) {
                                    //需要更新
                                    Logger.getLogger().d("需要升级版本," + latestVersion);
                                    alertUpdateApk(activity,
                                            latestVersion,
                                            updateContent,
                                            updateAddress);
                                } else {
                                    Logger.getLogger().d("不需要升级版本, 服务器版本号 <= 本地版本号, 服务器："+latestVersionInt + "   本地版本号："+AppInfoUtil.getInstance().getVersionCode());
                                    if(upgradeCallback != null) {
                                        upgradeCallback.onResult(false);
                                    }
                                }

                            } else {
                                Logger.getLogger().d("不需要升级，已是最新版本");
                                // No dialog follows in this branch, so the activity reference is
                                // released.
                                mContext = null;
                                if(upgradeCallback != null) {
                                    upgradeCallback.onResult(false);
                                }
                            }
                        } else {
                            //失败
                            int errcode = entity.getErrcode();
                            String errmsg = entity.getErrmsg();
                            Logger.getLogger().e("获取程序版本数据错误，errcode: " + errcode + " errmsg: " + errmsg);
                            if (isForce) {
                                alertFinishDialog(activity);
                            }

                        }

                    }
                });
    }

    /**
     * 弹出转向窗口
     */
    private void alertFinishDialog(final Activity activity) {
        // Non-cancelable dialog with a single OK button that finishes the activity; it is kept in
        // finishDialog so onDestroy can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.note);
        builder.setMessage(R.string.server_busy_try_again);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finishDialog = null;
                activity.finish();
                mContext = null;
            }
        });

        finishDialog = builder.create();
        // When the activity is already finishing, the dialog is created but not shown.
        if (!activity.isFinishing()) {
            finishDialog.show();
        }
    }


    /**
     * 更新APK提示框
     */
    private void alertUpdateApk(final AppCompatActivity activity,
                                String latestVersion, String updateContent,
                                final String updateAddress) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.upgrade) + "，" + activity.getString(R.string.new_version_code) + "：" + latestVersion);
        builder.setMessage(updateContent);
        builder.setPositiveButton(activity.getString(R.string.upgrade), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                downloadApkWithView(activity, updateAddress);
            }
        });

        // In forced mode, back presses and outside touches cannot dismiss the dialog and no cancel
        // button is added, so upgrading is the only choice.
        if(isForce){
            builder.setCancelable(false);
        }

        if(!isForce) {
            builder.setNegativeButton(activity.getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mContext = null;
                            updateDialog = null;
                        }
                    });
        }

        updateDialog = builder.create();

        //添加了下载弹框则不显示
        Set<String> set = DownloadManager.getInstance().getLiveTask();
        boolean isShowDownloadDialog = false;
        if(set != null && set.size() > 0 ){
            isShowDownloadDialog = true;
        }

        if (!activity.isFinishing() && !isShowDownloadDialog) {
            updateDialog.show();
        }
    }

    private void downloadApkWithView(AppCompatActivity activity, String url){

            Bundle bundle = new Bundle();
            // An address that does not start with "http" is prefixed with the DownloadFileServer
            // base URL before being passed to the dialog.
            bundle.putString("url",((url.startsWith("http"))?url :ServerConfig.getInstance().getServerUrl("DownloadFileServer") + url));
            DownloadDialog downloadDialog = DownloadDialog.newInstance(bundle);
            if(!activity.isFinishing()) {downloadDialog.show(activity.getSupportFragmentManager(), "downloadDialog");}

            downloadDialog.setOnDownloadDialogListener(new DownloadDialog.onDownloadDialogListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                // Closing the download dialog ends the flow, so all context and dialog references
                // are cleared.
                mContext = null;
                finishDialog = null;
                updateDialog = null;
                }

                @Override
                public void onSuccess() {
                    if(upgradeCallback != null) {
                        upgradeCallback.onResult(true);
                    }
                }
            });
    }

    /**
     * Downloads to a fixed temp.apk under the storage download path, shows progress as toasts, and
     * installs the path given to onSuccess; a malformed URL is only logged.
     */
    private void downloadApk(Context context, String url) {

        try {
            DownloadManager.getInstance()
                    .download(context,
                            new URL(ServerConfig.getInstance().getServerUrl("DownloadFileServer") + url),
                            FileUtil.getStorageDownloadPath()+"/temp.apk",
                            new AFCallback<String>() {
                                @Override
                                public void onStart(String s) {
                                    Toast.makeText(AFApplication.applicationContext,
                                            R.string.start_download_package,
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }

                                @Override
                                public void onProcess(int i) {
                                    Toast.makeText(AFApplication.applicationContext,
                                            AFApplication.applicationContext.getString(R.string.download_schedule)
                                                    +": "+i+"%",
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }

                                @Override
                                public void onSuccess(String s) {
                                    SystemUtil.installApk(s);
                                }

                                @Override
                                public void onFailed(String s) {
                                    Toast.makeText(AFApplication.applicationContext,
                                            R.string.upgrade_fail_check_net,
                                            Toast.LENGTH_LONG)
                                            .show();
                                }
                            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Logger.getLogger().e("文件地址错误");
        }
    }

    /**
     * Asks for the draw-over-apps permission first, without waiting for the answer. It then resets
     * per-download progress state, resolves and saves the full URL, shows the progress view, and
     * starts a task unless one is already live for that URL.
     */
    private void downloadApkWithUI(Context context, String url){

        check23SDK();

        isFirstGet = true;
        totalSize  = 0;

        // Takes the text after the last slash, e.g. ".../app.apk" gives "app.apk"; with no slash,
        // lastIndexOf gives -1 and the whole string is used.
        final String fileName = url.substring(url.lastIndexOf("/") + 1);


        try {
            if(url.startsWith("http")){
                mUrl = url;
            }else {
                mUrl = ServerConfig.getInstance().getServerUrl("DownloadFileServer") + url;
            }

            // The resolved URL is also saved under the key "mUrl" in shared-preference storage.
            SPStoreUtil.putString("mUrl", mUrl);

            DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(mUrl);
            // A stored entity left in the failed state is reset to paused before the new task is
            // added.
            if(downloadEntity != null && downloadEntity.getState() == DownloadManager.DOWNLOAD_FAIL){
                downloadEntity.setState(DownloadManager.DOWNLOAD_PAUSE);
                AFDBInterface.getInstance().insertOrUpdateDownload(downloadEntity);
            }

            final URL apkUrl = new URL(mUrl);

            downloadProgressView = DownloadProgressView.getInstance(context);
            // A tap restarts the task only when the stored state is paused or failed; taps during
            // a running download do nothing.
            downloadProgressView.setRootClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(mUrl);
                    if(downloadEntity != null && (downloadEntity.getState() == DownloadManager.DOWNLOAD_PAUSE || downloadEntity.getState() == DownloadManager.DOWNLOAD_FAIL)) {
                        //重启
                        downloadEntity.setState(DownloadManager.DOWNLOAD_PAUSE);
                        AFDBInterface.getInstance().insertOrUpdateDownload(downloadEntity);
                        download(apkUrl, fileName);
                    }
                }
            });
            downloadProgressView.show();
            downloadProgressView.change();

            // A URL already being downloaded gets no second task; the view is only shown.
            if(DownloadManager.getInstance().isAlive(mUrl)){
                Logger.getLogger().d("--->当前连接正在下载中...");
            }else {
                downloadProgressView.setTipText(context.getString(R.string.ready_to_download));
                downloadProgressView.setDownloadedAndTotalText(("-"));

                download(apkUrl, fileName);

            }


        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void download(URL url, String fileName){
            // Recorded so that downloadCallback.onSuccess installs this file.
            filePath = FileUtil.getStorageDownloadPath() + "/"+fileName;
            DownloadManager.getInstance().addTask(
                    url,
                    fileName,
                    -1,
                    FileUtil.getStorageDownloadPath(),
                    fileName,
                    downloadCallback);
    }

    /**
     * 23权限检测
     */
    private void check23SDK() {
        // 23权限检测
        if (Build.VERSION.SDK_INT>=23 && !Settings.canDrawOverlays(mContext)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.Whether_to_allow_the_pop_up_window)
                    .setNegativeButton(mContext.getString(android.R.string.cancel), null);

            builder.setPositiveButton(mContext.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = null;
                    if (Build.VERSION.SDK_INT>=23) {
                        intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    }
                    mContext.startActivity(intent);
                }
            });
            builder.show();
        }
    }
}

/*
 * Downloads the file named by the "url" argument in a dialog that cannot be cancelled, shows its
 * progress, then hands the saved file to SystemUtil.installApk and closes itself. When the view is
 * created it registers for network changes and runs checkDownload, which shows a failure label,
 * asks through a child AlertDialogFragment whether to use mobile data, or goes to readyDownload.
 * readyDownload validates the URL, and startDownload queues a DownloadManager task whose callbacks
 * drive the FreshDownloadView and the label. After a failure, isFailed lets a tap on the root
 * layout restart the check. onDestroyView unregisters the listener and removes the task.
 */
package cn.teltevex.afframework.component;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.R;
import cn.teltevex.afframework.network.DownloadManager;
import cn.teltevex.afframework.network.entity.DownloadEntity;
import cn.teltevex.afframework.statistics.AFDBInterface;
import cn.teltevex.aflibraries.components.AFNetworkRegister;
import cn.teltevex.aflibraries.components.NetworkConnectChangedReceiver;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.NetUtil;
import cn.teltevex.aflibraries.utils.ScreenUtils;
import cn.teltevex.aflibraries.utils.SystemUtil;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class DownloadDialog extends DialogFragment implements AFNetworkRegister {
    private FreshDownloadView freshDownloadView;
    private TextView tv_Label;
    private ImageView iv_Close;
    private View view;
    private String url;
    private AlertDialogFragment alertDialogFragment;
    private boolean isAllowUnWiFiDownload;
    private boolean isFailed;
    private onDownloadDialogListener downloadDialogListener;
    private String filePath;

    /**
     * The bundle should carry a "url" string; readyDownload reads it each time a download is
     * prepared, so a missing or empty value ends in the address-error state rather than an
     * exception.
     */
    public static DownloadDialog newInstance(Bundle bundle) {
        DownloadDialog fragment = new DownloadDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    public DownloadDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Paired with removeRegisterNetwork in onDestroyView.
        NetworkConnectChangedReceiver.addRegisterNetwork(this);
        // Mobile-data consent is reset for each new view, so a recreated dialog asks again.
        isAllowUnWiFiDownload = false;
        // Back presses and outside touches cannot close it; dismissal comes from the close icon or
        // from the success timer.
        setCancelable(false);
        Window window = getDialog().getWindow();
        // Inflated against the window's content frame to get layout params, without attaching; the
        // fragment attaches the returned view.
        view = inflater.inflate(R.layout.view_download, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The window is sized to 75% of the screen width and 80% of its height; on a 1080x1920
        // screen that is 810 x 1536.
        window.setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.75), (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8));
        // initView must run before initData, because checkDownload already writes to tv_Label and
        // freshDownloadView.
        initView();
        initData();
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the same 75%/80% size after rotation, when screen width and height swap.
        getDialog().getWindow().setLayout((int) (ScreenUtils.getScreenWidth(getContext()) * 0.75),
                (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8));
    }

    //弹窗监听
    public interface onDownloadDialogListener {
        //下载完成
        void onSuccess();

        //弹窗消失
        void onDismiss(DialogInterface dialog);
    }

    //弹窗监听注册
    public void setOnDownloadDialogListener(onDownloadDialogListener dismissListener) {
        downloadDialogListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, whether from the close icon or after installing, and passes
        // the dialog on to the listener if one is set.
        super.onDismiss(dialog);

        //弹窗消失，通知外部
        if (null != downloadDialogListener)
            downloadDialogListener.onDismiss(dialog);
    }

    private void initData() {
        checkDownload();
    }

    /**
     * The checks run in this order: no connection gives the failure view; mobile data without
     * consent shows the prompt; otherwise (Wi-Fi, or mobile data already accepted) the download is
     * prepared. Retry taps call this again.
     */
    private void checkDownload() {
        if (!NetUtil.isConnectNetwork(getContext()))
            failedView(R.string.no_network_connect_retry);
        else if (NetUtil.check2G3G4G(getContext()) && !isAllowUnWiFiDownload) {
            showNoWiFiDialog();
        } else
            readyDownload();
    }


    //显示非WiFi环境
    private void showNoWiFiDialog() {
        // The builder is wrapped in an AlertDialogFragment so that the prompt lives in the child
        // fragment manager.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(getString(R.string.note));
        dialog.setMessage(R.string.current_no_wifi_is_continue_download);
        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Consent is kept for the life of this view, so later retries and mobileNetConnect
                // callbacks skip the prompt.
                isAllowUnWiFiDownload = true;
                alertDialogFragment.dismiss();
                readyDownload();
            }
        });
        dialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining leaves the dialog in the failed state, so a tap on the root layout
                // runs checkDownload and asks again.
                isAllowUnWiFiDownload = false;
                alertDialogFragment.dismiss();
                failedView(R.string.fail_to_download_click_retry);
            }
        });
        //判断已经添加到FragmentManager中不在添加
        if (alertDialogFragment == null) {
            // The fragment is created once and reused; the builder set here on first creation is
            // the one it keeps.
            alertDialogFragment = new AlertDialogFragment();
            alertDialogFragment.setBuilder(dialog);
            alertDialogFragment.show(getChildFragmentManager(), "alertDialogFragment");
        } else {
            // On later calls it is shown again only when its dialog is absent or hidden, so a
            // repeated mobileNetConnect does not stack a second prompt.
            if (alertDialogFragment.getDialog() == null || !alertDialogFragment.getDialog().isShowing())
                alertDialogFragment.show(getChildFragmentManager(), "alertDialogFragment");
        }
    }

    //准备下载
    private void readyDownload() {
        tv_Label.setText(R.string.ready_to_download);
        // Clears a view left in use by an earlier attempt, so a restart begins from an empty
        // progress state.
        if (freshDownloadView.using())
            freshDownloadView.reset();

        if (null != getArguments()) {
            // A missing key falls back to an empty string and so takes the same address-error
            // branch as an empty value.
            url = getArguments().getString("url", "");
            if (!TextUtils.isEmpty(url)) {
                try {
                    // Only the syntax and protocol are checked: a string without a scheme, such as
                    // files/app.apk, throws MalformedURLException and shows the address error.
                    URL urlObject = new URL(url);
                    startDownload(urlObject);
                } catch (MalformedURLException e) {
                    failedView(R.string.download_address_error);
                    e.printStackTrace();
                }
            } else
                failedView(R.string.download_address_error);
        } else
            failedView(R.string.download_address_error);
    }


    /**
     * Makes onUpdate look up the total size in the download database only on its first call for
     * this dialog instance.
     */
    private boolean isFirstGet = true;
    private long totalSize = 0;
    /**
     * Starts at -1 so that the first computed percentage, even 0, reaches the view.
     */
    private int lastProgress = -1;
    private DownloadManager.AFDownloadCallback<String> downloadCallback = new DownloadManager.AFDownloadCallback<String>() {
        /**
         * 下载状态改变
         *
         * @param url   下载任务唯一标识
         * @param state 当前状态
         */
        @Override
        public void onStateChange(String url, int state) {
        }

        /**
         * 下载进度更新
         *
         * @param url      下载任务唯一标识
         * @param bytesRead 当前进度
         */
        @Override
        public void onUpdate(String url, long bytesRead) {
            // The entity is looked up by the url the callback receives, and its stored total is
            // used for every later percentage.
            if (isFirstGet) {
                DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(url);
                if (downloadEntity != null)
                    totalSize = downloadEntity.getFileTotalSize();
                isFirstGet = false;
            }

            // A total of -1 skips the percentage update entirely.
            if (totalSize != -1) {
                // The multiplication comes before the division to keep integer precision:
                // 5,242,880 of 10,485,760 bytes gives 524,288,000 / 10,485,760 = 50.
                int downloadProgress = (int) (100 * bytesRead / totalSize);
                // Only rising values reach the view, so repeated or lower reports neither redraw
                // it nor move it backwards.
                if (downloadProgress > lastProgress) {
                    lastProgress = downloadProgress;
                    freshDownloadView.updateProgress(downloadProgress);
                }
            }
        }

        /**
         * 下载开始
         */
        @Override
        public void onStart(String uuid) {
            //开始
            iv_Close.setVisibility(View.GONE);
            // Together with hiding the close icon, clearing isFailed means taps on the root do
            // nothing while the download runs.
            isFailed = false;
            tv_Label.setText(R.string.downloading);
            freshDownloadView.updateProgress(0);
        }

        /**
         * 下载过程中结果
         */
        @Override
        public void onProcess(int process) {
        }

        /**
         * 下载成功
         *
         * @param url 下载任务唯一标识
         */
        @Override
        public void onSuccess(String url) {
            tv_Label.setText(R.string.download_success);
            //成功，通知外部
            if (null != downloadDialogListener)
                downloadDialogListener.onSuccess();

            // Waits 1200 ms on the main thread so the success label stays visible; subscribe()
            // with no handlers only triggers the map, which does the actual work.
            Observable.timer(1200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .<Object>map(new Func1<Long, Object>() {
                        @Override
                        public Object call(Long aLong) {
                            SystemUtil.installApk(filePath);

                            // Dismisses only while the host activity exists and is not finishing,
                            // because the timer can fire after the user has left it.
                            if (null != getActivity() && !getActivity().isFinishing())
                                dismiss();
                            return null;
                        }
                    }).subscribe();
        }

        /**
         * 下载失败
         */
        @Override
        public void onFailed(String errMsg) {
            // The failure view makes a tap on the root layout start a retry.
            failedView(R.string.fail_to_download_click_retry);
            //将状态设为DOWNLOAD_PAUSE
            DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(url);
            if (downloadEntity != null) {
                // The stored record gets the same DOWNLOAD_PAUSE state that startDownload writes
                // over a DOWNLOAD_FAIL record before it queues the task again.
                downloadEntity.setState(DownloadManager.DOWNLOAD_PAUSE);
                AFDBInterface.getInstance().insertOrUpdateDownload(downloadEntity);
            }
        }
    };

    private void startDownload(URL urlObject) {
        // A record left in DOWNLOAD_FAIL is moved to DOWNLOAD_PAUSE before the task is added
        // again.
        DownloadEntity downloadEntity = AFDBInterface.getInstance().getDownloadEntity(url);
        if (null != downloadEntity && downloadEntity.getState() == DownloadManager.DOWNLOAD_FAIL) {
            downloadEntity.setState(DownloadManager.DOWNLOAD_PAUSE);
            AFDBInterface.getInstance().insertOrUpdateDownload(downloadEntity);
        }

        // The file name is everything after the last slash, for example app.apk from
        // .../files/app.apk; a URL ending in a slash yields an empty name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // Kept in a field because onSuccess installs from this path later.
        filePath = FileUtil.getStorageDownloadPath() + "/" + fileName;
        // downloadCallback receives the progress and result events for this task.
        DownloadManager.getInstance().addTask(urlObject, fileName, -1, FileUtil.getStorageDownloadPath(),
                fileName, downloadCallback);
    }

    /**
     * 设置失败View
     */
    private void failedView(int resId) {
        tv_Label.setText(resId);
        freshDownloadView.showDownloadError();
        // Arms the retry path in clickListener.
        isFailed = true;
    }

    private void initView() {
        freshDownloadView = (FreshDownloadView) view.findViewById(R.id.freshDownloadView);
        tv_Label = (TextView) view.findViewById(R.id.tv_download_label);
        iv_Close = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayout ll_DownloadViewRoot = (LinearLayout) view.findViewById(R.id.ll_download_view_root);

        iv_Close.setOnClickListener(clickListener);
        // The whole layout is clickable so that a failed download can be retried by tapping
        // anywhere on it.
        ll_DownloadViewRoot.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_close) {
                dismiss();
            } else if (id == R.id.ll_download_view_root) {
                // Taps outside the failed state are ignored; a retry resets the view and runs the
                // network checks again.
                if (isFailed) {
                    freshDownloadView.reset();
                    checkDownload();
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkConnectChangedReceiver.removeRegisterNetwork(this);
        try {
            if (null != alertDialogFragment)
                alertDialogFragment.dismiss();
            // Both the prompt dismissal and removeTask sit inside the try, so an exception from
            // either is logged instead of escaping teardown.
            DownloadManager.getInstance().removeTask(url);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger().e(e.getMessage());
        }
    }

    /**
     * 手机连接网络
     */
    @Override
    public void mobileNetConnect() {
        // Moving to mobile data without consent pauses the task and asks; accepting calls
        // readyDownload.
        if (!isAllowUnWiFiDownload) {
            DownloadManager.getInstance().pauseTask(url);
            showNoWiFiDialog();
        }
    }

    /**
     * 手机断开网络
     */
    @Override
    public void mobileNetDisConnect() {

    }

    /**
     * 连接WiFi
     */
    @Override
    public void wifiNetConnect() {
        // Back on Wi-Fi, any open mobile-data prompt is closed.
        if (null != alertDialogFragment)
            alertDialogFragment.dismiss();
    }

    /**
     * 断开WiFi
     */
    @Override
    public void wifiNetDisConnect() {

    }
}

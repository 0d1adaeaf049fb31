/*
 * Uploads log data to the server in two independent ways. The singleton, when first built,
 * subscribes to network-change callbacks and arms a heartbeat alarm. On each firing, the alarm's
 * broadcast takes a partial wake lock and, on a new thread, sends every stored behavior log
 * through UploadBehaviorLog, deleting them and adopting the server's interval on success.
 * Separately, uploadGeneralLog sends each .log file of a crash or upload_log directory as its own
 * UploadEndLog request, gated by the network state kept from the callbacks. The shared counters
 * index, failCount and totalCount follow the asynchronous results, so the caller is notified once
 * and LogConfigurator is reinitialized after the last result.
 */
package cn.teltevex.afframework.statistics;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;

import cn.teltevex.afframework.AFManager;
import cn.teltevex.afframework.R;
import cn.teltevex.afframework.config.server.ServerConfig;
import cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.api.UploadBehaviorLog;
import cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.api.UploadEndLog;
import cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.entity.Behaviorloglist_sub;
import cn.teltevex.afframework.interfaces.mobilelog.mobilelogger.entity.Loglist_sub;
import cn.teltevex.afframework.statistics.behaviorlog.BehaviorLogEntity;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.components.AFNetworkRegister;
import cn.teltevex.aflibraries.components.NetworkConnectChangedReceiver;
import cn.teltevex.aflibraries.utils.AppInfoUtil;
import cn.teltevex.aflibraries.utils.DeviceInfoUtil;
import cn.teltevex.aflibraries.utils.LogConfigurator;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.NetUtil;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.base.CallbackBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *
 * 数据统计主要负责一些日志的上传
 */
public class DataStatisticsManager extends AFManager implements AFNetworkRegister {

    // 网络类型

    private final int NET_NONE = -1;
    /**
     * Values held in NETWORK_STATE. checkUploadState always allows Wi-Fi, allows mobile only when
     * the caller permits it, and refuses NET_NONE.
     */
    private final int NET_MOBILE = 1;
    private final int NET_WIFI = 2;

    //当前网络连接状态
    private int NETWORK_STATE = NET_NONE;


    /**
     * Created lazily in getInstance, so the constructor's receiver registration and alarm setup
     * happen for the first instance only.
     */
    private static DataStatisticsManager instance = null;

    /**
     * These three counters are shared by every upload callback and are reset at the start of each
     * uploadLog call that finds files.
     */
    private int failCount = 0;//失败日志文件个数
    private int totalCount = 0;//本次上传的日志文件个数
    private int index = 1;//当前正在上传的日志文件index

    /**
     * 心跳间隔默认设置5分钟
     */
    private final int HEARTBEAT_INTERVAL = 1000 * 60 * 5;
    /**
     * startTimer appends the package name to make the action app-specific; this must happen before
     * scheduleHeartbeat builds the PendingIntent from it.
     */
    private String ACTION_SENDING_HEARTBEAT = "HeartBeatAction";

    /**
     * 管理心跳闹钟
     */
    private AlarmManager am;
    /**
     * Built once and reused, so cancelHeartbeatTimer and the receiver's re-arming refer to the
     * same alarm that scheduleHeartbeat set.
     */
    private PendingIntent pendingIntent;

    private boolean isOK = false;

    /**
     * Registering for network callbacks here is what moves NETWORK_STATE off NET_NONE; until then
     * general log uploads are refused.
     */
    private DataStatisticsManager() {
        Logger.getLogger().d("初始化数据统计管理器");

        NetworkConnectChangedReceiver.addRegisterNetwork(this);

        startTimer();
    }

    /**
     * 单例模式
     *
     * @return instance
     */
    public static DataStatisticsManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (DataStatisticsManager.class) {
                if (instance == null) {
                    instance = new DataStatisticsManager();
                }
            }
        }

        return instance;
    }

    /**
     * 开启心跳逻辑
     */
    private void startTimer() {
        ACTION_SENDING_HEARTBEAT += "." + AFApplication.applicationContext.getPackageName();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SENDING_HEARTBEAT);
        AFApplication.applicationContext.registerReceiver(heartBeatReceiver, intentFilter);
        // Uses the interval saved after an earlier successful behavior upload, or 300000 ms (5
        // minutes) when none was saved.
        int localInterval = SPStoreUtil.getInt("interval", HEARTBEAT_INTERVAL);
        scheduleHeartbeat(localInterval);
    }

    /**
     * 启动定时器
     *
     * @param intervalMillis 时间间隔（毫秒）
     */
    private void scheduleHeartbeat(int intervalMillis) {
        // Logged in seconds; for example 300000 ms prints 300.
        Logger.getLogger().d("日志上传心跳间隔：" + (intervalMillis / 1000) + "秒");
        if (pendingIntent == null) {
            Intent intent = new Intent(ACTION_SENDING_HEARTBEAT);
            pendingIntent = PendingIntent.getBroadcast(AFApplication.applicationContext, 0, intent, 0);
            if (pendingIntent == null) {
                Logger.getLogger().e("pandingIntent 初始化失败");
                return;
            }
        }

        am = (AlarmManager) AFApplication.applicationContext.getSystemService(Context.ALARM_SERVICE);
        // On API 23 and up the alarm is one-shot and may fire in idle mode, so the receiver
        // re-arms it on each firing. Below 23 an inexact repeating alarm with the same interval
        // keeps firing without re-arming.
        if (Build.VERSION.SDK_INT >= 23) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMillis, pendingIntent);
        } else {
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMillis, intervalMillis, pendingIntent);
        }
    }

    /**
     * 关闭当前闹钟
     */
    private void cancelHeartbeatTimer() {
        // Nothing to cancel if no PendingIntent was ever created.
        if (pendingIntent != null) {
            am = (AlarmManager) AFApplication.applicationContext.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pendingIntent);
        }
    }

    /**
     * 发送心跳包
     */
    private void sendHeartBeatPacket() {
        PowerManager pm = (PowerManager) AFApplication.applicationContext.getSystemService(Context.POWER_SERVICE);
        // The partial wake lock keeps the CPU running while the upload runs on another thread.
        // uploadBehaviorLog releases it when the list is empty, or in the request's error or
        // success callback.
        final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HeartBeat_Wakelock");

        wl.acquire();
        // The emitted empty string is ignored; the Observable only moves the upload onto a new
        // thread, off the broadcast receiver's thread.
        Observable.just("").observeOn(Schedulers.newThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String msg) {
                        Logger.getLogger().d("开始上传行为日志内容");
                        uploadBehaviorLog(wl);
                    }
                });
    }

    /**
     * 广播接收器
     *
     */
    private BroadcastReceiver heartBeatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Android 6.0 及以上闹钟只触发一次，每次触发时重新设置下一次闹钟
            if (Build.VERSION.SDK_INT >= 23) {
                // The saved interval is re-read on each firing, so an interval stored after the
                // last scheduling takes effect at the next re-arm. Re-arming happens before the
                // action is checked.
                int localInterval = SPStoreUtil.getInt("interval", HEARTBEAT_INTERVAL);
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + localInterval, pendingIntent);
            }
            String action = intent.getAction();
            //如果是心跳包
            if (action.equals(ACTION_SENDING_HEARTBEAT)) {
                sendHeartBeatPacket();
            }
        }
    };

    /**
     * 上传通用日志，可选择是否允许通过2G/3G/4G网络（移动网络）上传日志
     *
     * @param logType                日志类型，1代表崩溃日志,2代表控制台日志
     * @param isAllowMobileNetUpload 是否允许通过移动网络上传日志
     */
    public void uploadGeneralLog(String logType, boolean isAllowMobileNetUpload) {
        // This overload shows no dialog: on mobile data it uploads only when the flag is true, and
        // with no network it silently does nothing because no callback is passed.
        if (checkUploadState(isAllowMobileNetUpload, null)) {
            uploadLog(logType, null);
        }
    }

    /**
     * 上传通用日志，默认不允许2G/3G/4G网络（移动网络）上传日志
     *
     * @param logType 日志类型，1代表崩溃日志,2代表控制台日志
     */
    public void uploadGeneralLog(String logType) {
        uploadGeneralLog(logType, false);
    }


    /**
     * 上传通用日志，支持选择是否在2G/3G/4G网络下上传日志
     *
     * @param ctx          上下文
     * @param logType      日志类型，1代表崩溃日志,2代表控制台日志
     * @param callbackBase 服务器返回
     */
    public void uploadGeneralLog(final Context ctx, final String logType, final CallbackBase<UploadEndLog.Outparam> callbackBase) {

        //检查是否连接2G/3G/4G，如果连接，弹出对话框提醒，用户确认可以上传后，才上传。
        if (NetUtil.check2G3G4G(ctx)) {
            // On mobile data the user decides. Cancel reports a failure to the callback, while OK
            // uploads directly without going through checkUploadState. This branch checks the
            // network through NetUtil, not through NETWORK_STATE.
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle(ctx.getString(R.string.af_is_no_wifi_upload))
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (callbackBase != null) {
                                callbackBase.onFailed(AFApplication.applicationContext.getString(R.string.af_cancel_uoload_log));
                            }
                        }
                    });
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    uploadLog(logType, callbackBase);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {

            //否则，执行之前逻辑（上传）
            if (checkUploadState(false, callbackBase)) {
                // Mobile data was already handled above, so this passes on Wi-Fi. With no network
                // it reports the failure through the callback.
                uploadLog(logType, callbackBase);
            }
        }
    }

    /**
     * 上传日志
     *
     * @param logType 日志类型，1代表崩溃日志,2代表控制台日志
     */
    private void uploadLog(String logType, CallbackBase<UploadEndLog.Outparam> callbackBase) {
        //获取日志目录下的所有日志文件
        File[] files;
        String logPath = "";
        // Type 1 reads the package crash path; type 2 reads the upload_log folder under the app's
        // Android/data directory in external storage.
        if (logType.equals("1")) {
            logPath = FileUtil.getPackageCrashPath(AFApplication.applicationContext);
        } else if (logType.equals("2")) {
            logPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AFApplication.applicationContext.getPackageName() + "/upload_log/";
        }
        File directoryLog = new File(logPath);
        // Starting from an empty array sends a missing directory to the empty branch; listFiles
        // can still return null, hence the null check below.
        files = new File[0];
        if (directoryLog.exists() && directoryLog.isDirectory()) {
            files = directoryLog.listFiles(FileUtil.getFileExtensionFilter(".log"));
        }

        //如果有日志文件，遍历上传
        if (files != null && files.length > 0) {

            // For example, with three files totalCount is 3; index counts results as they arrive,
            // not which file each result belongs to.
            totalCount = files.length;
            index = 1;
            failCount = 0;

            for (final File file : files) {
                if (file != null && file.exists()) {

                    // Each file becomes its own request, carrying a one-entry loglist.
                    UploadEndLog.Inparam inparam = new UploadEndLog.Inparam();
                    inparam.set_loglist(new ArrayList<Loglist_sub>());
                    Loglist_sub loglist_sub = new Loglist_sub();
                    loglist_sub.set_appid(ServerConfig.getInstance().getAppID());
                    // The version code is sent here, while behavior logs store the version name.
                    loglist_sub.set_appversion(String.valueOf(AppInfoUtil.getInstance().getVersionCode()));
                    loglist_sub.set_digest("");
                    loglist_sub.set_end("0");
                    loglist_sub.set_endinfo(DeviceInfoUtil.getDeviceInfo());
                    loglist_sub.set_endlogtime(String.valueOf(System.currentTimeMillis()));
                    loglist_sub.set_endos(DeviceInfoUtil.getSystemVersion());
                    loglist_sub.set_recorder(AppInfoUtil.getInstance().getLoinId());
                    loglist_sub.set_type(logType);
                    // The content is the file name, a newline, then the file text read with a
                    // limit of 1024 * 1024 = 1,048,576 passed to readFile.
                    loglist_sub.set_content(file.getName() + ":\n" + FileUtil.readFile(file, 1024 * 1024));//限制显示1M
                    inparam.get_loglist().add(loglist_sub);
                    // Requests are asynchronous, so their results can arrive in any order and are
                    // matched only through the shared counters.
                    upload(file, inparam, callbackBase);
                }
            }
        } else {
            // Finding no log files counts as success for the callback.
            if (callbackBase != null) {
                callbackBase.onSuccess(new UploadEndLog.Outparam());
            }
            Logger.getLogger().d("--->log 文件列表为空，不上传");
        }
    }

    /**
     * 上传日志
     *
     * @param inparam inparam
     */
    private void upload(final File file, final UploadEndLog.Inparam inparam, final CallbackBase<UploadEndLog.Outparam> callbackBase) {
        inparam.addHeader("type", "uploadLog");
        UploadEndLog.execute(inparam, new UploadEndLog.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                Logger.getLogger().e("--->日志上传失败onError：" + errorMsg + "，index：" + DataStatisticsManager.this.index + "，totalCount：" + DataStatisticsManager.this.totalCount);
                // Only the first failure is reported to the callback, since failCount is still 0
                // then; later failures are only logged.
                if (DataStatisticsManager.this.failCount == 0 && callbackBase != null) {
                    callbackBase.onFailed(AFApplication.applicationContext.getString(R.string.af_upload_log_fail));
                }
                // Worked trace with three files and results success, error, success: the first
                // deletes its file, and index becomes 2. The error reports onFailed, and index
                // becomes 3 with failCount 1. The last result equals totalCount, so it
                // reinitializes LogConfigurator but skips onSuccess because failCount is 1.
                if (DataStatisticsManager.this.index == DataStatisticsManager.this.totalCount) {
                    Logger.getLogger().d("--->onError：日志全部上传完成，重新初始化日志配置");
                    LogConfigurator.init();
                }
                DataStatisticsManager.this.index++;
                DataStatisticsManager.this.failCount++;
            }

            @Override
            public void onSuccess(UploadEndLog.Outparam output) {

                int rowCount = 0;
                try {
                    // An unparseable row count leaves rowCount at 0, so the result is treated as a
                    // failure and the file is kept.
                    rowCount = Integer.parseInt(output.get_data().get_rowcount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A file is deleted only when errcode is "0" and at least one row was reported, so
                // failed files remain for the next upload.
                if (output.get_errcode().equals("0") && rowCount > 0) {
                    Logger.getLogger().d("--->日志上传成功，删除上传成功的日志，index：" + DataStatisticsManager.this.index + "，totalCount：" + DataStatisticsManager.this.totalCount);
                    Logger.getLogger().d("--->日志：" + file.getName() + ",删除结果：" + file.delete());
                    if (DataStatisticsManager.this.index == DataStatisticsManager.this.totalCount) {
                        Logger.getLogger().d("--->onSuccess：日志全部上传完成，重新初始化日志配置");
                        LogConfigurator.init();
                        // onSuccess is delivered only on the last result, and only if no earlier
                        // result failed.
                        if (DataStatisticsManager.this.failCount == 0 && callbackBase != null) {
                            callbackBase.onSuccess(output);
                        }
                    }
                } else {
                    if (DataStatisticsManager.this.failCount == 0 && callbackBase != null) {
                        callbackBase.onFailed(AFApplication.applicationContext.getString(R.string.af_upload_log_fail));
                    }
                    DataStatisticsManager.this.failCount++;
                }
                // Incremented on both success and rejection so the last-result check stays aligned
                // with totalCount.
                DataStatisticsManager.this.index++;
            }
        });
    }

    /**
     * 检查当前网络是否符合日志上传，日志上传失败时提示错误信息
     *
     * @param isAllowMobileNetUpload 当前是否允许通过移动网络（2G/3G/4G）上传日志
     * @param callbackBase           if current net no connect, call back error
     * @return 当前是否允许上传
     */
    private boolean checkUploadState(boolean isAllowMobileNetUpload, CallbackBase<UploadEndLog.Outparam> callbackBase) {
        boolean isAllowUpload = false;
        // NETWORK_STATE changes only through the network callbacks below, so before the first one
        // arrives every upload is refused.
        if (NETWORK_STATE == NET_NONE) {
            isAllowUpload = false;
            Logger.getLogger().e("--->当前无网络，不进行日志上传");
            if (callbackBase != null) {
                callbackBase.onFailed(AFApplication.application.getString(R.string.af_upload_log_no_net));
            }
        } else if (NETWORK_STATE == NET_MOBILE) {
            isAllowUpload = isAllowMobileNetUpload;
            Logger.getLogger().d("--->当前连接2G/3G/4G，是否可以上传日志：" + isAllowUpload);
        } else if (NETWORK_STATE == NET_WIFI) {
            isAllowUpload = true;
            Logger.getLogger().d("--->当前连接Wi-Fi，可以上传日志");
        }
        return isAllowUpload;
    }

    /**
     * 上传行为日志列表
     */
    private void uploadBehaviorLog(final PowerManager.WakeLock wl) {
        //获取所有行为日志列表
        List<BehaviorLogEntity> logEntities = AFDBInterface.getInstance().getAllBehaviorLog();
        //如果没有数据，就不上传了。
        if (logEntities == null || logEntities.size() == 0) {
            // The wake lock must be released on this early return as well.
            Logger.getLogger().d("--->行为日志列表为空，不上传");
            wl.release();
            return;
        }
        //需要上传后删除的行为日志列表的ids
        final ArrayList<Long> idList = new ArrayList<>();

        ArrayList<Behaviorloglist_sub> logList = new ArrayList<>();
        for (BehaviorLogEntity entity : logEntities) {
            // IDs come from exactly the rows being sent, so deleting them on success leaves rows
            // inserted during the request in place.
            idList.add(entity.getId());
            Behaviorloglist_sub log = new Behaviorloglist_sub();
            log.set_userid(entity.getUserID());
            log.set_lastpagename(entity.getLastPageName());
            log.set_pagename(entity.getPageName());
            log.set_widgetname(entity.getWidgetName());
            log.set_opertype(entity.getOperType());
            log.set_operatetime(String.valueOf(entity.getOperateTime()));
            log.set_appid(entity.getAppID());
            log.set_appversion(entity.getAppVersion());
            log.set_endinfo(entity.getEndInfo());
            log.set_endos(entity.getEndOs());
            logList.add(log);
        }

        final UploadBehaviorLog.Inparam inparam = new UploadBehaviorLog.Inparam();
        inparam.set_behaviorloglist(logList);
        inparam.addHeader("type", "uploadLog");

        UploadBehaviorLog.execute(inparam, new UploadBehaviorLog.ResultListener() {
            @Override
            public void onError(String errorMsg) {
                // The rows stay in the database and are sent again at the next heartbeat.
                wl.release();
                Logger.getLogger().e("上传行为日志失败：" + errorMsg);
            }

            @Override
            public void onSuccess(UploadBehaviorLog.Outparam output) {
                wl.release();

                // The error code is compared case-insensitively; any other code keeps the rows.
                if (output.get_errcode().equalsIgnoreCase("0")) {
                    AFDBInterface.getInstance().deleteBehaviorLog(idList);
                    Logger.getLogger().d("上传行为日志成功");
                    // The server interval is compared with the saved one. For example, a server
                    // value of "600000" against a saved 300000 is stored, and the alarm is
                    // rescheduled at 10 minutes. If the value is not a number, the 300000 default
                    // is compared instead, which resets any different saved interval.
                    int localInterval = SPStoreUtil.getInt("interval", HEARTBEAT_INTERVAL);
                    int interval = HEARTBEAT_INTERVAL;
                    try {
                        interval = Integer.parseInt(output.get_data().get_interval());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    //如果时间间隔改变，重新设置时间间隔
                    if (interval != localInterval) {
                        SPStoreUtil.putInt("interval", interval);
                        // The old alarm is cancelled before the same PendingIntent is scheduled
                        // again with the new interval.
                        cancelHeartbeatTimer();
                        scheduleHeartbeat(interval);
                    }
                } else {
                    Logger.getLogger().e("上传行为日志失败，code：" + output.get_errcode() + "\n errMsg：" + output.get_errmsg());
                }
            }
        });
    }

    @Override
    public void mobileNetConnect() {
        // These callbacks come from NetworkConnectChangedReceiver. A disconnect of either type
        // sets NET_NONE, whatever other connection remains.
        NETWORK_STATE = NET_MOBILE;
    }

    @Override
    public void mobileNetDisConnect() {
        NETWORK_STATE = NET_NONE;
    }

    @Override
    public void wifiNetConnect() {
        NETWORK_STATE = NET_WIFI;
    }

    @Override
    public void wifiNetDisConnect() {
        NETWORK_STATE = NET_NONE;
    }
}

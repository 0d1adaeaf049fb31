/*
 * Keeps a socket connection alive by sending a protobuf heartbeat on an AlarmManager schedule, and
 * treats a missing server reply as a broken connection. doStart registers a receiver for an action
 * made unique by package name and uuid, then schedules the alarm. Each alarm broadcast sends a
 * heartbeat through SocketManager, and on Android 6.0+ also sets the next alarm. Five seconds
 * after each send, a Handler checks the isReceiveHeart flag, which setReceiveHeart must raise when
 * the reply arrives. If the flag is still false it reports a socket exception, and in either case
 * it clears the flag. doStop unregisters the receiver and cancels the alarm.
 */
package cn.teltevex.aflibraries.network.socket.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;

import cn.teltevex.aflibraries.network.socket.callback.PacketListener;
import cn.teltevex.aflibraries.network.socket.protobuf.IMOther;
import cn.teltevex.aflibraries.utils.AppInfoUtil;
import cn.teltevex.aflibraries.utils.Logger;

/**
 * 系统心跳服务
 */
public class HeartBeatManager {
    private Logger logger = Logger.getLogger();
    private String TAG = HeartBeatManager.class.getSimpleName();
    /**
     * 心跳包发送间隔时间
     */
    public long HEARTBEAT_INTERVAL = 4 * 60 * 1000; // 心跳包时间间隔

    protected Context ctx;
    private final int HEART_BEAT = 1;
    private PendingIntent pendingIntent;
    /**
     * doStart extends this to "HeartBeatManager.<package>.<uuid>", so managers for different uuids
     * only receive their own alarms.
     */
    private String ACTION_SENDING_HEARTBEAT = "HeartBeatManager";
    private String uuid;
    private boolean isReceiveHeart = false;

    public HeartBeatManager(Context context, String uuid, long heartbeatInterval) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        this.ctx = context;
        this.uuid=uuid;
        HEARTBEAT_INTERVAL = heartbeatInterval;
    }

    public HeartBeatManager(Context context,String uuid) {
        this(context,uuid, (4 * 60 * 1000));
    }

    // 服务启动
    public void doStart() {
        logger.d("心跳服务开始");
        // This must run before the first scheduleHeartbeat call, because the PendingIntent is
        // built from the action at that point and then reused.
        ACTION_SENDING_HEARTBEAT +="."+ AppInfoUtil.getInstance().getPackageName()+"."+uuid;
        Logger.getLogger().d("--->Action："+ACTION_SENDING_HEARTBEAT);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SENDING_HEARTBEAT);
        ctx.registerReceiver(imReceiver, intentFilter);
        scheduleHeartbeat(HEARTBEAT_INTERVAL);
    }

    /**
     * 服务停止
     */
    public void doStop() {
        try {
            ctx.unregisterReceiver(imReceiver);
            cancelHeartbeatTimer();
        } catch (Exception e) {
            logger.e("心跳服务关闭错误:" + e.toString());
        }
        logger.d("心跳服务关闭完成");
    }

    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Android 6.0及以上的闹钟只触发一次，这里重新设置下一次心跳
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
                // Uses the stored interval and the same PendingIntent, so the new alarm takes the
                // place of the one that just fired.
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + HEARTBEAT_INTERVAL, pendingIntent);
            }
            String action = intent.getAction();
            if (action.equals(ACTION_SENDING_HEARTBEAT)) {
                // 这里发送心跳包
                sendHeartBeatPacket();
            }
        }
    };

    // 设置心跳定时器
    public void scheduleHeartbeat(long intervalMillis) {
        // Integer division logs whole minutes: 240000 ms shows 4, and 90000 ms shows 1.
        logger.d("每" + intervalMillis / (1000*60) + "分种发送一次心跳");
        if (pendingIntent == null) {
            Intent intent = new Intent(ACTION_SENDING_HEARTBEAT);
            // Created once, with request code 0 and no flags, and reused afterwards. If it comes
            // back null, no alarm is set.
            pendingIntent = PendingIntent.getBroadcast(ctx, 0, intent, 0);
            if (pendingIntent == null) {
                logger.d("心跳服务初始化失败");
                return;
            }
        }

        // Cancels any earlier alarm on the same PendingIntent before setting the new one.
        cancelHeartbeatTimer();
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMillis, pendingIntent);
        } else {
            // Before Android 6.0 the repeating alarm produces later beats by itself, which is why
            // the receiver reschedules only on 6.0 and later.
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMillis,
                    intervalMillis, pendingIntent);
        }
    }

    // 取消心跳定时器
    private void cancelHeartbeatTimer() {
        if (pendingIntent != null) {
            AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pendingIntent);
        }
    }

    /**
     * 发送心跳包
     */
    public void sendHeartBeatPacket() {
        logger.d("发送一次心跳："+uuid);
        // A partial wake lock keeps the CPU running while the packet is handed to SocketManager;
        // it is released at the end of this method.
        PowerManager.WakeLock wl = ((PowerManager) ctx.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "teamtalk_heartBeat_wakelock");
        wl.acquire();

        IMOther.IMHeartBeat imHeartBeat = IMOther.IMHeartBeat.newBuilder().build();
        // A send failure or timeout is reported to SocketManager as a socket exception for this
        // uuid.
        SocketManager.getInstance().sendRequest(imHeartBeat, 7, 1793, uuid, new PacketListener() {
            @Override    public void onSuccess(Object response) {}
            @Override public void onFailed() {SocketManager.getInstance().socketException("发送心跳失败",uuid);}
            @Override public void onTimeout() {SocketManager.getInstance().socketException("发送心跳超时",uuid);}
        });
        // The thread only posts a delayed HEART_BEAT message; the reply check runs 5000 ms later
        // on the handler's thread.
        timerThread = new Thread() {
            @Override
            public void run() {
                logger.d("调试使用：发送心跳时的保证标记："+isReceiveHeart);
                timerHandler.sendEmptyMessageDelayed(HEART_BEAT,1000 * 5);
            }
        };
        timerThread.start();
        wl.release();
    }

    /**
     * 检测服务器有没有返回心跳
     */
    public Thread timerThread = null;
    /**
     * A Handler with no Looper argument runs on the Looper of the thread that creates the manager,
     * so that thread needs one.
     */
    public Handler timerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HEART_BEAT:
                        logger.d(TAG+"—5秒钟后，是否收到过服务器心跳回执："+isReceiveHeart);
                        if (!isReceiveHeart) {
                            SocketManager.getInstance().socketException("服务器返回心跳回执超时，移动端主动断开连接",uuid);
                        }
                        // Cleared after every check, so the next heartbeat needs a new reply.
                        isReceiveHeart = false;
                        timerHandler.removeCallbacks(timerThread);
                        break;
                default:break;
            }
        }
    };

    /**
     * Setting this to true before the 5-second check prevents the disconnect report for the
     * current heartbeat.
     */
    public void setReceiveHeart(boolean isReceiveHeart){
        this.isReceiveHeart = isReceiveHeart;
    }
}

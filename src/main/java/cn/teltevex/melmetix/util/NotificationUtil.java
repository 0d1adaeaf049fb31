/*
 * Posts a high-priority notification with fixed text and default vibration. Tapping it opens the
 * homework list, and it clears itself once tapped.
 */
package cn.teltevex.melmetix.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.homework.HomeworkListActivity;

public class NotificationUtil {


    public static void showNotification(Context context){
        NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);//设置通知小ICON
        builder.setDefaults(Notification.DEFAULT_VIBRATE);//设置默认震动
        builder.setTicker("新消息");
        builder.setContentText("您收到了一条新消息");
        builder.setContentTitle("天元数学学生");
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        Intent intent=new Intent(context, HomeworkListActivity.class);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0, so the tap
        // always starts this fresh intent.
        PendingIntent  intentPend= PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT) ;
        builder.setContentIntent(intentPend);
        NotificationManager notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is always 0, so a new notification replaces the one already shown
        // instead of adding another.
        notificationManager.notify(0,builder.build());
    }

}

/*
 * Shows a notification when a calendar alarm broadcast arrives. It first sends a broadcast to
 * HelprServiceBroadcastReciever, then reads the ScheduleItem from the intent and posts a
 * sound-only notification with that item's content. Tapping the notification opens
 * CalendarActivity with an "isNotification" flag.
 */
package com.brinedor.helpr.calendar.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.CalendarActivity;
import com.brinedor.helpr.calendar.ScheduleItem;
import com.brinedor.helpr.service.HelprServiceBroadcastReciever;

/**
 * 闹钟  Broadcast 接收者
 */
public class CalendarAlarmBroadcastRecevier extends BroadcastReceiver {
    public CalendarAlarmBroadcastRecevier() {
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.d("CallAlarm", "calendar_alarm");

        // This is sent before the schedule extra is read, so it goes out even if a later step
        // fails.
        Intent icall = new Intent(context, HelprServiceBroadcastReciever.class);
        context.sendBroadcast(icall, null);


        // The alarm intent must carry a ScheduleItem under "schedulevo". It supplies the
        // notification text and its id.
        final ScheduleItem schedule = (ScheduleItem) intent.getSerializableExtra("schedulevo");

        //消息点击数据跳转
        Intent responseIntent = new Intent(context, CalendarActivity.class);
        // CalendarActivity receives the flag as the string "true", not as a boolean extra.
        Bundle bundle = new Bundle();
        bundle.putString("isNotification", "true");
        responseIntent.putExtras(bundle);

        //导航栈
        TaskStackBuilder stackBuilder = TaskStackBuilder.from(context);
        stackBuilder.addParentStack(CalendarActivity.class);
        stackBuilder.addNextIntent(responseIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every alarm share one PendingIntent, and
        // each new alarm overwrites its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, responseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true)
                .setContentTitle(context.getText(R.string.calendar_notification_title).toString())
                .setContentText(schedule.getContent()).getNotification();
        // Assigning defaults replaces any earlier default flags, so only the default sound plays,
        // with no default vibration or lights.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.contentIntent = pendingIntent;

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting again with the same schedule id replaces that entry's earlier notification.
        mNotificationManager.notify(schedule.getId(), notification);
    }
}

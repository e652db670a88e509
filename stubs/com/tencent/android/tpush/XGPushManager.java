package com.tencent.android.tpush;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Stand-in for the Tencent XG push SDK, which is not served: there is no push server, so no
 * screen is ever opened from a push. Local notifications are real: an alarm at their time sends
 * LOCAL_MESSAGE to the app's XGPushBaseReceiver, which posts them.
 */
public final class XGPushManager {

    /** The push click that opened this screen: none, with no push server. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }

    /** Arms the alarm that shows msg at its date, hour and minute; returns its id, -1 for a bad date. */
    public static long addLocalNotification(Context context, XGLocalMessage msg) {
        long time;
        try {
            time = new SimpleDateFormat("yyyyMMddHHmm").parse(msg.date + msg.hour + msg.min).getTime();
        } catch (ParseException e) {
            return -1;
        }
        long msgId = (msg.title + msg.content + time).hashCode();
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_LOCAL_MESSAGE).setPackage(context.getPackageName())
                .putExtra("msg_id", msgId).putExtra("title", msg.title).putExtra("content", msg.content);
        PendingIntent pending = PendingIntent.getBroadcast(context, (int) msgId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, pending);
        return msgId;
    }
}

package com.brinedor.helpr.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedor.helpr.daysmatter.DaysMatter;
import com.brinedor.helpr.daysmatter.DaysMatterManager;
import com.brinedor.helpr.notification.LocalNotification;

/**
 * Runs when a days-matter alarm fires. It posts a local notification for the item it carries and
 * for every other stored matter on the same date, then broadcasts to HelprServiceBroadcastReciever.
 */
public class DaysMatterAlarmBroadcastReciever extends BroadcastReceiver {
    private static final String TAG = "DaysMatterAlarmBroadcastReciever";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(TAG, TAG + " onReceive ");
        DaysMatter daysmatter = (DaysMatter) intent.getSerializableExtra("daysMatterAlarm");
        // If the extra is missing, nothing is posted or broadcast.
        if (daysmatter != null) {
            Log.v(TAG, TAG + " onReceive " + daysmatter.title + " time:" + daysmatter.targetDate);
            LocalNotification.addDaysNotification(daysmatter.targetDate, daysmatter.title, daysmatter.id);
            // The service arms one alarm per date, so the other matters on this date are posted too.
            for (DaysMatter other : DaysMatterManager.getInstance().getSortedMatters()) {
                if (other.targetDate.equals(daysmatter.targetDate) && !other.id.equals(daysmatter.id)) {
                    LocalNotification.addDaysNotification(other.targetDate, other.title, other.id);
                }
            }
            Intent refreshIntent = new Intent(context, HelprServiceBroadcastReciever.class);
            context.sendBroadcast(refreshIntent, null);
        }
    }
}

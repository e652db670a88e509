package com.brinedor.helpr.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedor.helpr.daysmatter.DaysMatter;
import com.brinedor.helpr.notification.LocalNotification;

/**
 * Runs when a days-matter alarm fires. It posts a local notification for the item it carries, then
 * broadcasts to HelprServiceBroadcastReciever.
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
            Intent refreshIntent = new Intent(context, HelprServiceBroadcastReciever.class);
            context.sendBroadcast(refreshIntent, null);
        }
    }
}

/*
 * Schedules and cancels the wake-up alarm for a days-matter reminder, delivered as a broadcast to
 * DaysMatterAlarmBroadcastReciever. Both methods build the same receiver intent with request code
 * 0, so the alarm they set and cancel is the same one, whatever DaysMatter extra it carries.
 */
package com.brinedor.helpr.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brinedor.helpr.daysmatter.DaysMatter;
import com.brinedor.helpr.service.DaysMatterAlarmBroadcastReciever;
import com.helpr.application.HelprApplication;

/*
 * 倒数日提醒闹钟的管理器
 */
public class LocalAlarmManager {

	public static final String TAG = "LocalAlarmManager";
	public static void addDaysAlarm(DaysMatter daysMatterAlarm) {
		Context context = HelprApplication.getContext();
		Intent intent = new Intent(context,
				DaysMatterAlarmBroadcastReciever.class);
		intent.putExtra("daysMatterAlarm", daysMatterAlarm);
		// FLAG_CANCEL_CURRENT with request code 0 cancels any earlier pending intent to this
		// receiver, so a second call replaces the first alarm. Only the most recent reminder stays
		// scheduled.
		PendingIntent appIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP fires at targetDate in wall-clock milliseconds and wakes the device. A
		// targetDate already in the past fires right away.
		am.set(AlarmManager.RTC_WAKEUP, daysMatterAlarm.targetDate.getTime(),
				appIntent);
		Log.v(TAG, TAG+" addDaysAlarmManager " + daysMatterAlarm.id + " time:" + daysMatterAlarm.targetDate);
	}
	
	public static void cancelDaysAlarm(String uuid) {
		Context context = HelprApplication.getContext();
		Intent intent = new Intent(context,
				DaysMatterAlarmBroadcastReciever.class);
		intent.putExtra("daysMatterAlarm", new DaysMatter());
		// Intent matching ignores extras, so this placeholder DaysMatter still matches the alarm
		// set by addDaysAlarm.
		PendingIntent appIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(appIntent);
	}
}

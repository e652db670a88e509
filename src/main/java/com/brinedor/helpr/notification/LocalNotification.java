/*
 * Posts status-bar reminders for days-matter events that open DaysMatterMainActivity when tapped.
 * It can also schedule a fixed local message through the XG push SDK. Every reminder shares
 * NOTIFICATION_ID, so the tag passed in is what tells one reminder from another.
 */
package com.brinedor.helpr.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.brinedor.helpr.R;
import com.brinedor.helpr.daysmatter.DaysMatterMainActivity;
import com.helpr.application.HelprApplication;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushManager;

import java.util.Date;

/**
 * 本地推送通知，即通知栏提示，但没有UI推送界面
 *
 */
public class LocalNotification {
	
	public static final String TAG = "LocalNotification";
	public static final int NOTIFICATION_ID = 100;//相同id的通知，后面的通知会覆盖前面的通知

	/**
	 * Builds and posts the reminder at once, with vibration and sound, timestamped now. The
	 * datetime argument does not affect when it appears. It is both ongoing and auto-cancel, so
	 * swiping does not remove it, but tapping does.
	 */
	public static void addDaysNotification(Date datetime, String content,String tag){
		Context context = HelprApplication.getContext();
		// Prepare intent which is triggered if the
		// notification is selected
		NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(
				context).setSmallIcon(R.drawable.small_logo)
				.setContentTitle("口袋工具提醒您")
				.setWhen(System.currentTimeMillis()).setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
				.setAutoCancel(true).setOngoing(true).setContentText("倒数日: " + content);
		Intent intent = new Intent(context, DaysMatterMainActivity.class);
		Bundle mBundle = new Bundle();
		// The string "true" under isNotification lets the target activity tell a notification
		// launch from a normal one.
		mBundle.putString("isNotification", "true");//挂载由通知栏发送过来的信息
		intent.putExtras(mBundle);

		// Build the pending intent that starts the activity
		TaskStackBuilder stackBuilder = TaskStackBuilder.from(context);
		// Adding the parent stack makes Back from the opened activity go to its declared parent
		// rather than leave the app.
		stackBuilder.addParentStack(DaysMatterMainActivity.class);
		stackBuilder.addNextIntent(intent);
		// Request code 0 with FLAG_UPDATE_CURRENT means every reminder shares one pending intent,
		// and a newer reminder overwrites its extras.
		PendingIntent viewPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mNotifyBuilder.setContentIntent(viewPendingIntent);
		
        NotificationManager notificationmanager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Same tag plus the fixed id replaces the earlier notification. For example, posting tag
		// "a" twice leaves one, while tags "a" and "b" leave two.
		notificationmanager.notify(tag, NOTIFICATION_ID, mNotifyBuilder.getNotification());
		Log.v(TAG, TAG+"adddaysmatterNotification success:");
	}

    public static void clearNotification(String tag) {
    }

    /**
     * Queues an XG local message with hard-coded title, content, date, hour and minute strings.
     */
    public static void addTestNotification(){
        Context context = HelprApplication.getContext();
        XGLocalMessage localMessage = new XGLocalMessage();
        localMessage.setTitle("我是标题");
        localMessage.setContent("我是内容");
        localMessage.setDate("20141023");
        localMessage.setHour("14");
        localMessage.setMin("33");
        XGPushManager.addLocalNotification(context, localMessage);
    }
}

/*
 * Only the push, feedback and local-message broadcasts reach a callback here; unlike the SDK's
 * receiver, nothing ever calls onRegisterResult, onUnregisterResult, onSetTagResult or
 * onDeleteTagResult.
 */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the XG push SDK's receiver base. It turns the SDK broadcasts into the callbacks:
 * PUSH_MESSAGE (extras title, content, custom_content) into onTextMessage, FEEDBACK (extras
 * action_type, custom_content) into onNotifactionClickedResult, and the stand-in's own
 * LOCAL_MESSAGE, fired by the alarm XGPushManager.addLocalNotification arms, into a notification
 * posted with NotificationManager and then onNotifactionShowedResult.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String ACTION_LOCAL_MESSAGE = "com.tencent.android.tpush.action.LOCAL_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_PUSH_MESSAGE.equals(action)) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"),
                    intent.getStringExtra("content"), intent.getStringExtra("custom_content")));
        } else if (ACTION_FEEDBACK.equals(action)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(intent.getIntExtra("action_type", 0),
                    intent.getStringExtra("custom_content")));
        } else if (ACTION_LOCAL_MESSAGE.equals(action)) {
            showLocalMessage(context, intent);
        }
    }

    private void showLocalMessage(Context context, Intent intent) {
        long msgId = intent.getLongExtra("msg_id", 0);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, (int) msgId, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) msgId, builder.build());
        onNotifactionShowedResult(context, new XGPushShowedResult(msgId, title, content, 0,
                launch != null ? launch.getComponent().getClassName() : null));
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}

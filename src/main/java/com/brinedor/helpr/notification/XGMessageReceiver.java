/*
 * Receives XG push SDK callbacks. The register, unregister and tag callbacks do nothing. Text
 * messages and notification clicks both parse optional custom JSON content and log its "key"
 * entry. Each time a notification is shown, its fields are copied into a NotificationInfo, stamped
 * with the local time and logged.
 */
package com.brinedor.helpr.notification;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push Message Receiver
 */
public class XGMessageReceiver extends XGPushBaseReceiver {
	public static final String TAG = "XGMessageReceiver";
	// 注册结果的回调方法
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {

	}

	// 收到消息的回调方法
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Null or empty custom content skips parsing. Malformed JSON is caught and printed, so the
		// closing log line still runs.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// isNull is true both when "key" is absent and when it holds JSON null, so
				// getString never throws here.
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d(TAG, "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d(TAG, "XGMessageReceiver"+"onTextMessage:" + text);
	}

	// 通知被点击的回调方法
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		// Stays null for action types other than 0 (opened) and 2 (cleared); the log line then
		// reads "null".
		String text = null;
		if (message.getActionType() == 0) {
			// 通知在通知栏被点击啦。。。。。
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2) {
			// 通知被清除啦。。。。
			text = "通知被清除 :" + message;
		}
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Same parsing as onTextMessage. A parse failure is swallowed and the click is still
		// logged.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d(TAG, "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// valueOf turns a null text into "null" instead of throwing.
		Log.d(TAG, String.valueOf(text));

	}

	// 通知显示的回调方法,客户端可以在此回调函数中，写一些统计信息。
	// 在每次通知显示时会回调该接口函数
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
		// Either argument null means there is nothing to record, so the callback returns before
		// building a NotificationInfo.
		if (context == null || notifiShowedRlt == null) {
			return;
		}
		NotificationInfo mNotificationInfo = new NotificationInfo();
		mNotificationInfo.setMsgId(notifiShowedRlt.getMsgId());
		mNotificationInfo.setTitle(notifiShowedRlt.getTitle());
		mNotificationInfo.setContent(notifiShowedRlt.getContent());
		mNotificationInfo.setActionType(notifiShowedRlt.getNotificationActionType());
		mNotificationInfo.setActivity(notifiShowedRlt.getActivity());
		// Uses the device's default time zone and a 24-hour clock, giving a value such as
		// year-month-day hour:minute:second.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		mNotificationInfo.setDate(dateFormat.format(Calendar.getInstance().getTime()));
		Log.v(TAG, "XGMessageReceiver"+"onNotifactionShowedResult:" + mNotificationInfo.toString());
	}
}

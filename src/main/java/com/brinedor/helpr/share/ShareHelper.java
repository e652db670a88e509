package com.brinedor.helpr.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.brinedor.helpr.R;

/**
 * Static entry points for sharing to WeChat; the sending itself is done by WeChatShareAssistant.
 * Without WeChat installed nothing is sent and a toast says so.
 */
public class ShareHelper {

	/** Told whether a share was sent; cancelled stays false, since nothing asks the user back. */
	public interface ShareResultCallback {
		void onShareResult(boolean succ, boolean cancelled);
	}

	/** Shares an image to a WeChat chat. */
	public static void shareImageToWechat(Context context, Bitmap image, String tag, Activity activity, ShareResultCallback callback) {
		shareImage(context, image, activity, callback, false);
	}

	/** Shares an image to WeChat Moments. */
	public static void shareImageToMoment(Context context, Bitmap image, String tag, Activity activity, ShareResultCallback callback) {
		shareImage(context, image, activity, callback, true);
	}

	/** Shares a web page link to WeChat Moments (toTimeline) or to a chat. */
	public static void shareWebPage(Context context, String url, String title, String desc, Bitmap icon, boolean toTimeline) {
		WeChatShareAssistant assistant = installedAssistant(context);
		if (assistant != null) {
			assistant.shareWebpage(url, title, desc, icon, toTimeline);
		}
	}

	private static void shareImage(Context context, Bitmap image, Activity activity, ShareResultCallback callback, boolean toTimeline) {
		WeChatShareAssistant assistant = installedAssistant(activity == null ? context : activity);
		if (assistant != null) {
			assistant.shareImage(image, toTimeline);
		}
		if (callback != null) {
			callback.onShareResult(assistant != null, false);
		}
	}

	private static WeChatShareAssistant installedAssistant(Context context) {
		WeChatShareAssistant assistant = new WeChatShareAssistant(context);
		if (assistant.isWeChatInstalled()) {
			return assistant;
		}
		Toast.makeText(context, context.getResources().getString(R.string.shareWechatNotInstall), Toast.LENGTH_SHORT).show();
		return null;
	}
}

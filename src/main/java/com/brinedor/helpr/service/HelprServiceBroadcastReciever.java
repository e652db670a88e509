/*
 * Starts HelprService for any broadcast this receiver gets, logging each one and ignoring the
 * intent's action and extras.
 */
package com.brinedor.helpr.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HelprServiceBroadcastReciever extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("HelprServiceBroadcastReciever", "onReceive()");
		Intent serviceIntent = new Intent(context, HelprService.class);
		// If the service is already running, Android delivers another start request to it rather
		// than creating a second instance.
		context.startService(serviceIntent);
	}

}

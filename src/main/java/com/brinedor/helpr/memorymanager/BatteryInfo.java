/*
 * Holds the most recent battery readings, which BatteryChangeReceiver writes and then reports to
 * the single listener set here. Listening starts in the constructor and lasts until stopListening
 * unregisters the receiver from the same context.
 */
package com.brinedor.helpr.memorymanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryInfo {
	int level;
	int voltage;
	double temperature;
	/**
	 * 当前电池状态
	 */
	String statusText;
	/**
	 * 当前电池健康状态
	 */
	String healthText;
	public interface BatteryListener{
		public void onBatteryChanged(int voltage,int level,double temperature,String statusText,String healthText);
	}
	public BatteryListener listener;
	
	public void setListener(BatteryListener listener) {
		this.listener = listener;
	}

	/**
	 * Field initializers run before the constructor body, so the receiver already exists when the
	 * constructor registers it.
	 */
	private BroadcastReceiver receiver = new BatteryChangeReceiver(this);
	private Context context;

	public BatteryInfo(Context context) {
		super();
		this.context = context;
		this.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
	}

	public void stopListening() {
		context.unregisterReceiver(receiver);
	}

}

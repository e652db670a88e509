/*
 * Runs after the receiver's delay and passes the animated refresh to the activity's UI thread.
 */
package com.brinedor.helpr.battery;

class DelayedRefreshTask implements Runnable {
	
	final BatteryReceiver receiver;

	DelayedRefreshTask(BatteryReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.activity.runOnUiThread(new UiRefreshTask(this));
	}
}

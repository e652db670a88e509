/*
 * Performs the delayed first refresh on the UI thread, with the charge bar animated.
 */
package com.brinedor.helpr.battery;

class UiRefreshTask implements Runnable {
	
	final DelayedRefreshTask delayed;
	
	UiRefreshTask(DelayedRefreshTask delayed) {
		this.delayed = delayed;
	}

	@Override
	public void run() {
		delayed.receiver.activity.updateViews(true);
	}
}

/*
 * Copies the extras of each battery-change broadcast into the activity's BatteryPrefs under fixed
 * keys and then refreshes the activity. Missing int extras are stored as 0. The first broadcast
 * for an activity posts a DelayedRefreshTask 500 ms later, which ends in an animated refresh;
 * later broadcasts refresh at once without animation.
 */
package com.brinedor.helpr.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.util.Log;

class BatteryReceiver extends BroadcastReceiver {
	
	final BatteryMainActivity activity;
	
	BatteryReceiver(BatteryMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {

			activity.prefs.putInt("status", intent.getIntExtra(
					BatteryManager.EXTRA_STATUS, 0));
			activity.prefs.putInt("plugged", intent.getIntExtra(
					BatteryManager.EXTRA_PLUGGED, 0));

			// Remember last battery level.
			activity.prefs.putInt("level",
					intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));

			activity.prefs.putInt("scale", intent.getIntExtra(
					BatteryManager.EXTRA_SCALE, 0));

			activity.prefs.putInt("voltage", intent.getIntExtra(
					BatteryManager.EXTRA_VOLTAGE, 0));

			activity.prefs.putInt("temperature",
					intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));

			// getStringExtra gives null when the extra is missing, and storing null removes the
			// key, so the activity then shows its empty default.
			activity.prefs.putString("technology",
					intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));

			activity.prefs.putInt("health",
					intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));

			Log.v("BatteryMainActivity", "BatteryMainActivityBroadcastReceiver onReceive:");
			
			if (activity.firstReceive) {
				activity.firstReceive = false;
				final Handler handler = new Handler();
				handler.postDelayed(new DelayedRefreshTask(this), 500);
			} else {
				activity.updateViews(false);
			}
		}
		
	}
}

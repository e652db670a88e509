/*
 * Copies battery readings from each received broadcast into a shared BatteryInfo and turns the
 * status and health codes into display strings. It then pushes the stored values to that
 * BatteryInfo's listener. BatteryInfo creates and registers this receiver, so every field written
 * here is read back through the same object.
 */
package com.brinedor.helpr.memorymanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

class BatteryChangeReceiver extends BroadcastReceiver {
	final BatteryInfo batteryInfo;
	BatteryChangeReceiver(BatteryInfo batteryInfo){
		super();
		this.batteryInfo = batteryInfo;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Other actions skip these updates but still reach the listener call below, which then
		// reports whatever values were stored before.
		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {

			batteryInfo.level = intent.getIntExtra("level", 0);// 获得当前电量

			batteryInfo.voltage = intent.getIntExtra("voltage", 0);// 获得当前电压
			batteryInfo.temperature = intent.getIntExtra("temperature", 0);// 获得当前温度

			// A missing status extra falls back to the unknown code and so lands in the first
			// case.
			int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
			
			switch (status) {
			case BatteryManager.BATTERY_STATUS_UNKNOWN:
				batteryInfo.statusText = "未知道状态";
				break;
			case BatteryManager.BATTERY_STATUS_CHARGING:
				batteryInfo.statusText = "充电状态";
				break;
			case BatteryManager.BATTERY_STATUS_DISCHARGING:
				batteryInfo.statusText = "放电状态";
				break;
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
				batteryInfo.statusText = "未充电";
				break;
			case BatteryManager.BATTERY_STATUS_FULL:
				batteryInfo.statusText = "充满电";
				break;
			// Any other code leaves statusText as it was, which is null until a listed code
			// arrives.
			default:
				break;

			}

			int health = intent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);

			switch (health) {
			case BatteryManager.BATTERY_HEALTH_UNKNOWN:
				batteryInfo.healthText = "未知错误";
				break;
			case BatteryManager.BATTERY_HEALTH_GOOD:
				batteryInfo.healthText = "状态良好";
				break;
			case BatteryManager.BATTERY_HEALTH_OVERHEAT:
				batteryInfo.healthText = "电池过热";
				break;
			case BatteryManager.BATTERY_HEALTH_DEAD:
				batteryInfo.healthText = "电池没有电";
				break;
			case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
				batteryInfo.healthText = "电池电压过高";
				break;

			// Codes not listed above, such as cold or unspecified failure, keep the previous
			// healthText.
			default:
				break;
			}

		}
		if(batteryInfo.listener!=null){
			batteryInfo.listener.onBatteryChanged(batteryInfo.voltage, batteryInfo.level, batteryInfo.temperature, batteryInfo.statusText, batteryInfo.healthText);
		}
	}
}

package com.brinedor.helpr.memorymanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Copies ACTION_BATTERY_CHANGED extras into the shared BatteryInfo, then notifies its callback.
 */
class BatteryReceiver extends BroadcastReceiver {
    final BatteryInfo batteryInfo;//电池信息

    BatteryReceiver(BatteryInfo info) {
        batteryInfo = info;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action updates the fields; any other action still reaches the callback below
        // with the previous values.
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            batteryInfo.level = intent.getIntExtra("level", 0);//目前电量级别
            batteryInfo.voltage = intent.getIntExtra("voltage", 0);//电池的电压
            //电池的温度
            batteryInfo.temperature = intent.getIntExtra("temperature", 0);

            //电池的状态信息
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // A status not listed here leaves the previous statusText in place.
            switch (status) {
                case BatteryManager.BATTERY_STATUS_UNKNOWN: // 未知状态
                    batteryInfo.statusText = "未知道状态";
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING: // 充电状态
                    batteryInfo.statusText = "充电状态";
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING: // 放电状态
                    batteryInfo.statusText = "放电状态";
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING: // 未充电
                    batteryInfo.statusText = "未充电";
                    break;
                case BatteryManager.BATTERY_STATUS_FULL: // 充满电
                    batteryInfo.statusText = "充满电";
                    break;
            }

            //电池的健康信息
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Health values not listed here, such as cold or unspecified failure, leave the
            // previous healthText.
            switch (health) {

                case BatteryManager.BATTERY_HEALTH_UNKNOWN: // 未知错误
                    batteryInfo.healthText = "未知错误";
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD: // 状态良好
                    batteryInfo.healthText = "状态良好";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT: // 电池过热
                    batteryInfo.healthText = "电池过热";
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD: // 电池没有电
                    batteryInfo.healthText = "电池没有电";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: // 电池电压过高
                    batteryInfo.healthText = "电池电压过高";
                    break;
            }
        }

        // The callback is optional and runs on every broadcast received, with voltage before level
        // in the argument order.
        if (batteryInfo.listener != null)
            batteryInfo.listener.onBatteryChanged(batteryInfo.voltage, batteryInfo.level, batteryInfo.temperature, batteryInfo.statusText, batteryInfo.healthText);

    }
}

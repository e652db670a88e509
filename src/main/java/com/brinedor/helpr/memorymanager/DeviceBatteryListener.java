/*
 * Battery callback bound to a DeviceModel; DeviceModel installs one on its BatteryInfo after
 * building its item list.
 */
package com.brinedor.helpr.memorymanager;

class DeviceBatteryListener implements BatteryInfo.BatteryListener{
	final DeviceModel model;
	DeviceBatteryListener(DeviceModel model){
		this.model = model;
	}
	@Override
	public void onBatteryChanged(int voltage, int level, double temperature,
			String statusText, String healthText) {

	}

}

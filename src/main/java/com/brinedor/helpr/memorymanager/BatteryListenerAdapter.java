/*
 * Keeps the DeviceModel given at construction and receives battery-change callbacks, whose body
 * ignores every value passed.
 */
package com.brinedor.helpr.memorymanager;

class BatteryListenerAdapter implements BatteryInfo.BatteryListener{
    final DeviceModel deviceModel;

    BatteryListenerAdapter(DeviceModel model) {

        this.deviceModel=model;
    }

    @Override
    public void onBatteryChanged(int batteryScale, int batteryLevel, double batteryTemperature, String batteryTechnology, String batteryHealth)
    {

    }
}

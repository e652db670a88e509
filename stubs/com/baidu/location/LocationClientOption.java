package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption: the settings a client is given.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    /**
     * Only stored; Baidu's SDK repeats fixes at this interval, this never.
     */
    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }
}

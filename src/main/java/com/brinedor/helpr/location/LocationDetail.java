/*
 * Mutable holder for the latest position and place names, filled by BaiduLocationReceiver and
 * returned by LocationManager2.getLocation.
 */
package com.brinedor.helpr.location;

/**
 * 位置详细信息
 * 
 * @brief 位置详细信息
 */
public class LocationDetail {
    public String address;

    public String city;

    public String province;

    public String country;

    public String district;

    /**
     * Starts empty, which getLocation treats as missing and fills from preferences.
     */
    public String cityName = ""; // 城市名称

    public double latitude; // 纬度

    public double longitude; // 经度
    
}

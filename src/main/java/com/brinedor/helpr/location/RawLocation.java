/*
 * Plain holder for a fix's coordinates and address fields, written by BaiduLocationReceiver into
 * LocationManager2.rawLocation.
 */
package com.brinedor.helpr.location;

/**
 * LocationManager返回的位置信息
 * @brief LocationManager返回的位置信息
 * 
 */
public class RawLocation {
	public String address;
	public String city;
	public String province;
	public String district;
	public double latitude;
	public double longitude;
}

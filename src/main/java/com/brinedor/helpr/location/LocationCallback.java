package com.brinedor.helpr.location;

/**
 * LocationManager的回调接口
 * @brief LocationManager的回调接口
 * 
 */
public interface LocationCallback {
	/**
	 * 成功获得了位置信息
	 * @param location 位置信息
	 */
	public void onLocationUpdated(RawLocation location);
	
	/**
	 * 成功地反查询出了城市信息
	 * @param rawLocation 城市信息
	 */
	public void onCityUpdated(RawLocation rawLocation);
	
	/**
	 * 反查询城市发生错误
	 */
	public void onLocationFailed();
}

/*
 * Baidu location listener that copies each reported fix into the owning LocationManager2's
 * rawLocation and locationDetail. It then broadcasts UPDATE_LOCATION_ACTION, stops the location
 * client and saves the cleaned city name under LAST_CITY_KEY. The client is stopped after every
 * result it delivers.
 */
package com.brinedor.helpr.location;

import android.content.Intent;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brinedor.helpr.Utils.PreferenceUtils;

class BaiduLocationReceiver implements BDLocationListener {
	final LocationManager2 manager;
	BaiduLocationReceiver(LocationManager2 manager){
		this.manager = manager;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		System.out.println("badiu_location_return:"+location.getNetworkLocationType());
		// lastLocationTime moves forward only when a network location type is reported, which
		// starts the 120000 ms throttle window in requestLocation; other results still update the
		// fields but leave the next request unthrottled.
		if (location.getNetworkLocationType() != null) {
			manager.lastLocationTime = System.currentTimeMillis();
		}
        
		
		manager.rawLocation.latitude = location.getLatitude();
		manager.rawLocation.longitude = location.getLongitude();
	    manager.rawLocation.city = location.getCity();
	    manager.rawLocation.province = location.getProvince();
	    manager.rawLocation.address = location.getAddrStr();

	    // 填充详细的位置信息
	    manager.locationDetail.address = location.getAddrStr();
	    manager.locationDetail.city = location.getCity();
	    // A city reported as "X市" is stored in cityName as "X"; a null city leaves cityName from
	    // an earlier fix, or its initial empty string.
	    if (manager.locationDetail.city!=null) {
	    	// 剔除地名中“市”
	    	manager.locationDetail.cityName = manager.locationDetail.city.replace("市", "");
		}
	    
	    manager.locationDetail.province = location.getProvince();
	    manager.locationDetail.country = "中国";
	    manager.locationDetail.latitude = location.getLatitude();
	    manager.locationDetail.longitude = location.getLongitude();

	    Log.v("user_baidu_location_info", manager.locationDetail.toString());

		Intent intent = new Intent(LocationManager2.UPDATE_LOCATION_ACTION);
		// The broadcast goes out after both holders are filled, so receivers that read getLocation
		// see the new values.
		manager.context.sendBroadcast(intent);
		
		manager.stopLocation();
		
	        
		// The saved name is what getLocation falls back to when cityName is empty.
		PreferenceUtils.putString(LocationManager2.LAST_CITY_KEY, manager.locationDetail.cityName);
	}
}

/*
 * Singleton wrapper around the Baidu LocationClient. The constructor configures the client for
 * high-accuracy bd09ll fixes with addresses and registers a BaiduLocationReceiver, which writes
 * into rawLocation and locationDetail, broadcasts the update and stops the client. requestLocation
 * starts the client and asks for a fix unless a network-typed fix arrived within the last two
 * minutes. getLocation returns the shared LocationDetail, filling an empty city name from
 * preferences.
 */
package com.brinedor.helpr.location;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.helpr.application.HelprApplication;

/**
 * LocationManager管理类
 * @brief LocationManager管理类
 * 
 */
public class LocationManager2 {
    public static final String TAG = "LocationManager";
    public static final String LAST_CITY_KEY = "LOCATION_LAST_CITY"; // 存储上一次城市名的键名

    public static final String UPDATE_LOCATION_ACTION = "LOCATION_DID_UPDATE_LOCATION_NOTIFICATION";
    public static final String UPDATE_CITY_ACTION = "LOCATION_DID_UPDATE_CITY_NOTIFICATION";
    public static final String UPDATE_LOCATION_FAILED_ACTION = "LOCATION_DID_UPDATE_LOCATION_FAILED_NOTIFICATION";
    public static final String UPDATE_CITY_FAILED_ACTION = "LOCATION_DID_UPDATE_CITY_FAILED_NOTIFICATION";
  

    private static LocationManager2 instance = null;

    /**
     * 120000 ms is two minutes, measured against lastLocationTime, which BaiduLocationReceiver
     * sets.
     */
    private long minInterval = 120000;
    /**
     * Starting at 0 means the first request always passes the throttle check, since the current
     * time is far more than two minutes past the epoch.
     */
    long lastLocationTime = 0;

    Context context;
    /**
     * 当前位置的原始信息
     * 
     * @brief 当前位置的原始信息
     */
    public RawLocation rawLocation;


   
    public LocationClient locationClient = null;

    /**
     * 构造函数
     * 
     * @brief 构造函数
     */
    public LocationManager2() {
        HelprApplication.getInstance();

        this.context = HelprApplication.getContext();
        this.rawLocation = new RawLocation();
        // Both holders exist before the listener is registered, so the receiver always finds them
        // non-null.
        this.locationDetail = new LocationDetail();

        initLocationClient(context);
    }

    /**
     * 获取LocationManager实例
     * 
     * @return
     * @brief 获取LocationManager实例
     */
    public static LocationManager2 getInstance() {
        // Checked again inside the lock so that two threads cannot both construct an instance,
        // each registering its own listener.
        if (instance == null) {
            synchronized (LocationManager2.class) {
                if (instance == null) {
                    instance = new LocationManager2();
                }
            }
        }
        return instance;
    }

    
    /**
     * 获取位置信息
     * 
     * @brief 获取位置信息
     */
    public void requestLocation() {
        long curTime = System.currentTimeMillis();

        // With lastLocationTime 100000 and a call at 150000, the difference of 50000 is under
        // 120000, so the call returns without contacting the client.
        if (curTime - lastLocationTime < minInterval) {
            return;
        }

        if (locationClient != null) {
        
        	// The client is started on each request because the receiver stops it after every
        	// result.
        	locationClient.start();
        	locationClient.requestLocation();
        }
    }
    
    public void stopLocation(){
    	if (locationClient!=null) {
			locationClient.stop();
		}
    }


    /**
     * 获取所有位置相关的信息
     * 
     * @return LocationDetail位置相关的信息
     * @brief 获取所有位置相关的信息
     */
    public LocationDetail getLocation() {
        if (locationDetail != null) {
            if (locationDetail.cityName == null || locationDetail.cityName.length() == 0) {
                // 假如cityName是null或空字符串，尝试一下返回上一次存储的位置的城市信息
                String lastCityName = PreferenceUtils.getString(LAST_CITY_KEY, "");
                // The stored name is copied into locationDetail, so later calls see it even before
                // a new fix arrives.
                if (lastCityName.length() > 0) {
                    locationDetail.cityName = lastCityName;
                }
            }
        }

        return locationDetail;
    }

    /**
     * 位置相关的信息
     * 
     * @brief 位置相关的信息
     */
    LocationDetail locationDetail;

    public void onCoordinatesUpdated(double latitude, double longitude) {
    }

    private void initLocationClient(Context context) {
        locationClient = new LocationClient(context);

        // 设置定位条件
        LocationClientOption option = locationClient.getLocOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度

        // With this span the client reports repeatedly while started, but the receiver stops it
        // after the first result it receives.
        option.setScanSpan(3000);// 设置发起定位请求的间隔时间为3000ms
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        locationClient.setLocOption(option);

        // 注册位置监听函数
        BaiduLocationReceiver listener = new BaiduLocationReceiver(this);
        // The single listener is registered here, from the constructor, and it refers back to this
        // manager for its fields and context.
        locationClient.registerLocationListener(listener);

    }

}

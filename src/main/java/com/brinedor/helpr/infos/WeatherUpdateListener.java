package com.brinedor.helpr.infos;

import android.util.Log;
import android.view.View;

import com.brinedor.helpr.weather.WeatherDataManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 天气数据更新监听
 */
class WeatherUpdateListener implements WeatherDataManager.WeatherListener {
	
	final infosViewPage3 page;
	
	WeatherUpdateListener(infosViewPage3 view) {
		this.page = view;
	}

	@Override
	public void onWeatherLoaded(JSONObject obj) {
		//天气显示
		this.page.showWeatherData(obj);
		//设置界面显示状态
		Log.e("infos", "page3 weather update finished");
		this.page.tempLayout.setVisibility(View.VISIBLE);
		this.page.progressBar.stopProgress();
		this.page.progressBar.setVisibility(View.INVISIBLE);
		
		// The container is shown only on success; onError leaves it as it was.
		this.page.container.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHourlyLoaded(JSONArray obj) {
		
	}

	@Override
	public void onError() {
		Log.e("infos", "page3 weather update failed");
		//设置界面显示状态
		this.page.tempLayout.setVisibility(View.VISIBLE);
		this.page.progressBar.stopProgress();
		this.page.progressBar.setVisibility(View.INVISIBLE);
	}
	

}

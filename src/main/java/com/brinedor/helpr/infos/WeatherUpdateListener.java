/*
 * Reacts to WeatherDataManager results for the third info page. Loaded weather is drawn with
 * updateWeather, then the temperature container is shown and the progress bar is stopped and
 * hidden. A location or weather error does the same cleanup without drawing anything, and hourly
 * data is ignored.
 */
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
		this.page.updateWeather(obj);
		//设置界面显示状态
		Log.e("infos", "page3 weather update finished");
		this.page.tempContainer.setVisibility(View.VISIBLE);
		this.page.progressBar.stopLoading();
		this.page.progressBar.setVisibility(View.INVISIBLE);
		
		// The container is shown only on success; onLocationWeatherError leaves it as it was.
		this.page.pageContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Left empty, so hourly forecasts never reach this page.
	 */
	@Override
	public void onHourlyWeatherLoaded(JSONArray obj) {
		
	}

	@Override
	public void onLocationWeatherError() {
		Log.e("infos", "page3 weather update failed");
		//设置界面显示状态
		this.page.tempContainer.setVisibility(View.VISIBLE);
		this.page.progressBar.stopLoading();
		this.page.progressBar.setVisibility(View.INVISIBLE);
	}
	

}

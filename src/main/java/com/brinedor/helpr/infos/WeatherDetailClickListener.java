/*
 * Hands every click on its view to the weather page's onPm25Clicked, whichever view was clicked.
 */
package com.brinedor.helpr.infos;

import android.view.View;

/**
 * 天气详情点击监听
 */
class WeatherDetailClickListener implements View.OnClickListener {

	final infosViewPage3 page;
	
	WeatherDetailClickListener(infosViewPage3 view) {
		this.page = view;
	}
	
	@Override
	public void onClick(View v) {
		this.page.onPm25Clicked();
	}

}

/*
 * Hands every click on its view to the weather page's onWeatherClicked, whichever view was
 * clicked.
 */
package com.brinedor.helpr.infos;

import android.view.View;

/**
 * 天气点击事件监听
 */
class RefreshWeatherClickListener implements View.OnClickListener {
	
	final infosViewPage3 page;
	
	RefreshWeatherClickListener(infosViewPage3 view) {
		this.page = view;
	}
	
	@Override
	public void onClick(View v) {
		this.page.onWeatherClicked();
	}

}

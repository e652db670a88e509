/*
 * Reads the default display's metrics through the stored context. The context must be an Activity,
 * because both methods cast it to reach the WindowManager. Resolution comes back as
 * "width*height", such as "1080*1920", and density as the densityDpi value, such as "480".
 */
package com.brinedor.helpr.memorymanager;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenInfo {

	private Context context;

	public ScreenInfo(Context context) {
		this.context = context;
	}

	/**
	 * 获取屏幕分辨率
	 *
	 * @return
	 */
	public String getResolution() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int width  = dm.widthPixels;
		int height = dm.heightPixels;
		return width + "*" + height;
	}

	/**
	 * 获取屏幕密度
	 *
	 * @return
	 */

	public String getDensity() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
		.getMetrics(dm);
				
		return String.valueOf(dm.densityDpi);
	}
}

/*
 * Pairs a TextView for a history entry's title with an ImageView for its icon, mirroring a history
 * item's title and icon fields; it only stores the two views.
 */
package com.brinedor.helpr.webbrowser;

import android.widget.ImageView;
import android.widget.TextView;

public class HistoryViewHolder {
	//标题视图
	private TextView titleView;
	//图标视图
	private ImageView iconView;
	public TextView getTitleView() {
		return titleView;
	}
	
	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}
	
	public ImageView getIconView() {
		return iconView;
	}
	
	public void setIconView(ImageView iconView) {
		this.iconView = iconView;
	}
}

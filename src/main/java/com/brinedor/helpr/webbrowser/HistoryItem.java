/*
 * Holds one browsed page's URL, title and favicon. The chrome client fills in the title and icon
 * later by matching URL and calls equals on the URL, so entries in the history list need a
 * non-null one.
 */
package com.brinedor.helpr.webbrowser;

import android.graphics.Bitmap;

public class HistoryItem {
	//地址
	private String url;
	//标题
	private String title;
	//图标
	private Bitmap icon;
	
	public HistoryItem() {
		super();
	}
	
	public HistoryItem(String url, Bitmap icon) {
		super();
		this.url = url;
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

/*
 * Plain data holder for one list entry: an icon, a title, a subtitle, a timestamp and a checked
 * flag, each with a getter and a setter that have no checks or side effects.
 */
package com.brinedor.helpr.merchant;

import android.graphics.drawable.Drawable;

public class BusinessClassItem {
	
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	private Drawable icon;
	
	private String title,subtitle;
	
	private long timestamp;

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Stays false until setChecked is called.
	 */
	private boolean checked;
	
	
	

}

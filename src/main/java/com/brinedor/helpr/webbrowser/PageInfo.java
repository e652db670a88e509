/*
 * Plain holder for a page's label, icon bitmap and link; the two-argument constructor fills only
 * label and icon, so link stays null until setLink is called.
 */
package com.brinedor.helpr.webbrowser;

import android.graphics.Bitmap;

public class PageInfo {
	private String label;
	private Bitmap icon;
	private String link;
	
	public PageInfo() {}
	public PageInfo(String label, Bitmap icon) {
		this.label = label;
		this.icon = icon;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public Bitmap getIcon() {
		return icon;
	}
	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
}

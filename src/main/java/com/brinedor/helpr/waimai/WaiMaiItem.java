package com.brinedor.helpr.waimai;

/**
 * One delivery platform: its name, start page, coverage text and icon. cities is one string
 * matched by substring, not a parsed list.
 */
public class WaiMaiItem {

	public String name;
	public String url;
	public String description;
	public String cities;
	public int iconResId;

}

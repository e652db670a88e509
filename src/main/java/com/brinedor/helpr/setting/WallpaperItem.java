package com.brinedor.helpr.setting;

/**
 * One entry of the home wallpaper list: an asset path pair, or the custom wallpaper's file keys.
 */
public class WallpaperItem {
	public WallpaperSource source;
	public String thumbnail;
	public String image;
}

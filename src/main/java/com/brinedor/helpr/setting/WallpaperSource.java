package com.brinedor.helpr.setting;

/**
 * Where a home wallpaper comes from: a bundled asset or the user's imported photo.
 */
public enum WallpaperSource {
	ASSET, CUSTOM
}

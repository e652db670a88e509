package com.brinedor.helpr.wallpaper;

/**
 * The kind of wallpaper list being browsed; its ordinal is part of the page cache keys.
 */
public enum WallpaperCategory {
	PXAPIHelperPhotoFeatureEditors
}

package com.brinedor.helpr.wallpaper;

import java.io.Serializable;

/**
 * One online wallpaper: its thumbnail and full image URLs and its description. It travels to the
 * pager as an intent extra.
 */
public class WallpaperItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String thumbUrl;
	private String imageUrl;
	private String desc;

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}

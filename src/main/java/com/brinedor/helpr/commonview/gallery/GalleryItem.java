package com.brinedor.helpr.commonview.gallery;

/**
 * One picture of a gallery, by its URL.
 */
public class GalleryItem {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

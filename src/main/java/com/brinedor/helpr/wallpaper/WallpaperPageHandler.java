package com.brinedor.helpr.wallpaper;

import android.util.Log;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class WallpaperPageHandler extends com.loopj.android.http.JsonHttpResponseHandler {
	private final WallpaperCategory type;
	private final int category;
	private final int page;
	private final int pageSize;
	final WallpaperRepository owner;

	WallpaperPageHandler(WallpaperRepository owner, WallpaperCategory type, int category, int page, int pageSize) {
		this.owner = owner;
		this.type = type;
		this.category = category;
		this.page = page;
		this.pageSize = pageSize;
	}

	/**
	 * Acts only on status 200 with a non-empty "data" array. The page is merged even when no
	 * listener is set.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

		if (statusCode == 200 && response != null) {
			// 200请求成功 加入数据
			try {
				JSONArray pageArray = response.getJSONArray("data");
				if (pageArray != null && pageArray.length() > 0) {

					owner.mergePageArray(type, category, page, pageArray);

					if (owner.listener == null) {
						return;
					}
					// The listener receives every cached page for the category in page order, not
					// just this page.
					JSONArray array = owner.getCachedWallpapers(type, category);
					owner.listener.onWallpapersLoaded(type, category, pageSize, page, array);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Failures only log the error body; cache and listener are left alone.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if (errorResponse != null) {
			Log.v("WallprManager", "WallprManagererror:" + errorResponse);
		}
	}
}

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
	 * Acts only on status 200; a non-empty "data" array is merged even when no listener is set.
	 * The listener hears of an empty page too, with that empty array, and of a missing array or a
	 * failed merge with no data.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

		if (statusCode == 200 && response != null) {
			// 200请求成功 加入数据
			try {
				JSONArray pageArray = response.getJSONArray("data");
				JSONArray array = pageArray;
				if (pageArray != null && pageArray.length() > 0) {

					owner.mergePageArray(type, category, page, pageArray);

					// The listener receives every cached page for the category in page order, not
					// just this page.
					array = owner.getCachedWallpapers(type, category);
				}
				if (owner.listener != null) {
					owner.listener.onWallpapersLoaded(type, category, pageSize, page, array);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (owner.listener != null) {
					owner.listener.onWallpapersLoaded(type, category, pageSize, page, null);
				}
			}

		}

	}

	/**
	 * Failures log the error body and leave the cache alone; the listener hears of them with no data.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if (errorResponse != null) {
			Log.v("WallprManager", "WallprManagererror:" + errorResponse);
		}
		if (owner.listener != null) {
			owner.listener.onWallpapersLoaded(type, category, pageSize, page, null);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}
}

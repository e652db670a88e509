/*
 * Keeps one shared wallpaper catalogue: a fixed list of wallpaper items, a page cache of remote
 * wallpaper JSON, and the blurred background bitmap. loadWallpapers builds a listing request and
 * passes the reply to WallpaperPageHandler. That handler calls mergePageArray to store the page
 * under its type and category, then getCachedWallpapers to join every cached page in page order
 * before notifying the listener. Preferences record whether a custom wallpaper exists or is in use
 * and which thumbnail is selected, while image files are read and written through
 * ImageFileManager. release() recycles the bitmaps, cancels requests and drops the singleton, so
 * the next getInstance builds a new one.
 */
package com.brinedor.helpr.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.Utils.image.ImageFileManager;
import com.brinedor.helpr.setting.WallpaperItem;
import com.brinedor.helpr.setting.WallpaperSource;
import com.brinedor.json.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperRepository {
	private final static String LOG_TAG = "WallprManager";
	private static final String BAIDU_IMAGE_URL = "http://image.baidu.com";
	private static final String CUSTOM_THUMB_FILE = "custom_thumbwallpaper.png";
	private static final String CUSTOM_WALLPAPER_FILE = "custom_wallpaper.png";
	private static final String HOME_WALLPAPER_PATH_KEY = "HomeWallPaper_Path";

	/**
	 * WallpaperPageHandler calls this after each reply. wallpapers is the joined list of every
	 * cached page after a non-empty page, the received array when the page is empty, or null on a
	 * failed request or parse error.
	 */
	public interface OnWallpapersLoadedListener {
		public void onWallpapersLoaded(WallpaperCategory type, int category,
				int pageSize, int page, JSONArray wallpapers);
	}

	private static final String BLUR_WALLPAPER_FILE = "blurwallpaper.png";
	private static WallpaperRepository instance = null;

	/**
	 * Package-private so WallpaperPageHandler can reach it. There is one listener at a time,
	 * replaced by setListener; while it is null, pages are still cached but no one is told.
	 */
	OnWallpapersLoadedListener listener;
	private Bitmap blurBitmap, wallpaperBitmap;

	public void setListener(OnWallpapersLoadedListener listener) {
		this.listener = listener;
	}

	/**
	 * The custom item, when present, sits at index 0, and the asset items follow in the order the
	 * constructor adds them.
	 */
	private ArrayList<WallpaperItem> wallpapers = null;
	// 分类名
	private HashMap<String, String> categoryNames = null;
	/**
	 * Keys have the form "typeOrdinal_category", e.g. "1_18", and map to objects whose keys are
	 * page numbers as strings, each holding that page's item array.
	 */
	private JSONObject pageCache = null;
	com.loopj.android.http.AsyncHttpClient httpClient = null;

	/**
	 * getBlurBitmap runs first so the blur bitmap is ready as soon as the instance exists. The
	 * custom item is added only when the haveCustomWallpaper preference is true.
	 */
	private WallpaperRepository() {
		getBlurBitmap();
		wallpapers = new ArrayList<WallpaperItem>();
		WallpaperItem customItem = loadCustomItem();
		if (customItem != null) {
			wallpapers.add(customItem);
		}

		// Each asset item pairs a "_sm" thumbnail with its full image under the wallpapers asset
		// folder.
		WallpaperItem wt1 = new WallpaperItem();
		wt1.source = WallpaperSource.ASSET;
		wt1.thumbnail = "wallpapers/bg1_sm.jpg";
		wt1.image = "wallpapers/bg1.jpg";
		wallpapers.add(wt1);

		WallpaperItem wt21 = new WallpaperItem();
		wt21.source = WallpaperSource.ASSET;
		wt21.thumbnail = "wallpapers/bg2_sm.jpg";
		wt21.image = "wallpapers/bg2.jpg";
		wallpapers.add(wt21);
		WallpaperItem wt2 = new WallpaperItem();
		wt2.source = WallpaperSource.ASSET;
		wt2.thumbnail = "wallpapers/bg4_sm.jpg";
		wt2.image = "wallpapers/bg4.jpg";
		wallpapers.add(wt2);

		WallpaperItem wt3 = new WallpaperItem();
		wt3.source = WallpaperSource.ASSET;
		wt3.thumbnail = "wallpapers/bg6_sm.jpg";
		wt3.image = "wallpapers/bg6.jpg";
		wallpapers.add(wt3);

		WallpaperItem wt4 = new WallpaperItem();
		wt4.source = WallpaperSource.ASSET;
		wt4.thumbnail = "wallpapers/bg7_sm.jpg";
		wt4.image = "wallpapers/bg7.jpg";
		wallpapers.add(wt4);

		WallpaperItem wt5 = new WallpaperItem();
		wt5.source = WallpaperSource.ASSET;
		wt5.thumbnail = "wallpapers/bg8_sm.jpg";
		wt5.image = "wallpapers/bg8.jpg";
		wallpapers.add(wt5);

		WallpaperItem wt6 = new WallpaperItem();
		wt6.source = WallpaperSource.ASSET;
		wt6.thumbnail = "wallpapers/bg9_sm.jpg";
		wt6.image = "wallpapers/bg9.jpg";
		wallpapers.add(wt6);

		WallpaperItem wt7 = new WallpaperItem();
		wt7.source = WallpaperSource.ASSET;
		wt7.thumbnail = "wallpapers/bg11_sm.jpg";
		wt7.image = "wallpapers/bg11.jpg";
		wallpapers.add(wt7);

		WallpaperItem wt8 = new WallpaperItem();
		wt8.source = WallpaperSource.ASSET;
		wt8.thumbnail = "wallpapers/bg12_sm.jpg";
		wt8.image = "wallpapers/bg12.jpg";
		wallpapers.add(wt8);

		WallpaperItem wt9 = new WallpaperItem();
		wt9.source = WallpaperSource.ASSET;
		wt9.thumbnail = "wallpapers/bg13_sm.jpg";
		wt9.image = "wallpapers/bg13.jpg";
		wallpapers.add(wt9);
		WallpaperItem wka1 = new WallpaperItem();
		wka1.source = WallpaperSource.ASSET;
		wka1.thumbnail = "wallpapers/bg14_sm.jpg";
		wka1.image = "wallpapers/bg14.jpg";
		wallpapers.add(wka1);

		WallpaperItem wka2 = new WallpaperItem();
		wka2.source = WallpaperSource.ASSET;
		wka2.thumbnail = "wallpapers/bg15_sm.jpg";
		wka2.image = "wallpapers/bg15.jpg";
		wallpapers.add(wka2);

		WallpaperItem wka3 = new WallpaperItem();
		wka3.source = WallpaperSource.ASSET;
		wka3.thumbnail = "wallpapers/bg16_sm.jpg";
		wka3.image = "wallpapers/bg16.jpg";
		wallpapers.add(wka3);

		WallpaperItem wka4 = new WallpaperItem();
		wka4.source = WallpaperSource.ASSET;
		wka4.thumbnail = "wallpapers/bg17_sm.jpg";
		wka4.image = "wallpapers/bg17.jpg";
		wallpapers.add(wka4);
		WallpaperItem wka5 = new WallpaperItem();
		wka5.source = WallpaperSource.ASSET;
		wka5.thumbnail = "wallpapers/bg18_sm.jpg";
		wka5.image = "wallpapers/bg18.jpg";
		wallpapers.add(wka5);
		WallpaperItem wka6 = new WallpaperItem();
		wka6.source = WallpaperSource.ASSET;
		wka6.thumbnail = "wallpapers/bg19_sm.jpg";
		wka6.image = "wallpapers/bg19.jpg";
		wallpapers.add(wka6);
		WallpaperItem wka7 = new WallpaperItem();
		wka7.source = WallpaperSource.ASSET;
		wka7.thumbnail = "wallpapers/bg20_sm.jpg";
		wka7.image = "wallpapers/bg20.jpg";
		wallpapers.add(wka7);
		WallpaperItem wka8 = new WallpaperItem();
		wka8.source = WallpaperSource.ASSET;
		wka8.thumbnail = "wallpapers/bg21_sm.jpg";
		wka8.image = "wallpapers/bg21.jpg";
		wallpapers.add(wka8);

		WallpaperItem wka9 = new WallpaperItem();
		wka9.source = WallpaperSource.ASSET;
		wka9.thumbnail = "wallpapers/bg22_sm.jpg";
		wka9.image = "wallpapers/bg22.jpg";
		wallpapers.add(wka9);
		httpClient = new com.loopj.android.http.AsyncHttpClient();
		pageCache = new JSONObject();

		// Keys are decimal strings of category ids, looked up the same way by loadWallpapers, and
		// the values are sent as tag2. An id missing from the map gives null, which %s writes as
		// "null".
		categoryNames = new HashMap<String, String>();
		categoryNames.put(String.format("%d", 0), "全部");
		categoryNames.put(String.format("%d", 18), "风景");
		categoryNames.put(String.format("%d", 4), "美女");
		categoryNames.put(String.format("%d", 1), "明星");
		categoryNames.put(String.format("%d", 10), "创意");
		categoryNames.put(String.format("%d", 26), "名车");
		categoryNames.put(String.format("%d", 2), "影视");
		categoryNames.put(String.format("%d", 19), "游戏");
		categoryNames.put(String.format("%d", 24), "动漫");
	}

	/**
	 * The second check inside the class lock stops a thread that waited on the lock from building
	 * another instance.
	 */
	public static WallpaperRepository getInstance() {
		if (instance == null) {
			synchronized (WallpaperRepository.class) {
				if (instance == null) {
					instance = new WallpaperRepository();
				}
			}
		}
		return instance;
	}

	/**
	 * After this, getInstance makes a new repository that re-reads preferences and reloads the
	 * blur bitmap. Bitmaps handed out earlier by getBlurBitmap are recycled here, so callers must
	 * not draw them afterwards.
	 */
	public static void release() {
		if (instance != null) {
			if (instance.blurBitmap != null && !instance.blurBitmap.isRecycled()) {
				instance.blurBitmap.recycle();
				instance.blurBitmap = null;
			}

			if (instance.wallpaperBitmap != null && !instance.wallpaperBitmap.isRecycled()) {
				instance.wallpaperBitmap.recycle();
				instance.wallpaperBitmap = null;
			}

			if (instance.wallpapers != null) {
				instance.wallpapers.clear();
			}

			// Requests are cancelled before the cache is set to null, so a late reply does not try
			// to merge into a null pageCache.
			instance.cancelRequests();

			instance.wallpapers = null;
			instance.categoryNames = null;
			instance.pageCache = null;
			instance = null;
		}
	}

	public void cancelRequests() {
		if (httpClient != null) {
			httpClient.cancelAllRequests(true);
		}
	}

	/**
	 * pn is an item offset, not a page number: page 2 with pageSize 30 sends pn=60 and rn=30.
	 * Width and height are fixed at 1920x1200.
	 */
	public void loadWallpapers(final WallpaperCategory type, int category, int pageSize, final int page) {
		String categoryName = categoryNames.get(String.format("%d", category));

		String url = BAIDU_IMAGE_URL
				+ String.format("/channel/listjson?pn=%d&rn=%d&tag1=%s&tag2=%s&tag3=%s&width=%d&height=%d&ic=0&ie=utf8&oe=utf-8&image_id=&fr=channel&app=img.browse.channel.wallpaper", page
						* pageSize, pageSize, "壁纸", categoryName, "", 1920, 1200);
		// Each new load cancels the one before it, so only the latest request's handler is
		// expected to report. The client is created again if it was null.
		if (httpClient == null) {
			httpClient = new com.loopj.android.http.AsyncHttpClient();
		} else {
			httpClient.cancelAllRequests(true);
		}
		httpClient.get(url, null, new WallpaperPageHandler(this, type, category, page, pageSize));
	}

	/**
	 * Returns the cache's own page array after appending to it. WallpaperPageHandler ignores this
	 * result and reads the joined list instead. Merging the same page twice adds its items again,
	 * because they are appended to the existing array.
	 */
	JSONArray mergePageArray(WallpaperCategory type, int category, int page, JSONArray array) {

		String key = String.format("%d_%d", type.ordinal(), category);
		JSONObject categoryCache = JsonUtils.getJSONObject(pageCache, key);
		if (categoryCache == null) {
			categoryCache = new JSONObject();
			try {
				pageCache.put(key, categoryCache);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String pageKey = String.format("%d", page);
		JSONArray pageArray = null;
		// A new page gets an empty array that is put into the cache first, so appendAll fills the
		// cached array directly.
		if (!categoryCache.has(pageKey)) {
			pageArray = new JSONArray();
			try {
				categoryCache.put(pageKey, pageArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			pageArray = JsonUtils.getJSONArray(categoryCache, pageKey);
			prepareArray(pageArray);
		}

		return appendAll(pageArray, array);
	}

	private void prepareArray(JSONArray pageArray) {
		if (pageArray == null) {
			return;
		}
		JSONArray tmpArray = new JSONArray();
	}

	/**
	 * Copies each element of addedArray into mainArray in order and returns mainArray itself. An
	 * element that is not an object throws JSONException inside getJSONObject, which is logged and
	 * skipped.
	 */
	private JSONArray appendAll(JSONArray mainArray, JSONArray addedArray) {
		if (mainArray == null && addedArray == null) {
			return mainArray;
		}

		for (int i = 0; i < addedArray.length(); i++) {

			try {
				JSONObject item = addedArray.getJSONObject(i);
				if (item != null) {
					mainArray.put(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mainArray;
	}

	/**
	 * Sorts page keys by number, so "10" comes after "9" instead of after "1" as in string order.
	 */
	private final class PageKeyComparator implements Comparator<String> {

		@Override
		public int compare(String lhs, String rhs) {

			return Integer.parseInt(lhs) - Integer.parseInt(rhs);
		}
	}

	/**
	 * Builds a new flat array on each call from pages sorted by number; cached pages "0", "2", "1"
	 * give the items of 0, then 1, then 2. Returns null when nothing is cached for the pair.
	 */
	public JSONArray getCachedWallpapers(WallpaperCategory type, int category) {
		String key = String.format("%d_%d", type.ordinal(), category);
		JSONObject categoryCache = JsonUtils.getJSONObject(pageCache, key);
		if (categoryCache != null) {

			ArrayList<String> pageKeys = new ArrayList<String>();
			Iterator<String> iter = categoryCache.keys();
			while (iter.hasNext()) {
				Object tmpKey = iter.next();
				if (tmpKey != null && tmpKey instanceof String) {
					pageKeys.add((String) tmpKey);
				}
			}
			// 排序
			Collections.sort(pageKeys, new PageKeyComparator());
			JSONArray wallpaperArray = new JSONArray();
			for (int i = 0; i < pageKeys.size(); i++) {
				String pageKey = pageKeys.get(i);
				JSONArray pageArray = null;
				try {
					pageArray = categoryCache.getJSONArray(pageKey);
					Log.v(LOG_TAG, "WallprManagerpageKey:" + pageKey);
					Log.v(LOG_TAG, "WallprManagerpageArray:" + pageArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (pageArray != null) {
					appendAll(wallpaperArray, pageArray);
				}
			}
			return wallpaperArray;
		}
		return null;
	}

	/**
	 * Static, so no instance is needed. An IOException from the system is only logged, and no
	 * toast is shown in that case.
	 */
	public static void setAsWallpaper(Context context, Bitmap bitmap) {

		WallpaperManager mWallManager = WallpaperManager.getInstance(context);
		try {
			mWallManager.setBitmap(bitmap);
			Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prefers the saved blurred file and falls back to the bundled asset. The result stays in the
	 * field until setBlurBitmap or release.
	 */
	public Bitmap getBlurBitmap() {
		if (blurBitmap == null) {
			Bitmap bitmap = ImageFileManager.getInstance().loadBitmap(BLUR_WALLPAPER_FILE);
			blurBitmap = (bitmap == null) ? DensityUtils.decodeBitmap("wallpapers/blurwallpaper.png") : bitmap;
		}
		return blurBitmap;
	}

	public Bitmap getCustomThumbnail() {
		return ImageFileManager.getInstance().loadBitmap(CUSTOM_THUMB_FILE);
	}

	public void saveCustomThumbnail(Bitmap bitmap) {
		ImageFileManager.getInstance().saveBitmap(CUSTOM_THUMB_FILE, bitmap);
	}

	/**
	 * @Title: getHomeWallpaper
	 * @Description:获取当前主屏幕壁纸
	 */
	public Bitmap getHomeWallpaper() {

		Bitmap bitmap = null;
		// The saved custom file is used when useCustomWallpaper is set; otherwise this reads the
		// path written by setHomeWallpaperPath under the same key.
		if (!PreferenceUtils.getBoolean("useCustomWallpaper", false)) {
			String wallpaperPath = PreferenceUtils.getString("HomeWallPaper_Path", null);
			if (wallpaperPath != null) {
				bitmap = DensityUtils.decodeBitmap(wallpaperPath);
			}
		} else {
			bitmap = ImageFileManager.getInstance().loadBitmap(CUSTOM_WALLPAPER_FILE);
		}

		// A missing or undecodable image falls back to the bg22 asset. The selected-thumbnail
		// preference is reset to bg22's thumbnail so the stored selection matches what is
		// returned.
		if (bitmap == null) {
			bitmap = DensityUtils.decodeBitmap("wallpapers/bg22.jpg");
			PreferenceUtils.putString("selectedWallpaperThumburl", "wallpapers/bg22_sm.jpg");
		}
		return bitmap;
	}

	public void setHomeWallpaperPath(String path) {
		PreferenceUtils.putString(HOME_WALLPAPER_PATH_KEY, path);
	}

	/**
	 * Recycles the old bitmap before replacing it. The new bitmap is also written to file so that
	 * getBlurBitmap can load it after a release.
	 */
	public void setBlurBitmap(Bitmap bitmap) {
		if (blurBitmap != null && !blurBitmap.isRecycled()) {
			blurBitmap.recycle();
			blurBitmap = null;
		}
		blurBitmap = bitmap;
		saveBlurBitmap(blurBitmap);
	}

	/**
	 * Returns the file path that ImageFileManager gives for the key.
	 */
	public String getCachedString(String key) {
		return ImageFileManager.getInstance().getFilePath(key);
	}

	/**
	 * @Title: saveBlurBitmap
	 * @Description: 保存模糊后的背景图
	 * @param bitmap
	 */
	private void saveBlurBitmap(Bitmap bitmap) {
		ImageFileManager.getInstance().saveBitmap(BLUR_WALLPAPER_FILE, bitmap);
	}

	/**
	 * Writes only the file and the in-use flag; the list entry is added by addCustomWallpaper.
	 */
	public void saveCustomWallpaper(Bitmap bitmap) {
		ImageFileManager.getInstance().saveBitmap(CUSTOM_WALLPAPER_FILE, bitmap);
		PreferenceUtils.putBoolean("useCustomWallpaper", true);
	}

	public ArrayList<WallpaperItem> getWallpapers() {
		return wallpapers;
	}

	/**
	 * Removes the first existing custom entry, then puts the new one at the front. The three
	 * preferences let loadCustomItem restore the entry on the next construction.
	 */
	public void addCustomWallpaper() {

		WallpaperItem customItem = new WallpaperItem();
		customItem.source = WallpaperSource.CUSTOM;
		customItem.thumbnail = CUSTOM_THUMB_FILE;
		customItem.image = CUSTOM_WALLPAPER_FILE;

		for (int i = 0; i < wallpapers.size(); i++) {
			if (wallpapers.get(i).source == WallpaperSource.CUSTOM) {
				wallpapers.remove(i);
				break;
			}
		}
		wallpapers.add(0, customItem);

		PreferenceUtils.putBoolean("haveCustomWallpaper", true);
		PreferenceUtils.putBoolean("useCustomWallpaper", true);
		PreferenceUtils.putString("selectedWallpaperThumburl", customItem.thumbnail);
	}

	/**
	 * @Title: loadCustomItem
	 * @Description: 获取自定义壁纸monitorItem
	 * @return WallpaperItem
	 */
	private WallpaperItem loadCustomItem() {
		// The item holds only file names; the bitmaps are loaded later from those files.
		WallpaperItem monitorItem = null;
		boolean haveCustomMonitor = PreferenceUtils.getBoolean("haveCustomWallpaper", false);

		if (haveCustomMonitor) {
			monitorItem = new WallpaperItem();
			monitorItem.source = WallpaperSource.CUSTOM;
			monitorItem.thumbnail = CUSTOM_THUMB_FILE;
			monitorItem.image = CUSTOM_WALLPAPER_FILE;
		}
		return monitorItem;
	}

	/**
	 * Returns an empty string when no thumbnail has been saved.
	 */
	public String getSelectedWallpaperThumb() {
		return PreferenceUtils.getString("selectedWallpaperThumburl", "");
	}

}

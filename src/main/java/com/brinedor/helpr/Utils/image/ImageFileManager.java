/*
 * Saves and loads bitmaps in a disk cache directory named "WallPaper", choosing the PNG or JPEG
 * codec from the key's extension. The private constructor creates the cache once and keeps it in a
 * static field, and getInstance creates that single instance on first use. saveBitmap and
 * loadBitmap apply the same extension rule, so a key written as PNG is read back with the PNG
 * codec.
 */
package com.brinedor.helpr.Utils.image;

import android.graphics.Bitmap;
import android.util.Log;

import com.helpr.application.HelprApplication;

public class ImageFileManager {
	private static String TAG = "FileManager";
	private static ImageFileManager instance;
	private static DiskCache diskCache;

	public static ImageFileManager getInstance() {
		if (instance == null) {
			instance = new ImageFileManager();
		}
		return instance;
	}

	private ImageFileManager() {
		if (diskCache == null) {
			diskCache = new DiskCache(HelprApplication.getContext(), "WallPaper");
		}
	}

	public void saveBitmap(String key, Bitmap bitmap) {
		  // A key with no extension, or one ending in a dot, falls back to "jpg" in getExtension
		  // and so uses the JPEG codec; "photo.Png" matches case-insensitively and uses PNG.
		  boolean isPNGFormat = getExtension(key).equalsIgnoreCase("png")
				|| getExtension(key).equalsIgnoreCase("PNG");
		  if (diskCache!=null) {
			  if (isPNGFormat) {
					diskCache.put(key, bitmap, new PngBitmapCodec());
			} else {
				diskCache.put(key, bitmap, new JpegBitmapCodec());
			}
		}
	}

	public String getFilePath(String filename) {
		String path = null;
		if (diskCache != null) {
			String diskCacheDir = diskCache.getDirectory();
			// The path is joined from the cache directory and the name without checking that the
			// file exists; it is null only when there is no cache.
			path = diskCacheDir + "/" + filename;
		}
		return path;
	}
	/**
	 * 加载磁盘上的Bitmap
	 */
	public Bitmap loadBitmap(String key) { 
		Log.v(TAG, TAG+"filename : " + key);
		Bitmap bitmap = null;
		if (diskCache != null) {
			boolean isPNGFormat = getExtension(key).equalsIgnoreCase("png")
					|| getExtension(key).equalsIgnoreCase("PNG");

			if (isPNGFormat) {
				bitmap = (Bitmap) diskCache.get(key, new PngBitmapCodec());
			} else {
				bitmap =  (Bitmap) diskCache.get(key, new JpegBitmapCodec());
			}
		}
		return bitmap;
	}
	
	/**
	 * 删除磁盘上的Bitmap文件
	 */
	public void removeBitmap(String filename) {
		if (diskCache != null) {
			diskCache.remove(filename);
		}
	}

	public String getExtension(String uri) {
		String extension = "jpg";
		if (uri != null && uri.length() > 0) {
			int dotPos = uri.lastIndexOf('.');
			// The bounds test rejects keys without a dot (dotPos is -1) and keys ending in a dot;
			// for "a/b.png" dotPos is 3 and the result is "png".
			if (0 <= dotPos && dotPos < uri.length() - 1) {
				extension = uri.substring(dotPos + 1);
			}
		}
		return extension;
	}
}

/*
 * A singleton writes bitmaps or raw bytes into a hidden ".tmp" folder under external storage and
 * remembers each saved name's file path in pathMap. Later lookups by that same name (hasImage,
 * loadBitmap, loadBitmapWithOptions, deleteImage, clearAll) resolve through that map. saveAllAsync
 * records paths first, then hands the bitmaps to an ImageSaveTask, whose callbacks post messages
 * to the caller's Handler. The static helpers write to the same folder but never touch pathMap.
 */
package com.brinedor.helpr.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageKeeper implements ImageSaveTask.ImageSaveListener {

	/**
	 * Maps a caller-given name to "<cacheDir>/<name>". Entries are added by saveAllAsync,
	 * saveImage and saveJpeg, and clearAll empties the map.
	 */
	private HashMap<String, String> pathMap = new HashMap<String, String>();
	private static ImageKeeper instance;
	private File cacheDir = new File(Environment.getExternalStorageDirectory()
			.getPath() + "/" + ".tmp" + "/");
	/**
	 * Holds the Handler from the latest saveAllAsync call. onFinish and onSaved both post to it
	 * with what = 0.
	 */
	private Handler handler;

	/**
	 * mkdir creates only the last folder level, and its result is not checked.
	 */
	private ImageKeeper() {
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}
	}

	public static ImageKeeper getInstance() {
		if(instance == null){
			instance = new ImageKeeper();
		}
		return instance;
	}

	/**
	 * 取到存储镜像图片的文件夹。
	 */
	public static String getCacheDirPath() {
		// Static, so it works without an instance. It rebuilds the same path as the cacheDir
		// field.
		File cacheDir = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/" + ".tmp" + "/");

		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}

		return cacheDir.getAbsolutePath();
	}

	/**
	 * 判定是否存在指定图像
	 * 
	 * @param imageKey
	 */
	public boolean hasImage(String imageKey) {
		// Only checks whether a path was recorded, not whether the file exists on disk.
		String imagePath = pathMap.get(imageKey);
		return imagePath != null;

	}

	/**
	 * 在内存中 Map的键为名字，值为bitmap，名字不能有冲突，此方法保存所有的图片
	 * 然后将文件在sd卡中的路径存下来，以便于读取
	 * 
	 * @param imageMap
	 * @param handler
	 */
	public void saveAllAsync(HashMap<String, Bitmap> imageMap, Handler handler) {
		this.handler = handler;

		HashMap<String, Bitmap> tmpMap = new HashMap<String, Bitmap>(
				imageMap.size());

		// 生成存入文件的路径
		String name, imgPath;
		Bitmap bmp;
		// For example, key "a.png" becomes the task key "<cacheDir>/a.png". Because pathMap is
		// filled before the task runs, hasImage already returns true while the file is still being
		// written.
		for (String key : imageMap.keySet()) {
			bmp = imageMap.get(key);
			name = key;
			imgPath = cacheDir.getAbsolutePath() + "/" + name;
			// Map的键变化为文件路径，值保持原样，方便传送给任务
			tmpMap.put(imgPath, bmp);

			// 保存新路径到Map中
			pathMap.put(name, imgPath);
		}

		// 创建任务
		ImageSaveTask task = new ImageSaveTask();
		// 设置回调
		task.setListener(this);
		// 设置需要存储的bitmap文件
		task.setImages(tmpMap);
		// 执行
		task.execute(tmpMap);
	}

	public void saveImage(String name, Bitmap pic) throws IOException {
		String path = cacheDir.getAbsolutePath() + "/" + name;
		// FileOutputStream truncates any existing file at that path, so saving the same name again
		// replaces it.
		FileOutputStream fos = new FileOutputStream(path);
		try {
			pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
			pathMap.put(name, path);

			fos.flush();
		} finally {
			fos.close();
		}

		Log.v("Imagekeeper", path + " has write successfully");

	}
	
	public void saveJpeg(String name, Bitmap pic) throws IOException {
		String path = cacheDir.getAbsolutePath() + "/" + name;
		FileOutputStream fos = new FileOutputStream(path);
		try {
			pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			fos.flush();
		} finally {
			fos.close();
		}
		
		pathMap.put(name, path);
	}
	
	/**
	 * Returns the written path but does not register it, so loadBitmap and hasImage cannot find it
	 * by name.
	 */
	public static String saveToTempPng(String name, Bitmap pic) throws IOException{
		String path = getCacheDirPath() + "/" + name;
		FileOutputStream fos = new FileOutputStream(path);
		try {
			pic.compress(Bitmap.CompressFormat.PNG, 100, fos);

			fos.flush();
		} finally {
			fos.close();
		}

		Log.v("Imagekeeper", path + " has write successfully");
		
		return path;
	}
	
	public static String saveToTempJpeg(String name, Bitmap pic) throws IOException{
		String path = getCacheDirPath() + "/" + name;
		FileOutputStream fos = new FileOutputStream(path);
		try {
			pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);

			fos.flush();
		} finally {
			fos.close();
		}

		Log.v("Imagekeeper", path + " has write successfully");
		return path;
	}
	
	/**
	 * Builds the path only. It neither checks the file nor records it.
	 */
	public String resolvePath(String name){
		return cacheDir.getAbsolutePath() + "/" + name;
	}
	
	public static String saveBytesToTemp(String name, byte[] bytes) throws IOException{
		String path = getCacheDirPath() + "/" + name;
		FileOutputStream fos = new FileOutputStream(path);
		try {
			fos.write(bytes);

			fos.flush();
		} finally {
			fos.close();
		}

		Log.v("Imagekeeper", path + " has write successfully");
		return path;
	}
	

	public Bitmap loadBitmap(String imageKey) {
		String imagePath = pathMap.get(imageKey);
		if (imagePath == null)
			return null;

		BitmapFactory.Options opt = new BitmapFactory.Options();
		
		// Decodes at the file's own pixel size, with no density scaling.
		opt.inScaled = false;
		return BitmapFactory.decodeFile(imagePath, opt);
	}
	
	public Bitmap loadBitmapWithOptions(String imageKey, BitmapFactory.Options options){
		String imagePath = pathMap.get(imageKey);
		if (imagePath == null)
			return null;
		
		return BitmapFactory.decodeFile(imagePath, options);
	}

	public void deleteImage(String imageKey) {
		String imagePath = pathMap.get(imageKey);
		if (imagePath == null)
			return;

		File file = new File(imagePath);
		if (file.exists()) {
			file.delete();
		}
	}

	public void clearAll() {
		String imagePath;
	
		for(Map.Entry<String, String> entry : pathMap.entrySet()){
			imagePath = entry.getValue();
			if (imagePath == null)
				return;
	
			File file = new File(imagePath);
			if (file.exists()) {
				file.delete();
			}
		}
		
		pathMap.clear();
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {
		if (handler != null) {
			// Shares what = 0 with onSaved, so a receiver tells them apart by obj: null here, the
			// list of saved paths there.
			Message msg = Message.obtain(handler, 0, null);
			handler.sendMessage(msg);
		}

	}

	@Override
	public void onSaved(ArrayList<String> paths) {
		if (handler != null) {
			Message msg = Message.obtain(handler, 0, paths);
			handler.sendMessage(msg);
		}
	}

}

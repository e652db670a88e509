package com.brinedor.helpr.Utils.image;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A directory of the app's files where each value is stored in a file named after its key.
 */
public class DiskCache {
	private final File directory;

	public DiskCache(Context context, String dirName) {
		directory = new File(context.getFilesDir(), dirName);
		directory.mkdirs();
	}

	public String getDirectory() {
		return directory.getAbsolutePath();
	}

	public void put(String key, Object value, ImageCodec codec) {
		if (value == null) {
			return;
		}
		try {
			OutputStream out = new FileOutputStream(new File(directory, key));
			try {
				codec.encode(out, value);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The value stored under the key, or null when there is none. */
	public Object get(String key, ImageCodec codec) {
		File file = new File(directory, key);
		if (!file.exists()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				return codec.decode(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void remove(String key) {
		new File(directory, key).delete();
	}
}

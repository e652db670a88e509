/*
 * Reads and writes the whole note list at once, as one JSON array of objects with content, date,
 * bgResId and petResId, stored as UTF-8 in the app's private files directory. loadNotes turns the
 * file back into NoteItems, and saveNotes overwrites the file with the list it is given. Neither
 * method throws. Read, write and JSON failures are printed, and loadNotes then returns the notes
 * it had parsed before the failure, which is an empty list when reading failed.
 */
package com.brinedor.helpr.notepad;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Keeps the note list, oldest first, as JSON in the app's file "notepad.json".
 */
public class NotePadStorage {
	private static final String FILE_NAME = "notepad.json";

	/**
	 * The saved notes, or an empty list when there are none. A note saved without a background
	 * takes the selected one.
	 */
	public static ArrayList<NoteItem> loadNotes(Context context, NoteItem selectedBackground) {
		ArrayList<NoteItem> notes = new ArrayList<NoteItem>();
		File file = new File(context.getFilesDir(), FILE_NAME);
		if (!file.exists()) {
			return notes;
		}
		try {
			InputStream in = new FileInputStream(file);
			// The buffer is sized from the file length, and the loop keeps reading because one
			// read may return fewer bytes than asked; a negative count means end of stream and
			// stops it.
			byte[] bytes = new byte[(int) file.length()];
			try {
				int read = 0;
				while (read < bytes.length) {
					int n = in.read(bytes, read, bytes.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
			} finally {
				in.close();
			}
			JSONArray array = new JSONArray(new String(bytes, "UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				NoteItem note = new NoteItem();
				note.content = json.optString("content");
				note.date = json.optString("date");
				// optInt falls back to the selected background only when the key is missing or not
				// a number, so notes written by saveNotes keep their own drawables.
				note.bgResId = json.optInt("bgResId", selectedBackground.bgResId);
				note.petResId = json.optInt("petResId", selectedBackground.petResId);
				notes.add(note);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return notes;
	}

	public static void saveNotes(Context context, ArrayList<NoteItem> notes) {
		JSONArray array = new JSONArray();
		try {
			for (NoteItem note : notes) {
				JSONObject json = new JSONObject();
				json.put("content", note.content);
				json.put("date", note.date);
				json.put("bgResId", note.bgResId);
				json.put("petResId", note.petResId);
				array.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// FileOutputStream truncates the file, so the list passed in replaces what was stored;
			// if a put failed above, the array written holds only the notes added before the
			// failure.
			OutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME));
			try {
				out.write(array.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

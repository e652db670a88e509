package com.brinedor.helpr.notepad;

import com.brinedor.helpr.R;

import java.util.ArrayList;

/**
 * The note background presets, each a background with its pet. Every instance holds fresh
 * NoteItems, so a caller may write into the one it takes.
 */
public class BackgroundRepository {
	private static final int[] BACKGROUNDS = { R.drawable.notepad_bg_1, R.drawable.notepad_bg_2,
			R.drawable.notepad_bg_3, R.drawable.notepad_bg_4 };
	private static final int[] PETS = { R.drawable.notepad_pet_1, R.drawable.notepad_pet_2,
			R.drawable.notepad_pet_3, R.drawable.notepad_pet_4 };

	public ArrayList<NoteItem> items = new ArrayList<NoteItem>();

	public BackgroundRepository() {
		for (int i = 0; i < BACKGROUNDS.length; i++) {
			NoteItem item = new NoteItem();
			item.bgResId = BACKGROUNDS[i];
			item.petResId = PETS[i];
			items.add(item);
		}
	}
}

package com.brinedor.helpr.notepad;

import android.graphics.Color;
import android.view.View;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.PopupMenu;

import java.util.ArrayList;
import java.util.HashMap;

class DeleteClickListener implements View.OnClickListener {
	final NotePadAddFragment fragment;

	DeleteClickListener(NotePadAddFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Only one delete menu at a time: it is built only while deletePopup is null, and it is
		// cleared again on selection, on dismiss and in onPause.
		if (this.fragment.activity != null && this.fragment.deletePopup == null) {
			ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> item = new HashMap<String, Object>();
			// The menu holds a single entry, titled in red.
			item.put(PopupMenu.KEY_TITLE, this.fragment.activity.getResources().getString(R.string.notepad_delete));
			item.put(PopupMenu.KEY_COLOR, Color.RED);
			items.add(item);
			this.fragment.deletePopup = new PopupMenu(this.fragment.activity, items);
			this.fragment.deletePopup.setOnItemClickListener(new DeletePopupListener(this));
		}

	}
}

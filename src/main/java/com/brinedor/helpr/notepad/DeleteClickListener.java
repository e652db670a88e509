package com.brinedor.helpr.notepad;

import android.graphics.Color;
import android.view.View;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.BottomAlertDialog;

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
		// Only one delete menu at a time: it is built only while progressDialog is null, and it is
		// cleared again on selection, on cancel and in onPause.
		if (this.fragment.activity != null && this.fragment.progressDialog == null) {
			ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> item = new HashMap<String, Object>();
			// The menu holds a single entry, titled in red.
			item.put(BottomAlertDialog.KEY_NAME, this.fragment.activity.getResources().getString(R.string.notepad_delete));
			item.put(BottomAlertDialog.KEY_TEXT_COLOR, Color.RED);
			items.add(item);
			this.fragment.progressDialog = new BottomAlertDialog(this.fragment.activity, items);
			this.fragment.progressDialog.setListener(new DeleteConfirmCallback(this));
		}

	}
}

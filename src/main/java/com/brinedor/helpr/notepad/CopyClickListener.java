/*
 * Copies the text currently in the add fragment's content editor to the system clipboard and shows
 * a short toast, doing nothing when the fragment has no activity.
 */
package com.brinedor.helpr.notepad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {
	final NotePadAddFragment fragment;

	CopyClickListener(NotePadAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (this.fragment.activity != null) {
			try {
				String content = this.fragment.contentEdit.getText().toString();
				ClipboardManager clipboard = (ClipboardManager)this.fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE);
				// The same text serves as both the clip label and the clip content.
				clipboard.setPrimaryClip(ClipData.newPlainText(content, content));
				Toast.makeText(this.fragment.activity, "内容已经复制到剪贴板中", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}

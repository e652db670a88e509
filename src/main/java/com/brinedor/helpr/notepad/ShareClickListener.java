/*
 * A tap on the share button opens a bottom dialog with three rows and keeps it in the fragment's
 * progressDialog field. While that field is non-null, further taps open nothing. Picking a row
 * first closes and clears the dialog. Row 2 then hands over to CopyClickListener, and rows 0 and 1
 * send the edit text through WeChatShareAssistant, showing a toast instead when WeChat is not
 * installed.
 */
package com.brinedor.helpr.notepad;

import android.view.View;
import android.widget.Toast;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.share.WeChatShareAssistant;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The share button: offers the note's text to a WeChat chat (row 0), to Moments (row 1), or to the
 * clipboard (row 2).
 */
class ShareClickListener implements View.OnClickListener, BottomAlertDialog.BottomDialogListener {
	final NotePadAddFragment fragment;

	ShareClickListener(NotePadAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Without an activity there is nothing to build the dialog on, and a non-null
		// progressDialog means one is already open.
		if (fragment.activity != null && fragment.progressDialog == null) {
			ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
			int[] names = { R.string.notepad_share_wechat, R.string.notepad_share_moment, R.string.notepad_copy };
			for (int name : names) {
				HashMap<String, Object> item = new HashMap<String, Object>();
				item.put(BottomAlertDialog.KEY_NAME, fragment.activity.getResources().getString(name));
				items.add(item);
			}
			fragment.progressDialog = new BottomAlertDialog(fragment.activity, items);
			fragment.progressDialog.setListener(this);
		}
	}

	@Override
	public void onItemClick(int index) {
		onCancel();
		String content = fragment.contentEdit.getText().toString();
		if (index == 2) {
			new CopyClickListener(fragment).onClick(null);
			return;
		}
		WeChatShareAssistant assistant = new WeChatShareAssistant(fragment.activity);
		if (!assistant.isWeChatInstalled()) {
			Toast.makeText(fragment.activity, R.string.shareWechatNotInstall, Toast.LENGTH_SHORT).show();
			return;
		}
		// Only indexes 0 and 1 reach this line: index 1 passes true for Moments, and index 0
		// passes false for a chat.
		assistant.shareTextWithScene(content, index == 1);
	}

	@Override
	public void onCancel() {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
			fragment.progressDialog = null;
		}
	}
}

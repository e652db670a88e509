/*
 * Starts an ID-card search from the soft keyboard: when the editor reports the search action, the
 * text of the activity's idCardInput goes to searchIdCard.
 */
package com.brinedor.helpr.idcard;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘搜索事件
 */
class IdCardEditorActionListener implements TextView.OnEditorActionListener {

	final IdCardMainActivity activity;
	
	IdCardEditorActionListener(IdCardMainActivity idcardMain) {
		this.activity = idcardMain;
	}
	
	@Override
	public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			this.activity.searchIdCard(this.activity.idCardInput.getText().toString());//执行查询
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}

}

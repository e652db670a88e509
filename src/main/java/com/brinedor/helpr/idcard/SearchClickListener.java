/*
 * Runs an ID-card search with the text of the activity's numberEdit when clicked, and logs a
 * Flurry event for each search it starts; a null text is skipped.
 */
package com.brinedor.helpr.idcard;

import android.view.View;

import com.flurry.android.FlurryAgent;

/**
 * 查询点击事件的监听
 */
class SearchClickListener implements View.OnClickListener {
	
	final IdCardMainActivity activity;
	
	SearchClickListener(IdCardMainActivity idcardMain) {
		this.activity = idcardMain;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.numberEdit.getText() != null) {
			this.activity.searchIdCard(this.activity.numberEdit.getText().toString());
			FlurryAgent.logEvent("HelprSearch_IdCard身份证查询");
		}
	}

}

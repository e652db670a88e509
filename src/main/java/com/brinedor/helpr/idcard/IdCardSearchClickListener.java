/*
 * Button handler that passes the raw input text to searchIdCard, which trims it, and logs an
 * analytics event whether or not a request is actually sent.
 */
package com.brinedor.helpr.idcard;

import android.view.View;

import com.flurry.android.FlurryAgent;

class IdCardSearchClickListener implements View.OnClickListener{
	final IdCardMainActivity activity;
	
	IdCardSearchClickListener(IdCardMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		if(activity.idCardInput.getText() != null){
			activity.searchIdCard(activity.idCardInput.getText().toString());
			FlurryAgent.logEvent("HelprSearch_IdCard身份证查询");
		}

	}

}

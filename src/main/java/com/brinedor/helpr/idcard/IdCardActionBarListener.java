/*
 * Action-bar handler for the ID-card screen: back hides the soft keyboard first and then finishes
 * the activity, and the action button's handler is empty.
 */
package com.brinedor.helpr.idcard;

import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.commonview.TopActiveBarView;

class IdCardActionBarListener implements TopActiveBarView.ActionBarListener{
	
	final IdCardMainActivity activity;
	
	IdCardActionBarListener(IdCardMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onBackClick() {
		DensityUtils.hideSoftInput(activity);
		activity.finish();			
	}

	@Override
	public void onActionClick() {
		
	}
	
}

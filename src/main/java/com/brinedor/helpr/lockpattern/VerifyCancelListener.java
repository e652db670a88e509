/*
 * Click listener that ends verification by calling finishVerify(false) on the activity given at
 * construction.
 */
package com.brinedor.helpr.lockpattern;

import android.view.View;

class VerifyCancelListener implements View.OnClickListener{
	
	final VerifyLockPatternActivity activity; 
	
	VerifyCancelListener(VerifyLockPatternActivity activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishVerify(false);
	}
	
	
}

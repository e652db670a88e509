/*
 * Top-bar click handler tied to one MemoryMainActivity; a back click closes that activity by
 * calling finish on it.
 */
package com.brinedor.helpr.memorymanager;

import com.brinedor.helpr.commonview.TopActiveBarView;

class MemoryTopBarListener implements TopActiveBarView.ActionBarListener{
	 final MemoryMainActivity activity;
	MemoryTopBarListener(MemoryMainActivity activity){
		 this.activity = activity;
	}
	@Override
	public void onActionClick() {
		
	}

	@Override
	public void onBackClick() {
		activity.finish();
		
	}

}

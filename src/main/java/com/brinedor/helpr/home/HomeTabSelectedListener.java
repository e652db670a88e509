/*
 * Forwards a ToolPageListener page selection unchanged to the activity's selectPage.
 */
package com.brinedor.helpr.home;

import com.brinedor.helpr.maintab.ToolPageListener;

class HomeTabSelectedListener implements ToolPageListener{
	final HelprActivity activity;
	
	HomeTabSelectedListener(HelprActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectPage(position);
	}
}

/*
 * Forwards a LifeSearchPageListener page selection to the activity's selectPage, passing the
 * position through unchanged.
 */
package com.brinedor.helpr.home;

import com.brinedor.helpr.maintab.LifeSearchPageListener;

class HomeTabPositionListener implements LifeSearchPageListener{
	final HelprActivity activity;
	
	HomeTabPositionListener(HelprActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		
		activity.selectPage(position);		
	}
	
}

/*
 * Forwards a TabIndexListener item selection to the activity's selectPage with the same position.
 */
package com.brinedor.helpr.home;

import com.brinedor.helpr.maintab.TabIndexListener;

class HomeTabIndexListener implements TabIndexListener{
	final HelprActivity activity;
	
	HomeTabIndexListener(HelprActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int position) {
		activity.selectPage(position);
		
	}
	
}

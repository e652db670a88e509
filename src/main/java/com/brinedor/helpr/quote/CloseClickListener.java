/*
 * Closes the daily quote screen when the view it is attached to is clicked.
 */
package com.brinedor.helpr.quote;

import android.view.View;

class CloseClickListener implements View.OnClickListener {


	final DailyQuoteMainActivity activity; 
	CloseClickListener(DailyQuoteMainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

/*
 * Receives the Moments share result from ShareHelper and ignores both the success flag and the
 * cancelled flag.
 */
package com.brinedor.helpr.quote;

import com.brinedor.helpr.share.ShareHelper;

class MomentShareListener implements ShareHelper.ShareResultCallback {

	final DailyQuoteMainActivity activity;
	
	MomentShareListener(DailyQuoteMainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onShareResult(boolean succ, boolean cancelled) {
	}

}

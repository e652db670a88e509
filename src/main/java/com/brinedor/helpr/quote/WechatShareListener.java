/*
 * Receives the WeChat friend share result from ShareHelper and ignores both the success flag and
 * the cancelled flag.
 */
package com.brinedor.helpr.quote;

import com.brinedor.helpr.share.ShareHelper;

class WechatShareListener implements ShareHelper.ShareResultCallback {

	final DailyQuoteMainActivity activity;
	
	WechatShareListener(DailyQuoteMainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onShareResult(boolean succ, boolean cancelled) {
	}

}

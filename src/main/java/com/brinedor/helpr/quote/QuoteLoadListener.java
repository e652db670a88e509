/*
 * Stores the loaded list on the activity and shows only its first quote. A null or empty list
 * leaves the screen unchanged, and any exception from showQuote, such as one caused by a malformed
 * date, is swallowed.
 */
package com.brinedor.helpr.quote;

import java.util.ArrayList;
import java.util.HashMap;

class QuoteLoadListener implements DailyQuoteManager.QuoteLoadCallback {
	final DailyQuoteMainActivity activity;
	QuoteLoadListener(DailyQuoteMainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onQuotesLoaded(ArrayList<HashMap<String, String>> quotes) {
		activity.quotes=quotes;
		
		if (activity.quotes!=null && activity.quotes.size()>0) {
			HashMap<String, String> quote=new HashMap<String, String>();
			quote=activity.quotes.get(0);
			if (quote!=null) {
				try {
					activity.showQuote(quote);
				} catch (Exception e) {
				}
			}
		}
	}

}

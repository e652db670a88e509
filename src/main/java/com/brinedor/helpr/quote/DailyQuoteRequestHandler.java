/*
 * Passes a non-empty JSON object reply to DailyQuoteManager.parseQuotes. Failures run only the
 * base behaviour, so the quote callback never hears of them.
 */
package com.brinedor.helpr.quote;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class DailyQuoteRequestHandler extends JsonHttpResponseHandler {

	final DailyQuoteManager manager;
	
	DailyQuoteRequestHandler(DailyQuoteManager manager) {
		this.manager=manager;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e,
			JSONObject errorResponse) {
		super.onFailure(statusCode, headers, e, errorResponse);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		if (response!=null && response.length()>0) {
			// Any exception thrown while parsing, or further down the callback chain, is swallowed
			// here.
			try {
				manager.parseQuotes(response);
			} catch (Exception e) {
			}
		}
	}
	
}

/*
 * Fetches the quote list as JSON and turns it into a list of string maps for a single registered
 * callback. loadQuotes starts an asynchronous GET, and DailyQuoteRequestHandler passes the reply
 * to parseQuotes. parseQuotes rebuilds the list from the quotes array and then notifies the
 * callback, if one is set.
 */
package com.brinedor.helpr.quote;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brinedor.json.JsonUtils;
import com.loopj.android.http.AsyncHttpClient;

public class DailyQuoteManager {
	
	private static final String TAG = "DailyQuoteManager";
	
	/**
	 * Null until a reply with a quotes array arrives. A later reply without that array keeps the
	 * previous list and passes it to the callback again.
	 */
	private ArrayList<HashMap<String,String>> quotes;
	
	private QuoteLoadCallback callback;
	
	public interface QuoteLoadCallback{
		public void onQuotesLoaded(ArrayList<HashMap<String, String>> quotes);
	}
	
	public void setCallback(QuoteLoadCallback callback) {
		this.callback = callback;
	}

	public void loadQuotes(){
		String url = String.format("http://download.dailyquotes.example/quotes/quotes.json");
		AsyncHttpClient httpclient = new AsyncHttpClient();
		httpclient.get(null, url, new DailyQuoteRequestHandler(this));
	}
	
	void parseQuotes(JSONObject response) {
		JSONArray Jqotes = JsonUtils.getJSONArray(response, "quotes");
		
		if(Jqotes!=null){
			quotes = new ArrayList<HashMap<String,String>>();
			
			for(int i = 0;i<Jqotes.length();i++){
				// If an element is not an object, item stays null and is handed to the JsonUtils
				// getters as is; a map is still added for that index.
				JSONObject item=null;
				try {
					item = Jqotes.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				String content = JsonUtils.getString(item, "content");
				String date = JsonUtils.getString(item, "date");
				String from = JsonUtils.getString(item, "from");
				String pic = JsonUtils.getString(item, "pic");
				
				// Each map gets the same four keys that showQuote reads: content, date, from and
				// pic.
				HashMap<String,String> quote = new HashMap<String, String>();
				quote.put("content", content);
				quote.put("date", date);
				quote.put("from", from);
				quote.put("pic", pic);
				quotes.add(quote);
			}
		}
		
		if(callback!=null){
			callback.onQuotesLoaded(quotes);
		}
	}

}

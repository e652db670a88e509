/*
 * Receives loaded quotes for the calendar page, stores them together with the load time that the
 * page's six-hour reload check reads, then shows the first quote.
 */
package com.brinedor.helpr.infos;

import com.brinedor.helpr.quote.DailyQuoteManager;

import java.util.ArrayList;
import java.util.HashMap;

class QuoteLoadCallback implements DailyQuoteManager.QuoteLoadCallback {
    final infosViewPage2 page;

    QuoteLoadCallback(infosViewPage2 page) {
        this.page = page;
    }

    @Override
    public void onQuotesLoaded(ArrayList<HashMap<String, String>> quotes) {
        page.quoteList = quotes;
        page.lastQuoteTime = System.currentTimeMillis();
        try {
            page.showQuote();
        } catch (Exception e) {
        }
    }
}

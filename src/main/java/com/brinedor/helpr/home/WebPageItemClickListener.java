/*
 * Turns a tap on one of the web targets into a search URL built from the current input text and
 * passes it to the search listener.
 */
package com.brinedor.helpr.home;

import android.view.View;
import android.widget.AdapterView;

class WebPageItemClickListener implements AdapterView.OnItemClickListener {
    final HelprHomeSearchView view;

    WebPageItemClickListener(HelprHomeSearchView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // Positions 0 to 5 are the cases buildSearchUrl handles.
        if(position < 6 && view.listener != null) {

            view.listener.onWebSearch(view.buildSearchUrl(view.searchInput.getText().toString(), position));
        }

    }
}

/*
 * Receives the loaded hot-search list, gives it to the news adapter, attaches the adapter and
 * indicator to the news pager and shows the news section; a null list changes nothing.
 */
package com.brinedor.helpr.home;

import android.view.View;

import java.util.ArrayList;

class WebNewsListener implements BaiduHotSearch.OnHotListLoadedListener {
    final HelprHomeSearchView view;

    WebNewsListener(HelprHomeSearchView view) {
        this.view = view;
    }

    @Override
    public void onLoaded(ArrayList<BaiduHotSearch.HotKeyword> items) {

        if(items != null) {

            view.newsAdapter.setNews(items);
            view.webNewsPager.setAdapter(view.newsAdapter);
            view.webNewsIndicator.setViewPager(view.webNewsPager);
            view.webNewsContainer.setVisibility(View.VISIBLE);
        }
    }
}

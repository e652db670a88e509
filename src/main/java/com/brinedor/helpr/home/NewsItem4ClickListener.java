/*
 * On click, opens entry 4 of the tab's newsItems in WebMainActivity, reading its url at click
 * time; the list must hold at least 5 entries.
 */
package com.brinedor.helpr.home;

import android.view.View;

import com.brinedor.helpr.web.WebMainActivity;

class NewsItem4ClickListener implements View.OnClickListener {
    final NewsItemPageTabView tabView;

    NewsItem4ClickListener(NewsItemPageTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        String url = this.tabView.newsItems.get(4).url;
        WebMainActivity.start(this.tabView.getActivity(), url, "", null);
    }
}

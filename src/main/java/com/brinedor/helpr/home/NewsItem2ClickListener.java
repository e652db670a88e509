/*
 * On click, opens entry 2 of the tab's newsItems in WebMainActivity, reading its url at click
 * time; the list must hold at least 3 entries.
 */
package com.brinedor.helpr.home;

import android.view.View;

import com.brinedor.helpr.web.WebMainActivity;

class NewsItem2ClickListener implements View.OnClickListener {
    final NewsItemPageTabView tabView;

    NewsItem2ClickListener(NewsItemPageTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        String url = this.tabView.newsItems.get(2).url;
        WebMainActivity.start(this.tabView.getActivity(), url, "", null);
    }
}

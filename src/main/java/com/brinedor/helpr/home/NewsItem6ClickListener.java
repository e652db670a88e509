/*
 * On click, opens entry 6 of the tab's newsItems in WebMainActivity, reading its url at click
 * time; the list must hold at least 7 entries.
 */
package com.brinedor.helpr.home;

import android.view.View;

import com.brinedor.helpr.web.WebMainActivity;

class NewsItem6ClickListener implements View.OnClickListener {
    final NewsItemPageTabView tabView;

    NewsItem6ClickListener(NewsItemPageTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        String url = this.tabView.newsItems.get(6).url;
        WebMainActivity.start(this.tabView.getActivity(), url, "", null);
    }
}

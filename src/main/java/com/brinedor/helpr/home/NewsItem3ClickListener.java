/*
 * On click, opens entry 3 of the tab's newsItems in WebMainActivity, reading its url at click
 * time; the list must hold at least 4 entries.
 */
package com.brinedor.helpr.home;

import android.view.View;

import com.brinedor.helpr.web.WebMainActivity;

class NewsItem3ClickListener implements View.OnClickListener {
    final NewsItemPageTabView tabView;

    NewsItem3ClickListener(NewsItemPageTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        String url = this.tabView.newsItems.get(3).url;
        WebMainActivity.start(this.tabView.getActivity(), url, "", null);
    }
}

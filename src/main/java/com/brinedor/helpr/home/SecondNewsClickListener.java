/*
 * Opens the second keyword of a news page in the in-app web activity; its listener is attached
 * only when title 1 was filled.
 */
package com.brinedor.helpr.home;

import android.view.View;

import com.brinedor.helpr.web.WebMainActivity;

class SecondNewsClickListener implements View.OnClickListener {
    final NewsItemPageTabView view;

    SecondNewsClickListener(NewsItemPageTabView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String url = view.newsItems.get(1).url;
        WebMainActivity.start(view.getActivity(), url, "", null);
    }
}

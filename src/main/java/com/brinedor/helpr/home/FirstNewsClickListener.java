/*
 * Opens the first keyword of a news page in the in-app web activity, passing its URL with an empty
 * string and null as the last arguments.
 */
package com.brinedor.helpr.home;

import android.view.View;

import com.brinedor.helpr.web.WebMainActivity;

class FirstNewsClickListener implements View.OnClickListener {
    final NewsItemPageTabView view;

    FirstNewsClickListener(NewsItemPageTabView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String url = view.newsItems.get(0).url;
        WebMainActivity.start(view.getActivity(), url, "", null);

    }
}

/*
 * Requests the next page when scrolling stops with the last row visible, unless the activity has
 * reached the end.
 */
package com.brinedor.helpr.joke;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    final JokeMainActivity activity;
    ScrollListener(JokeMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Checking only when scrolling settles means one request per stop rather than one per
        // onScroll frame.
        if (scrollState == SCROLL_STATE_IDLE
                && absListView.getLastVisiblePosition() == absListView
                .getCount() - 1
                && !activity.endReached) {
            if (activity.adapter.getFooterView().getStatus() != 2)
                activity.loadNextPage();
        }

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

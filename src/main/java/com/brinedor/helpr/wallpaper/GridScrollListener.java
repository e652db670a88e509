package com.brinedor.helpr.wallpaper;

import android.widget.AbsListView;

/**
 * Loads the next page when the grid comes to rest at its end, unless the last page was short or a
 * page is loading (footer status 2).
 */
class GridScrollListener implements AbsListView.OnScrollListener {
	final WallpaperMainActivity activity;

	GridScrollListener(WallpaperMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& !activity.endReached && activity.adapter.getFooter() != null
				&& activity.adapter.getFooter().getStatus() != 2) {
			activity.loadNextPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

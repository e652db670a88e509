package com.brinedor.helpr.maintab;

/**
 * Set on reattached pages. It reads adapter.pageListener at click time and does nothing while it is
 * null.
 */
class DailyInstantiateListener implements ToolItemPageTabView.TabItemListener {
	final DailyToolPagerAdapter adapter;

	DailyInstantiateListener(DailyToolPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTabItemSelected(int selected) {
		if (adapter.pageListener != null) {
			adapter.pageListener.onPageSelected(selected);
		}
	}
}

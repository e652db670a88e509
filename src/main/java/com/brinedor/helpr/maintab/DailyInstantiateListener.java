package com.brinedor.helpr.maintab;

/**
 * Set on reattached pages. It reads adapter.listener at click time and does nothing while it is
 * null.
 */
class DailyInstantiateListener implements ToolItemPageTabView.TabItemListener {
	final DailyToolPagerAdapter adapter;

	DailyInstantiateListener(DailyToolPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTabItemSelected(int selected) {
		if (adapter.listener != null) {
			adapter.listener.onPageItemSelected(selected);
		}
	}
}

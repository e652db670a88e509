/*
 * Forwards a tab selection to the adapter's pageListener, read when the click happens, and drops
 * it while that field is null.
 */
package com.brinedor.helpr.maintab;

class DailyPage2Listener implements ToolItemPageTabView.TabItemListener {
	final DailyToolPagerAdapter adapter;

	DailyPage2Listener(DailyToolPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTabItemSelected(int selected) {
		if (adapter.pageListener != null) {
			adapter.pageListener.onPageSelected(selected);
		}
	}
}

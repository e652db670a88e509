/*
 * Turns a tab-item selection into an onPageSelected call on the LifeSearchPageAdapter's page
 * listener, and ignores it while that listener is null.
 */
package com.brinedor.helpr.maintab;

class LifeSearchTabSwitchForwarder implements ToolItemPageTabView.TabItemListener {
    final LifeSearchPageAdapter adapter;

    LifeSearchTabSwitchForwarder(LifeSearchPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // com.brinedor.helpr.maintab.ToolItemPageTabView.TabItemListener
    public void onTabItemSelected(int position) {
        // The listener is looked up at selection time rather than stored here.
        if (adapter.pageListener != null) {
            adapter.pageListener.onPageSelected(position);
        }
    }
}

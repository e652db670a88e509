/*
 * Sends a tab-item selection on to the LifeSearchPageAdapter's page listener as a page index, and
 * skips it while no listener is set.
 */
package com.brinedor.helpr.maintab;

class LifeSearchTabForwarder implements ToolItemPageTabView.TabItemListener {
    final LifeSearchPageAdapter adapter;

    LifeSearchTabForwarder(LifeSearchPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // com.brinedor.helpr.maintab.ToolItemPageTabView.TabItemListener
    public void onTabItemSelected(int position) {
        // The null check lets selections happen before any page listener is attached.
        if (adapter.pageListener != null) {
            adapter.pageListener.onPageSelected(position);
        }
    }
}

/*
 * Passes a page's item index to the LifeSearchPageAdapter's current pageListener and drops it when
 * none is set. instantiateItem installs this forwarder on each page.
 */
package com.brinedor.helpr.maintab;

class LifeSearchInstanceForwarder implements ToolItemPageTabView.PageItemListener {

    final LifeSearchPageAdapter adapter;

    LifeSearchInstanceForwarder(LifeSearchPageAdapter lifeSearchPageAdapter) {
       this.adapter = lifeSearchPageAdapter;
    }

    @Override
    public void onItemSelected(int index) {
        if (this.adapter.pageListener != null) {
            this.adapter.pageListener.onPageSelected(index);
        }
    }
}

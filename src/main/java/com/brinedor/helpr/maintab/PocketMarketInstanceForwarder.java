/*
 * Passes a page's item index to the PocketMarketAdapter's current pageListener and drops it when
 * none is set. instantiateItem installs this forwarder on each page.
 */
package com.brinedor.helpr.maintab;

class PocketMarketInstanceForwarder implements ToolItemPageTabView.PageItemListener {

    final PocketMarketAdapter adapter;

    PocketMarketInstanceForwarder(PocketMarketAdapter pocketMarketPageAdapter) {
       this.adapter = pocketMarketPageAdapter;
    }

    @Override
    public void onItemSelected(int index) {
        if (this.adapter.pageListener != null) {
            this.adapter.pageListener.onPageSelected(index);
        }
    }
}

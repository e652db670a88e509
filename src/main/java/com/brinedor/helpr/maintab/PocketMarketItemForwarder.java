/*
 * Does the same forwarding as PocketMarketInstanceForwarder and reads pageListener at call time.
 * getItem installs it on newly created pages.
 */
package com.brinedor.helpr.maintab;

class PocketMarketItemForwarder implements ToolItemPageTabView.PageItemListener {

    final PocketMarketAdapter adapter;
    PocketMarketItemForwarder(PocketMarketAdapter pocketMarketPageAdapter) {
       this.adapter = pocketMarketPageAdapter;
    }

    @Override
    public void onItemSelected(int index) {
        if (this.adapter.pageListener != null) {
            this.adapter.pageListener.onPageSelected(index);
       }
    }
}

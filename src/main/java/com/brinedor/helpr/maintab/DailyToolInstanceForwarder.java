/*
 * Passes a page's item index to the adapter's current pageListener and drops it when none is set.
 * instantiateItem installs this forwarder on each page it returns.
 */
package com.brinedor.helpr.maintab;

class DailyToolInstanceForwarder implements ToolItemPageTabView.PageItemListener {

    final DailyToolPagerAdapter adapter;

    DailyToolInstanceForwarder(DailyToolPagerAdapter dailyToolPagerAdapter) {
       this.adapter = dailyToolPagerAdapter;
    }

    @Override
    public void onItemSelected(int index) {
        if (this.adapter.pageListener != null) {
            this.adapter.pageListener.onPageSelected(index);
        }
    }
}

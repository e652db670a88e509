/*
 * Does the same forwarding as DailyToolInstanceForwarder and reads pageListener at call time.
 * getItem installs it on newly created pages.
 */
package com.brinedor.helpr.maintab;

class DailyToolItemForwarder implements ToolItemPageTabView.PageItemListener {

    final DailyToolPagerAdapter adapter;
    DailyToolItemForwarder(DailyToolPagerAdapter dailyToolPagerAdapter) {
       this.adapter = dailyToolPagerAdapter;
    }

    @Override
    public void onItemSelected(int index) {
        if (this.adapter.pageListener != null) {
            this.adapter.pageListener.onPageSelected(index);
       }
    }
}

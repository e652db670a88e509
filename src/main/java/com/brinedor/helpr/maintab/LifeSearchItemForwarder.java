/*
 * Does the same forwarding as LifeSearchInstanceForwarder and reads pageListener at call time.
 * getItem installs it on newly created pages.
 */
package com.brinedor.helpr.maintab;

class LifeSearchItemForwarder implements ToolItemPageTabView.PageItemListener {

    final LifeSearchPageAdapter adapter;
    LifeSearchItemForwarder(LifeSearchPageAdapter lifeSearchPageAdapter) {
       this.adapter = lifeSearchPageAdapter;
    }

    @Override
    public void onItemSelected(int index) {
        if (this.adapter.pageListener != null) {
            this.adapter.pageListener.onPageSelected(index);
       }
    }
}

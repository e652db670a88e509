/*
 * Relays a selected page position to the adapter's pageListener, looked up at call time, and does
 * nothing while that listener is null.
 */
package com.brinedor.helpr.maintab;

class ReadDiscoverPageSelectListener implements ToolItemPageTabView.PageItemListener {
    
    final ReadDiscoverAdapter adapter;

    ReadDiscoverPageSelectListener(ReadDiscoverAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int position) {
        if (adapter.pageListener != null)
            adapter.pageListener.onItemSelected(position);
    }

}

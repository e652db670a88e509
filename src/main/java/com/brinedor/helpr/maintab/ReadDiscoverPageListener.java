/*
 * Forwards each page item selection to the adapter's current pageListener, which is read on every
 * call; while it is null the selection is dropped.
 */
package com.brinedor.helpr.maintab;

class ReadDiscoverPageListener implements ToolItemPageTabView.PageItemListener {
    
    final ReadDiscoverAdapter adapter;

    ReadDiscoverPageListener(ReadDiscoverAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(int position) {
        if (adapter.pageListener != null)
            adapter.pageListener.onItemSelected(position);
    }
}

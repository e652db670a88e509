package com.brinedor.helpr.maintab;

/**
 * Passes adapter item selections to the view's itemListener and its listener, each read per call;
 * ignored when null.
 */
class ToolItemPageTabListener implements ToolItemPageTabViewAdapter.ToolAdapterListener {
    
    final ToolItemPageTabView view;

    ToolItemPageTabListener(ToolItemPageTabView view) {
        this.view = view;
    }

    @Override
    public void onToolSelected(int position) {
        if (view.itemListener != null)
            view.itemListener.onItemSelected(position);
        if (view.listener != null)
            view.listener.onTabItemSelected(position);
    }

}

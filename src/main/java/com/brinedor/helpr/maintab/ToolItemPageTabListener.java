package com.brinedor.helpr.maintab;

/**
 * Passes adapter item selections to the view's itemListener, read per call; ignored when null.
 */
class ToolItemPageTabListener implements ToolItemPageTabViewAdapter.AdapterItemListener {
    
    final ToolItemPageTabView view;

    ToolItemPageTabListener(ToolItemPageTabView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(int position) {
        if (view.itemListener != null)
            view.itemListener.onItemSelected(position);
    }

}

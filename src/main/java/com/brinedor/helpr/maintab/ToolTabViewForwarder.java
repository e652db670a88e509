/*
 * Passes a tool selection from the adapter to the view's TabItemListener, using the tool's
 * string-resource id as the position argument. Nothing happens while the view has no listener.
 */
package com.brinedor.helpr.maintab;

class ToolTabViewForwarder implements ToolItemPageTabViewAdapter.ToolAdapterListener {
    final ToolItemPageTabView view;

    ToolTabViewForwarder(ToolItemPageTabView view) {
        this.view = view;
    }

    @Override // com.brinedor.helpr.maintab.ToolItemPageTabViewAdapter.ToolAdapterListener
    public void onToolSelected(int toolResId) {
        // The view's listener is read on every selection, so it can be attached later.
        if (this.view.listener != null) {
            this.view.listener.onTabItemSelected(toolResId);
        }
    }
}

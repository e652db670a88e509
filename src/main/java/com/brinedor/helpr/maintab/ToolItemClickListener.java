/*
 * When clicked, hands the bound ToolModel's toolId, a string resource id, to the adapter's tool
 * listener, and does nothing while no listener is set.
 */
package com.brinedor.helpr.maintab;

import android.view.View;

class ToolItemClickListener implements View.OnClickListener {
    final ToolItemPageTabViewAdapter adapter;
    private final ToolModel model;

    ToolItemClickListener(ToolItemPageTabViewAdapter adapter, ToolModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so it may be attached after this listener is
        // created.
        if (this.adapter.listener != null) {
            this.adapter.listener.onToolSelected(this.model.toolId);
        }
    }
}

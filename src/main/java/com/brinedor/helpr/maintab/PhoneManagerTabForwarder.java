/*
 * Passes a tab-item selection to the PhoneManagerAdapter's listener as onTabSelected, and does
 * nothing while that listener is unset.
 */
package com.brinedor.helpr.maintab;

class PhoneManagerTabForwarder implements ToolItemPageTabView.TabItemListener {
    final PhoneManagerAdapter adapter;

    PhoneManagerTabForwarder(PhoneManagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // com.brinedor.helpr.maintab.ToolItemPageTabView.TabItemListener
    public void onTabItemSelected(int position) {
        // The listener is read from the adapter on each call, so it may be set or replaced later.
        if (adapter.listener != null) {
            adapter.listener.onTabSelected(position);
        }
    }
}

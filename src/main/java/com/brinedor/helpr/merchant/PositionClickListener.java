/*
 * Forwards a scroll-strip selection to BusinessSelectView's listener as a raw position, and does
 * nothing while no listener is set.
 */
package com.brinedor.helpr.merchant;

class PositionClickListener implements BusinessClassScrollView.OnScrollListener {
    final BusinessSelectView view;

    PositionClickListener(BusinessSelectView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(int position) {
        if (this.view.listener != null) {
            this.view.listener.onItemSelected(position);
        }
    }
}

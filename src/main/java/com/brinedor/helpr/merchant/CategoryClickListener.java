/*
 * Adapts a scroll-strip selection to BusinessSelectView's listener by turning the index into the
 * category string at that position.
 */
package com.brinedor.helpr.merchant;

class CategoryClickListener implements BusinessClassScrollView.OnScrollListener {
    final BusinessSelectView view;

    CategoryClickListener(BusinessSelectView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(int index) {
        if (this.view.listener != null) {
            this.view.listener.onCategorySelected(this.view.categories.get(index));
        }
    }
}

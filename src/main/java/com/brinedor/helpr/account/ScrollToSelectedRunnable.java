package com.brinedor.helpr.account;

/**
 * Smoothly scrolls the class scroll view so its currently selected item's left edge is at the left
 * of the viewport.
 */
class ScrollToSelectedRunnable implements Runnable {

    final AccountClassScrollView scrollView;

    ScrollToSelectedRunnable (AccountClassScrollView view)  {
        scrollView = view;
    }

    @Override
    public void run() {
        // selectedView is read when run executes, not when posted, and must be non-null by then.
        scrollView.smoothScrollTo(scrollView.selectedView.getLeft(), 0);
    }
}

package com.brinedor.helpr.account;

import android.view.View;

/**
 * Makes a tapped class item the single selected view in the scroll view, scrolls it into place and
 * reports its tag as the index.
 */
class ClassItemClickListener implements View.OnClickListener {

    final AccountClassScrollView scrollView;

    ClassItemClickListener (AccountClassScrollView view)  {
        scrollView = view;
    }

    @Override
    public void onClick(View view) {
        // A tap on the view that is already selected does nothing, so listeners are not told
        // twice.
        if (!view.isSelected()) {

            if (scrollView.selectedView != null) {
                scrollView.selectedView.setSelected(false);
            }

            scrollView.selectedView = view;
            scrollView.setStartScroll(view);
            scrollView.selectedView.setSelected(true);

            if (scrollView.listener != null) {
                // The tag must be an Integer, otherwise this cast throws ClassCastException.
                scrollView.listener.onItemSelected((Integer) view.getTag());
            }

        }
    }
}

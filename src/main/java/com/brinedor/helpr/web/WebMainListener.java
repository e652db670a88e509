/*
 * Keeps WebMainActivity's back and forward buttons enabled in step with the web view's history,
 * which in turn gates the button listeners and the back key; title changes are ignored.
 */
package com.brinedor.helpr.web;

import com.brinedor.helpr.commonview.WebContainerView;

class WebMainListener implements WebContainerView.NavigationListener {
	final WebMainActivity activity;

	WebMainListener(WebMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onTitleChanged(String currentTitle) {
	}

	@Override
	public void onForwardStateChanged(boolean canForward) {
		activity.forwardButton.setEnabled(canForward);
	}

	@Override
	public void onBackStateChanged(boolean canBack) {
		activity.backButton.setEnabled(canBack);
	}
}

/*
 * One-shot hook that runs onMainLayoutReady once, on the main layout's first global layout pass.
 */
package com.brinedor.helpr.home;

import android.view.ViewTreeObserver;

class HelprLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HelprActivity activity;

    HelprLayoutListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first stops later layout passes from repeating the call.
        this.activity.mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.activity.onMainLayoutReady();
    }
}

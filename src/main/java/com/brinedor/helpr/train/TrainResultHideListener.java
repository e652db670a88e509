/*
 * Animation callback for the sliding-out result view. When the slide ends, it takes the view out
 * of the content container and clears the activity's reference to it, so the activity holds no
 * result view once the animation is done.
 */
package com.brinedor.helpr.train;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * When the result view has slid out, removes it from the content view.
 */
class TrainResultHideListener implements Animation.AnimationListener {

    final TrainMainActivity activity;
    final ViewGroup contentView;

    TrainResultHideListener(TrainMainActivity activity, ViewGroup contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        contentView.removeView(activity.resultView);
        // Clearing the field lets other code tell that no result view is on screen.
        activity.resultView = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Finishes the detail panel's slide-out: when the animation ends, the panel is removed from its
 * parent and the activity forgets it.
 */
package com.brinedor.helpr.merchant;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Takes the detail panel off the screen once it has slid out.
 */
class ExitAnimationListener implements Animation.AnimationListener {
	final BusinessMainActivity activity;
	private final ViewGroup decor;

	ExitAnimationListener(BusinessMainActivity activity, ViewGroup decor) {
		this.activity = activity;
		this.decor = decor;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		decor.removeView(activity.detailView);
		// Clearing it lets BusinessItemClickListener open a panel again, since it ignores taps
		// while this is set.
		activity.detailView = null;
	}
}

/*
 * Removes the background picker from the window's decor view after its hide animation ends, and
 * clears the fragment's reference to it.
 */
package com.brinedor.helpr.notepad;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Takes the background picker off the screen once its slide-out has run.
 */
class BgSelectHideAnimationListener implements Animation.AnimationListener {
	final NotePadAddFragment fragment;
	final ViewGroup decorView;

	BgSelectHideAnimationListener(NotePadAddFragment fragment, ViewGroup decorView) {
		this.fragment = fragment;
		this.decorView = decorView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		decorView.removeView(fragment.bgSelectView);
		// With the field null, the fragment holds no view that has left the screen.
		fragment.bgSelectView = null;
	}
}

package com.brinedor.helpr.commonphone;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * When the number list has slid out, removes it from the content view, so back and the group
 * taps see no open list again.
 */
class HideNumListAnimationListener implements Animation.AnimationListener {

    final CommonPhoneMainActivity activity;
    final ViewGroup group;

    HideNumListAnimationListener(CommonPhoneMainActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        group.removeView(activity.numListView);
        activity.numListView = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Finishes closing page5's background picker. Only onAnimationEnd acts: it removes
 * page5.bgSelectView from the container given at construction and nulls the field, which lets
 * NotePadBgClickListener open a new picker.
 */
package com.brinedor.helpr.infos;

import android.view.ViewGroup;
import android.view.animation.Animation;

class NotePadBgAnimationListener implements Animation.AnimationListener {
    final infosViewPage5 page5;

    NotePadBgAnimationListener(infosViewPage5 page5, ViewGroup container) {
        this.page5 = page5;
        this.container = container;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        container.removeView(page5.bgSelectView);
        page5.bgSelectView = null;
    }
    final private  ViewGroup container;
}

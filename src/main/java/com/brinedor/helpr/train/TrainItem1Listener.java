/*
 * The first search creates the result view, adds it on top of the activity's content frame, slides
 * it in and starts showing the result. Its back action calls hideResult on the activity.
 */
package com.brinedor.helpr.train;

import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.brinedor.helpr.R;

/**
 * A city-to-city search slides the result view in over the screen; its back slides it out.
 */
class TrainItem1Listener implements TrainMainItem1View.OnSearchListener, TrainTimesResultView.TrainTimesResultListener {

    final TrainMainActivity activity;

    TrainItem1Listener(TrainMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String from, String to, String date) {
        // A search while resultView is still set does nothing, so only one result view is added at
        // a time.
        if (activity.resultView == null) {
            activity.resultView = new TrainTimesResultView(activity);
            // Set before the view shows, so its back action reaches onAction.
            activity.resultView.setListener(this);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(activity.resultView);
            activity.resultView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fragment_slide_left_enter));
            activity.resultView.showResult(from, to, date);
        }
    }

    @Override
    public void onAction() {
        activity.hideResult();
    }
}

/*
 * Routes the joke screen's top bar events: the back button closes the activity, and the action
 * button does nothing.
 */
package com.brinedor.helpr.joke;

import com.brinedor.helpr.commonview.TopActiveBarView;

class ActionBarListener implements TopActiveBarView.ActionBarListener {
    final JokeMainActivity activity;
    ActionBarListener(JokeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {

    }

    @Override
    public void onBackClick() {
        activity.finish();
    }
}

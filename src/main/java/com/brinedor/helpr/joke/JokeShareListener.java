/*
 * Forwards a share request from the adapter to the activity, ignoring null jokes.
 */
package com.brinedor.helpr.joke;

import org.json.JSONObject;

class JokeShareListener implements JokeAdapter.ShareListener {
    final JokeMainActivity activity;
    JokeShareListener(JokeMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onShare(JSONObject jokeObject) {
        if (jokeObject != null) {
            activity.shareJoke(jokeObject);
        }
    }
}

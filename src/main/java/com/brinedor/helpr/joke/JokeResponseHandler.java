/*
 * Turns a page's JSON array into a list of joke objects for the activity, then hides the top bar's
 * progress indicator once the page is in.
 */
package com.brinedor.helpr.joke;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JokeResponseHandler implements JokeManager.JokeListListener {
    final JokeMainActivity activity;
    JokeResponseHandler(JokeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJokesReceived(int page, JSONArray items) {
        // A null array leaves the progress indicator showing.
        if (items != null) {
            ArrayList<JSONObject> list = new ArrayList<JSONObject>();
            for(int i=0;i<items.length();i++){
                JSONObject item = null;
                try {
                    // Entries that are not objects are logged and dropped, so the list can come
                    // out shorter than the array, and onJokesLoaded may then treat it as the last
                    // page.
                    item = items.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                if (item != null) {
                    list.add(item);
                }

            }
            activity.onJokesLoaded(page, list);
            activity.actionBar.setProgressVisiable(View.INVISIBLE);
        }
    }
}

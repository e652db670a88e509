/*
 * Passes the joke stored in the clicked share button's tag to the adapter's share listener; with
 * no listener set or a non-JSON tag, the click does nothing.
 */
package com.brinedor.helpr.joke;

import android.view.View;

import org.json.JSONObject;

class ShareClickListener implements View.OnClickListener {
    final JokeAdapter adapter;
    ShareClickListener(JokeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.shareListener != null) {
            Object tag = v.getTag();
            if (tag != null && tag instanceof JSONObject) {
                adapter.shareListener.onShare((JSONObject) tag);
            }
        }
    }
}

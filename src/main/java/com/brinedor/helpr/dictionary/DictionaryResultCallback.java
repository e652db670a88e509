/*
 * Passes each lookup result to the dictionary activity: it first calls the top bar's progress
 * visibility setter with 4, then showResult with the JSON.
 */
package com.brinedor.helpr.dictionary;

import org.json.JSONObject;

class DictionaryResultCallback
implements DictionaryDataManager.ResultCallback {
    final DictionaryMainActivity activity;

    DictionaryResultCallback(DictionaryMainActivity dictionaryMainActivity) {
        this.activity = dictionaryMainActivity;
    }

    @Override
    public void onResult(JSONObject result) {
        this.activity.topBar.setProgressVisiable(4);
        this.activity.showResult(result);
    }
}

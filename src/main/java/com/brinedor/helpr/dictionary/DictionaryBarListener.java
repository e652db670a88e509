/*
 * Top bar handler for the dictionary screen: back hides the soft keyboard using the search field's
 * window token and then finishes the activity, and the action button does nothing.
 */
package com.brinedor.helpr.dictionary;

import android.view.inputmethod.InputMethodManager;

import com.brinedor.helpr.commonview.TopActiveBarView;

class DictionaryBarListener
implements TopActiveBarView.ActionBarListener {
    final DictionaryMainActivity activity;

    DictionaryBarListener(DictionaryMainActivity dictionaryMainActivity) {
        this.activity = dictionaryMainActivity;
    }

    @Override
    public void onBackClick() {
        ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
        this.activity.finish();
    }

    @Override
    public void onActionClick() {
    }
}

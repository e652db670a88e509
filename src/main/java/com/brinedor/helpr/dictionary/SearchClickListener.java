package com.brinedor.helpr.dictionary;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The search button: hides the keyboard and looks up the typed word, as the keyboard's search
 * action does.
 */
class SearchClickListener implements View.OnClickListener
{
    final DictionaryMainActivity activity;

    SearchClickListener(DictionaryMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
        this.activity.search(this.activity.searchInput.getText().toString());
    }
}

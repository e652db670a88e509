/*
 * Runs a dictionary search when the keyboard reports editor action 3: it hides the soft keyboard
 * and searches for the text in the activity's input field.
 */
package com.brinedor.helpr.dictionary;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class EditorActionListener
implements TextView.OnEditorActionListener {
    final DictionaryMainActivity activity;

    EditorActionListener(DictionaryMainActivity dictionaryMainActivity) {
        this.activity = dictionaryMainActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == 3) {
            ((InputMethodManager)textView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(textView.getWindowToken(), 0);
            String query = this.activity.inputEditText.getText().toString();
            this.activity.search(query);
            // Returning true consumes the action; other action ids return false, so the default
            // handling still runs.
            return true;
        }
        return false;
    }
}

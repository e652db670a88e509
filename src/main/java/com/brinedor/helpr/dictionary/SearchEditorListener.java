/*
 * Runs a search when the keyboard's search action fires: it hides the soft keyboard, reads the
 * field's text and passes it to the activity's search.
 */
package com.brinedor.helpr.dictionary;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class SearchEditorListener implements OnEditorActionListener
{
    final DictionaryMainActivity activity;
    
    SearchEditorListener(DictionaryMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //处理事件
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            String query = this.activity.searchInput.getText().toString();
            this.activity.search(query);
            handled = true;
        }
        // Only the search action is consumed; any other action returns false, so the editor's
        // default handling still applies.
        return handled;
    }
}

/*
 * Starts a dream search when the keyboard's Done or Next action fires. It hides the soft keyboard,
 * reads the fragment's searchInput text and passes that text to searchDreams.
 */
package com.brinedor.helpr.dream;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener
{
    final DreamMainFragment fragment;
    
    SearchEditorListener(DreamMainFragment f)
    {
        fragment = f;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)
        {
            
            InputMethodManager im = (InputMethodManager)v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // The text comes from the fragment's searchInput, not from the view v that fired the
            // action.
            String text = fragment.searchInput.getText().toString();
            fragment.searchDreams(text);
            // Returning true consumes the action; any other action returns false, so default
            // handling runs.
            return true;
        }
        return false;
    }
    
}

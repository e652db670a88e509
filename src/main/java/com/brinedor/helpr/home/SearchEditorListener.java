/*
 * Hides the soft keyboard when the search field's IME action is Done; both branches return false,
 * so the event is not reported as consumed and the editor still applies its default handling.
 */
package com.brinedor.helpr.home;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brinedor.helpr.Utils.DensityUtils;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final HelprHomeSearchView view;

    SearchEditorListener(HelprHomeSearchView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            DensityUtils.hideKeyboard((Activity)view.getContext());
            return false;
        }
        return false;
    }
}

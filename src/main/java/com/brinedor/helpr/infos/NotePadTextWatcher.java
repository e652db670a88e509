/*
 * Keeps page5.saveButton in step with page5.contentEdit, to which onCreateView attaches it. Only
 * onTextChanged acts, and it reads the whole current text rather than the changed range.
 * Programmatic clears, such as the one after a save, therefore hide the button too.
 */
package com.brinedor.helpr.infos;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NotePadTextWatcher implements TextWatcher {
    final infosViewPage5 page5;

    NotePadTextWatcher(infosViewPage5 page5) {
        this.page5 = page5;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Save is visible only while the editor holds text.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() == 0)
            page5.saveButton.setVisibility(View.INVISIBLE);
        else
            page5.saveButton.setVisibility(View.VISIBLE);
    }
}

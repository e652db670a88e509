package com.brinedor.helpr.infos;

import android.text.Editable;
import android.text.TextWatcher;

class NotePadTextWatcher implements TextWatcher {
    final infosViewPage5 page5;

    NotePadTextWatcher(infosViewPage5 page5) {
        this.page5 = page5;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    /**
     * Save is visible only while the editor holds text. 4 is INVISIBLE and 0 is VISIBLE.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (charsequence.toString().length() == 0)
            page5.saveButton.setVisibility(4);
        else
            page5.saveButton.setVisibility(0);
    }
}

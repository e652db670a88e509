package com.brinedor.helpr.infos;

import android.text.Editable;
import android.text.TextWatcher;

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
     * Save is visible only while the editor holds text. 4 is INVISIBLE and 0 is VISIBLE.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() == 0)
            page5.saveButton.setVisibility(4);
        else
            page5.saveButton.setVisibility(0);
    }
}

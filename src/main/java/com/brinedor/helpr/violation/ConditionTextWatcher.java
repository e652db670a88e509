/*
 * Watches one text field of the lookup form. After each edit it sends the trimmed text to the
 * matching listener method. The field is identified by comparing it by reference with the form's
 * plate, engine and class inputs.
 */
package com.brinedor.helpr.violation;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Reports the text of one form field to the form's listener as it changes.
 */
class ConditionTextWatcher implements TextWatcher {

    final ViolationConditionView view;
    private final EditText field;

    ConditionTextWatcher(ViolationConditionView view, EditText field) {
        this.view = view;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits made before a listener is set are not reported.
        if (view.listener == null) {
            return;
        }
        // The text is trimmed, so leading or trailing spaces never reach the listener's checks.
        String text = s.toString().trim();
        if (field == view.plateInput) {
            view.listener.onPlateChanged(text);
        } else if (field == view.engineInput) {
            view.listener.onEngineNoChanged(text);
        } else if (field == view.classInput) {
            view.listener.onClassNoChanged(text);
        } else {
            // Any field that is not the plate, engine or class input counts as the registration
            // field.
            view.listener.onRegistNoChanged(text);
        }
    }
}

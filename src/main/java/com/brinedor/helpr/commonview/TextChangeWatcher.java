/*
 * Forwards each edit of an EditText, together with that EditText, to a callback, so one callback
 * can serve several fields.
 */
package com.brinedor.helpr.commonview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextChangeWatcher implements TextWatcher {

    public interface TextChangeCallback{
        public void onTextEdited(EditText editText,String text);
    }

    private final EditText editText;
    private final TextChangeCallback callback;

    public TextChangeWatcher(EditText editText,TextChangeCallback callback){
        this.editText = editText;
        this.callback = callback;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every change with the whole current text, not just the changed range.
        this.callback.onTextEdited(this.editText,s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * The box is its own touch listener and text watcher. Each text change puts the clear drawable
 * into the right compound slot or removes it. A release inside the drawable's width at the right
 * edge, checked only while that slot is filled, empties the text.
 */
package com.brinedor.helpr.commonview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * A text box with a clear button at its right end, shown while it holds text. A tap on the
 * button empties the box and tells the OnClearListener.
 */
public class ClearableEditText extends EditText implements View.OnTouchListener, TextWatcher {

    public interface OnClearListener {
        void onClear();
    }

    private final Drawable clearDrawable;
    private OnClearListener listener;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The button is 1.5 text sizes square, e.g. 16 px text gives 24 px.
        int size = (int) (getTextSize() * 1.5f);
        clearDrawable.setBounds(0, 0, size, size);
        setOnTouchListener(this);
        addTextChangedListener(this);
        // Starting hidden also replaces any right drawable set in the layout.
        showClearButton(false);
    }

    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    private void showClearButton(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The hit area spans the full height and starts the button's width inside the right
        // padding.
        if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Emptying the text runs onTextChanged, which hides the button again.
            setText("");
            if (listener != null) {
                listener.onClear();
            }
            // Consumed so the tap does not also move the cursor; other touches return false and
            // reach the normal EditText handling.
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        showClearButton(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

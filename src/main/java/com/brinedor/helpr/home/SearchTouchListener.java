package com.brinedor.helpr.home;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final HelprActivity activity;

    SearchTouchListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // TYPE_NULL during the touch lets the EditText place its cursor without raising the soft
        // keyboard.
        int inputType = activity.searchEditText.getInputType(); // backup the input type
        activity.searchEditText.setInputType(InputType.TYPE_NULL); // disable soft input
        activity.searchEditText.onTouchEvent(event); // let the EditText handle the touch
        activity.searchEditText.setInputType(inputType); // restore input type
        // The cursor moves to the end before the search page opens.
        activity.searchEditText.setSelection(activity.searchEditText.getText().length());

        activity.openSearchPage();
        return true; // consume touch event
    }
}

package com.brinedor.helpr.exchange;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ExchangeEditorActionListener implements TextView.OnEditorActionListener {
  final ExChangeMainActivity activity;

  ExchangeEditorActionListener(ExChangeMainActivity paramExChangeMainActivity) {
    this.activity = paramExChangeMainActivity;
  }

  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
    boolean bool = false;
    // 6 is EditorInfo.IME_ACTION_DONE. The keyboard is hidden, the value recalculated, and true
    // returned to consume the event; other actions fall through to default handling.
    if (paramInt == 6) {
      ((InputMethodManager)paramTextView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(paramTextView.getWindowToken(), 0);
      this.activity.calculate();
      bool = true;
    }
    return bool;
  }
}

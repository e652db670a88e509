/*
 * Touch handler for the WebView that requests focus for the touched view on press and release when
 * it lacks focus; returning false leaves scrolling and clicks to the WebView's own handling.
 */
package com.brinedor.helpr.webbrowser;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class WebViewTouchListener implements View.OnTouchListener {
	final Activity activity;

	public WebViewTouchListener(Activity act) {
		activity = act;
	}

	@Override public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!view.hasFocus())
				view.requestFocus();
			break;
		}
		return false;
	}
}

package com.brinedor.helpr.group;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the web page the focus when it is touched, so its fields take typing.
 */
class MainTouchListener implements View.OnTouchListener {
	final GroupMainActivity activity;

	MainTouchListener(GroupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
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

package com.brinedor.helpr.group;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the web page the focus when it is touched, so its fields take typing.
 */
class MineTouchListener implements View.OnTouchListener {
	final GroupMineActivity activity;

	MineTouchListener(GroupMineActivity activity) {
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

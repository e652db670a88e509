/*
 * Routes the close button of NovelMainActivity to showExitDialog, the same path the back key
 * takes.
 */
package com.brinedor.helpr.novel;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final NovelMainActivity activity;

	BackClickListener(NovelMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showExitDialog();
	}
}

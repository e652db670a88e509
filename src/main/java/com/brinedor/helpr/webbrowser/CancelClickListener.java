/*
 * Click handler that closes the given activity by calling finish; it serves as the browser's
 * cancel button.
 */
package com.brinedor.helpr.webbrowser;

import android.app.Activity;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
	final Activity activity;

	public CancelClickListener(Activity act) {
		activity = act;
	}

	@Override public void onClick(View view) {
		activity.finish();
	}
};

/*
 * Dialog button handler that calls processApResultFlipping(false) on the activity and then
 * dismisses the dialog.
 */
package com.brinedor.helpr.home;

import android.content.DialogInterface;

class DisableOptionDialogListener implements DialogInterface.OnClickListener{
	final HelprActivity activity;
	
	DisableOptionDialogListener(HelprActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.processApResultFlipping(false);
		dialog.dismiss();
	}
	
}

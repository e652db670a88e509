/*
 * Dialog button handler that calls processApResultFlipping(true) and then dismisses;
 * DisableOptionDialogListener is its false counterpart.
 */
package com.brinedor.helpr.home;

import android.content.DialogInterface;

class EnableOptionDialogListener implements DialogInterface.OnClickListener{
	final HelprActivity activity;
	
	EnableOptionDialogListener(HelprActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		activity.processApResultFlipping(true);
		dialog.dismiss();
	}

}

/*
 * Dialog button handler that only dismisses the dialog; it makes no call on the activity it holds.
 */
package com.brinedor.helpr.home;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{

	final HelprActivity activity;
	
	DismissDialogListener(HelprActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}

}

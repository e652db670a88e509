package com.brinedor.helpr.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.Utils.PreferenceUtils;

class RateAppDialogListener implements DialogInterface.OnClickListener{
	final HelprActivity activity;
	
	RateAppDialogListener(HelprActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	
		// Opens this package's store page. The flag and event are recorded only if startActivity
		// does not throw; any exception skips them, is logged and closes the dialog.
		try{
			
			String myAppPackageName = activity.getPackageName();
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(("market://details?id=" + myAppPackageName)));
			activity.startActivity(intent);
			dialog.dismiss();
			PreferenceUtils.putBoolean("hadRateInAppStore", true);
			FlurryAgent.logEvent("RateAppInStore");
			
		}catch(Exception e){
			Log.w("RateAppDialogListener", "Unable to open store page", e);
			dialog.dismiss();
		}
	}

}

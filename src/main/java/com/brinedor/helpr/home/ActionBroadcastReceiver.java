/*
 * Routes broadcasts to the home activity that owns this receiver, reading and writing its views
 * and wallpaper bitmap directly. Regaining a network connection and entering the foreground both
 * request a location, and the later location-update broadcast refreshes the third info-header
 * page. A date change refreshes the second page, and a wallpaper change swaps the displayed
 * bitmap. A new-version notice shows the update dialog unless this launch count is reserved for
 * another prompt.
 */
package com.brinedor.helpr.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.AppConfig;

import org.json.JSONObject;

class ActionBroadcastReceiver extends BroadcastReceiver{
	final HelprActivity activity;
	
	ActionBroadcastReceiver(HelprActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
        // A location is requested only when an active network exists and reports connected; a
        // disconnect broadcast does nothing.
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)){
        	 ConnectivityManager manager = (ConnectivityManager) activity
                     .getSystemService(Context.CONNECTIVITY_SERVICE);  
	         NetworkInfo networkInfo = manager.getActiveNetworkInfo();  
	         if (networkInfo != null && networkInfo.isConnected()) {  
	        	 LocationManager2.getInstance().requestLocation();
	         }
        	
        }else if(action.equals("LOCATION_DID_UPDATE_LOCATION_NOTIFICATION")){
        	// Both checks guard the refresh, because the header may not be built yet and a
        	// location may not have arrived.
        	if(LocationManager2.getInstance().getLocation() != null && activity.infoHeaderView != null)
        		activity.infoHeaderView.refreshPage3();
        	
        }else if(action.equals("ApplicationWillEnterForegroundNoti")){
        	LocationManager2.getInstance().requestLocation();       	
        }else if(action.equals("HOMEWALLPAPER_CHANGE_NOTIFICATION")){
        	if(activity.wallpaperView != null){               			                	  			 
	  			if(activity.wallpaperBitmap != null && !activity.wallpaperBitmap.isRecycled()){
	  				// The view is cleared before the old bitmap is recycled so it never draws a
	  				// recycled bitmap; the new one is then loaded and shown before
	  				// onWallpaperChanged runs.
	  				activity.wallpaperView.setImageBitmap(null);
	  				activity.wallpaperBitmap.recycle();
	  			}
		    	
	  			activity.wallpaperBitmap = WallpaperRepository.getInstance().getHomeWallpaper();
	  			activity.wallpaperView.setImageBitmap(activity.wallpaperBitmap);
		    	activity.onWallpaperChanged();
        	} 
        	
        } else if(action.equals(Intent.ACTION_DATE_CHANGED)){
        	if(activity.infoHeaderView != null)
        		activity.infoHeaderView.refreshPage2();
        	
        } else if(action.equals("NEW_VERSION_NOTIFICATION")){
    		JSONObject newVersionInfo = AppConfig.getInstance().getNewVersionInfo();
    		if(newVersionInfo != null) {
    			// For example, a stored count of 3 with firstPromptOpenedTimes 3 skips the dialog;
    			// 0 is used when nothing is stored.
    			int currentOpenedTimes = PreferenceUtils.getInt("appOpenedTimesHelpr", 0);
    			// don't show the new version dialog on launches reserved for other prompts
    			if(currentOpenedTimes !=  activity.firstPromptOpenedTimes && currentOpenedTimes != activity.secondPromptOpenedTimes) {
    				activity.showNewVersionDailog(newVersionInfo);
    			}
    		}
    	} 
            
	}
}

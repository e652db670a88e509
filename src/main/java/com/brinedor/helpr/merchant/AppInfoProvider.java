/*
 * Reads installed packages from the PackageManager and turns each into a BusinessClassItem holding
 * its label, package name and icon. getAllApps returns every package and pre-checks the ones
 * isUserApp rejects. getMapApps keeps only packages whose names match a fixed set. Both query the
 * package list afresh on each call, so results reflect what is installed at call time.
 */
package com.brinedor.helpr.merchant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class AppInfoProvider{
	private PackageManager packageManager;
	public AppInfoProvider(Context context){
		packageManager = context.getPackageManager();
	}
	
	public ArrayList<BusinessClassItem> getAllApps(){
		ArrayList<BusinessClassItem> items = new ArrayList<BusinessClassItem>();
		List<PackageInfo> packages = packageManager.getInstalledPackages(
		        PackageManager.GET_UNINSTALLED_PACKAGES);
		for (PackageInfo packageItem : packages) {
			BusinessClassItem item = new BusinessClassItem();
			String subtitle = packageItem.packageName;
			ApplicationInfo applicationInfo = packageItem.applicationInfo;
			Drawable icon = applicationInfo.loadIcon(packageManager);
			String title = applicationInfo.loadLabel(packageManager).toString();
			item.setSubtitle(subtitle);
			item.setTitle(title);
			item.setIcon(icon);
			// Checked means not a user app. For example, flags with FLAG_SYSTEM alone give
			// checked, while an updated system app counts as a user app and stays unchecked.
			if (isUserApp(applicationInfo)) {
				 item.setChecked(false);
		    }else{
		    	item.setChecked(true);
		    }
			items.add(item);
		}
		return items;
	}
	
	public boolean isUserApp(ApplicationInfo pInfo) {
	      // True when the app is an updated system app or has no system flag; the single |
	      // evaluates both sides but yields the same boolean as ||.
	      return
	      (pInfo.flags&ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)!=0|
	      (pInfo.flags&ApplicationInfo.FLAG_SYSTEM )==0 ;
	}
	
	public ArrayList<BusinessClassItem> getMapApps(){
		ArrayList<BusinessClassItem> items = new ArrayList<BusinessClassItem>();
		List<PackageInfo> packages = packageManager.getInstalledPackages(
		        PackageManager.GET_UNINSTALLED_PACKAGES);
		for (PackageInfo packageItem : packages) {

			// An item is built for every package, but it is only added below when the package name
			// is in the list.
			BusinessClassItem item = new BusinessClassItem();
			String subtitle = packageItem.packageName;
			ApplicationInfo applicationInfo = packageItem.applicationInfo;
			Drawable icon = applicationInfo.loadIcon(packageManager);
			String title = applicationInfo.loadLabel(packageManager).toString();
			item.setSubtitle(subtitle);
			item.setTitle(title);
			item.setIcon(icon);
			   if(subtitle.equals("com.google.android.apps.maps")||
					   subtitle.equals("com.sogou.map.android.maps")
					   ||subtitle.equals("com.baidu.BaiduMap")
					   ||subtitle.equals("com.autonavi.minimap")
					   ||subtitle.equals("com.tencent.map")
					   ||subtitle.equals("com.sogou.map.android.maps")){
						   items.add(item);
					   }
			
		}
		return items;
	}

}

/*
 * Carries out a detail view's requests for the main activity, which it reaches through the owner's
 * activity field. Dismissing closes any open call menu and then animates the detail away, but only
 * while a detail view exists. A map request starts the map screen with the business name,
 * coordinates and address. Group lists go back to the activity, and both plain links and
 * reservation links open in the same web view screen.
 */
package com.brinedor.helpr.merchant;

import com.brinedor.helpr.baidumap.BaiduMapMainActivity;
import com.brinedor.helpr.webbrowser.WebViewDemoActivity;

class BusinessDetailNavigator implements BusinessDetailView.BusinessDetailListener {
	final BusinessItemClickListener owner;

	BusinessDetailNavigator(BusinessItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		if (this.owner.activity.detailView != null) {
			this.owner.activity.detailView.dismissCallMenu();
			this.owner.activity.dismissDetail();
		}
	}

	@Override
	public void onShowMap(BusinessInfo data) {
		BaiduMapMainActivity.start(this.owner.activity, data.name, data.latitude,data.longitude, data.address);
	}

	@Override
	public void onOpenGroupList(String city, int businessId) {
		this.owner.activity.openGroupList(city,businessId);
	}
	
	@Override
	public void onOpenUrl(String url) {
		WebViewDemoActivity.launch(this.owner.activity, url);
		
	}

	@Override
	public void onOpenReservation(String url) {
		WebViewDemoActivity.launch(this.owner.activity, url);
		
	}
}

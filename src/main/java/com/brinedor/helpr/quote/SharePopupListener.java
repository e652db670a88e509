/*
 * Handles the share popup's choices. Rows 1 and 2 run shareQuote with the same index. Both a
 * choice and a cancel dismiss the popup, clear sharePopup so the next share click builds a new
 * one, and make the back button visible again after shareQuote hid it. Row 0 and any other index
 * are ignored and leave the popup open.
 */
package com.brinedor.helpr.quote;

import android.view.View;

import com.brinedor.helpr.commonview.BottomAlertDialog;

class SharePopupListener implements BottomAlertDialog.BottomDialogListener {
	
	final ShareClickListener clickListener;
	
	SharePopupListener(ShareClickListener clickListener) {
		this.clickListener=clickListener;
	}
	
	@Override
	public void onItemClick(int index) {
		if(index==1||index==2){//share to WeChat or Moment
			clickListener.activity.shareQuote(index);
			clickListener.activity.sharePopup.dismiss();
			clickListener.activity.sharePopup = null;
			clickListener.activity.backButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCancel() {
		if(clickListener.activity.sharePopup!=null){
			clickListener.activity.sharePopup.dismiss();
			clickListener.activity.sharePopup = null;
			clickListener.activity.backButton.setVisibility(View.VISIBLE);
		}
	}

}

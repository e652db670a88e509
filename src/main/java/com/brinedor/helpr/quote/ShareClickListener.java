/*
 * Builds the share popup on the first click. It has three rows: a first row styled gray at text
 * size 14, then two share targets, so row indexes 1 and 2 line up with the method numbers
 * shareQuote accepts. The popup is stored on the activity and given a SharePopupListener that
 * holds this object, which is how the listener reaches the activity. While sharePopup is non-null,
 * later clicks do nothing here; the popup listener sets it back to null after a choice or a
 * cancel.
 */
package com.brinedor.helpr.quote;

import android.graphics.Color;
import android.view.View;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.BottomAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

class ShareClickListener implements View.OnClickListener {

	final DailyQuoteMainActivity activity;
	
	ShareClickListener(DailyQuoteMainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.sharePopup==null){
			ArrayList<HashMap<String, Object>> icons = new ArrayList<HashMap<String,Object>>();
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put(BottomAlertDialog.KEY_NAME, activity.getResources().getString(R.string.share_wechat));
			item.put(BottomAlertDialog.KEY_TEXT_COLOR, Color.GRAY);
			item.put(BottomAlertDialog.KEY_TEXT_SIZE, 14);
			item.put(BottomAlertDialog.KEY_PRESS_STATE, R.drawable.color_white_radius_3dp);
			icons.add(item);
			
			item = new HashMap<String, Object>();
			item.put(BottomAlertDialog.KEY_NAME, activity.getResources().getString(R.string.wechat_firend));
			icons.add(item);
			
			item = new HashMap<String, Object>();
			item.put(BottomAlertDialog.KEY_NAME, activity.getResources().getString(R.string.wechat_moment));
			icons.add(item);
			
			activity.sharePopup = new BottomAlertDialog(activity, icons);
			activity.sharePopup.setListener(new SharePopupListener(this));
		}
	}

}

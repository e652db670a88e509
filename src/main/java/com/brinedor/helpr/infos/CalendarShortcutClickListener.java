/*
 * Forwards a click on the calendar shortcut to the page's listener as the request ("infos2",
 * "calendar"); with no listener set, nothing happens.
 */
package com.brinedor.helpr.infos;

import android.view.View;

/**
 * 日历点击事件
 */
class CalendarShortcutClickListener implements View.OnClickListener {
	
	final infosViewPage2 page;
	
	CalendarShortcutClickListener(infosViewPage2 view) {
		this.page = view;
	}
	
	@Override
	public void onClick(View v) {
		if (this.page.listener != null) {
			this.page.listener.onActionRequest("infos2","calendar");
		}
	}

}

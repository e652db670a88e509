/*
 * Shows the page's cursor on touch-down and returns false, leaving the event unconsumed for the
 * view's own handling.
 */
package com.brinedor.helpr.infos;

import android.view.MotionEvent;
import android.view.View;

class PageTouchListener implements View.OnTouchListener{
	final infosViewPage1 page;
	
	PageTouchListener(infosViewPage1 page){
		this.page = page;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			page.setCursorVisible(true);
		}
		
		return false;
	}
}

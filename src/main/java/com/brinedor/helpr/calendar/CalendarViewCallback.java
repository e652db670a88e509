/*
 * Receives grid callbacks: it sizes the flipper to the grid's height and shows the lunar text in
 * the selection label.
 */
package com.brinedor.helpr.calendar;

import android.widget.LinearLayout;

class CalendarViewCallback implements CalendarViewAdapter.CellCallback {
	final CalendarActivity activity;

	CalendarViewCallback(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public void onGridHeight(int height) 
	{
		// Only the height changes, and the cast requires the flipper's parent to be a
		// LinearLayout.
		LinearLayout.LayoutParams layout=(LinearLayout.LayoutParams) activity.flipper.getLayoutParams();
		layout.height=height;
		activity.flipper.setLayoutParams(layout);
		System.out.println("gridviewHeight:"+height);

	}
	@Override
	public void onLunarTextChanged(String text) {

		activity.currentSelectText.setText(text);
	}
}

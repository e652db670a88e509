/*
 * Receives DayCellListener callbacks from the calendar grid: it resizes the flipper to the
 * reported grid height and shows the reported lunar text in the activity's label.
 */
package com.brinedor.helpr.calendar;

import android.widget.LinearLayout;

class CalendarGridListener implements CalendarViewAdapter.DayCellListener {

	final CalendarActivity activity;

	CalendarGridListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemHeightChanged(int newHeight) {
		// The flipper's parent must be a LinearLayout, or this cast throws.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.flipper
				.getLayoutParams();
		params.height = newHeight;
		activity.flipper.setLayoutParams(params);
		System.out.println("gridviewHeight:"+newHeight);
	}

	@Override
	public void onLunarTextChanged(String text) {
		activity.currentSelectText.setText(text);
	}

	
}

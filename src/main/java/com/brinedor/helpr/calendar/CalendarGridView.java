/*
 * Subclasses GridView without adding behaviour; each of its three constructors only passes its
 * arguments on to GridView's matching constructor.
 */
package com.brinedor.helpr.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CalendarGridView extends GridView {

	public CalendarGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CalendarGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CalendarGridView(Context context) {
		super(context);
	}
}

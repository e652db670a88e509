/*
 * Shows one month as a seven-column day grid. The constructor works out the month from a pager
 * position and a base date with CalendarUtils and passes it to a new adapter, which then holds the
 * date behind getDate and setDate. onCreateView builds the grid, wires in the adapter and a
 * day-click listener, and reports the month's date to the listener if one was set beforehand.
 */
package com.brinedor.helpr.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brinedor.helpr.R;

import java.util.Calendar;

public class CalendarViewFragment extends Fragment {

	Context						context;
	DateSelectListener			listener;
	/**
	 * Overwritten in the constructor with the month for the position; getDate reads the adapter,
	 * not this field.
	 */
	Calendar					date				= Calendar.getInstance();
	CalendarViewAdapter1		adapter;

	public CalendarViewFragment(Context context, Calendar dateIn, int position) {
		this.context = context;
		adapter = new CalendarViewAdapter1(this.context);
		this.date = CalendarUtils.getMonthForPosition(position, dateIn);
		setDate(date);
	}

	public void setListener(DateSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_calendar_item_month, container, false);

		GridView calendar_month = (GridView) rootView
				.findViewById(R.id.calendar_gridiview);

		calendar_month.setNumColumns(7);
		// For example, a 1080-pixel screen gives 1080 / 7 + 6 = 160 px per column, which
		// STRETCH_COLUMN_WIDTH then adjusts to fill the row.
		calendar_month.setColumnWidth(getResources().getDisplayMetrics().widthPixels / 7 + 6);
		calendar_month.setVerticalScrollBarEnabled(false);
		calendar_month.setScrollContainer(false);
		calendar_month.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
		calendar_month.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		calendar_month.setGravity(Gravity.CENTER);
		// A fully transparent selector, so tapped cells show no highlight.
		calendar_month.setSelector(new ColorDrawable(0));
		calendar_month.setVerticalSpacing(1);
		calendar_month.setHorizontalSpacing(1);// 设置表格横向间距大小
		calendar_month.setBackgroundColor(getResources().getColor(R.color.transparent));

		calendar_month.setOnItemClickListener(new DayGridItemClickListener(this));
		calendar_month.setAdapter(adapter);

		// setListener must be called before the view is created for this notification to fire.
		if (listener != null) {
			listener.onDateSelected(date);
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void setDate(Calendar date) {
		this.adapter.setCurrentDate(date);
	}

	public Calendar getDate() {
		return this.adapter.getCurrentDate();
	}

}

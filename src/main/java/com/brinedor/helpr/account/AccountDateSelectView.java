/*
 * Two wheel pickers, one for a year from 1990 to 2099 and one for a month named in Chinese, plus a
 * confirm button. initViews inflates the layout, fills the shared year and month lists and
 * attaches a DateConfirmListener to the button and a DateWheelListener to the year wheel. setDate
 * then gives the wheels their adapters, selects the given year and month and sizes the wheels to
 * the screen. The lists are static, so all instances share them and each new instance clears and
 * refills them.
 */
package com.brinedor.helpr.account;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;
import com.brinedor.helpr.calendar.datepicker.ArrayWheelAdapter2;
import com.brinedor.helpr.calendar.datepicker.WheelView;

import java.util.ArrayList;

public class AccountDateSelectView extends LinearLayout {

	private Button confirmButton;

	public static ArrayList<String> years = new ArrayList<String>();
	public static ArrayList<String> months = new ArrayList<String>();

	WheelView monthWheel;

	WheelView yearWheel;

	OnDateConfirmListener listener;

	public static interface OnDateConfirmListener {
		public void onDateConfirmed(String yearText, String monthText);
	}

	public void setListener(OnDateConfirmListener c) {
		this.listener = c;
	}

	public AccountDateSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public AccountDateSelectView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {

		LayoutInflater layoutInflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_account_calendar_select, this,
				true);

		confirmButton = (Button) this.findViewById(R.id.surebutton);
		// The month wheel uses the id named province and the year wheel the id named city.
		monthWheel = (WheelView) this.findViewById(R.id.province);
		yearWheel = (WheelView) this.findViewById(R.id.city);

		yearWheel.setCyclic(false);
		monthWheel.setCyclic(false);

		years.clear();
		months.clear();

		// The upper bound is exclusive, giving 110 entries: index 0 is "1990" and index 109 is
		// "2099".
		for (int i = 1990; i < 2100; i++) {
			years.add(String.valueOf(i));
		}

		months.add("一月");
		months.add("二月");
		months.add("三月");
		months.add("四月");
		months.add("五月");
		months.add("六月");
		months.add("七月");
		months.add("八月");
		months.add("九月");
		months.add("十月");
		months.add("十一月");
		months.add("十二月");

		confirmButton.setOnClickListener(new DateConfirmListener(this));

		yearWheel.addChangingListener(new DateWheelListener(this));
	}

	public void setDate(String selectedYear,String selectedMonth) {

		yearWheel.setAdapter(new ArrayWheelAdapter2(years), null);
		yearWheel.setCyclic(false);

		int yearIndex = 0;
		for (int i = 0; i < years.size(); i++) {
			// A year that is not in the list selects index 0, which is 1990. A null
			// selectedYear throws NullPointerException.
			if (selectedYear.equals(years.get(i))) {
				yearIndex = i;
				break;
			}
		}
		yearWheel.setCurrentItem(yearIndex);

		// The month wheel gets its adapter here, so setDate must run before the month wheel has
		// any items.
		selectMonth(selectedYear,selectedMonth);

		resizeWheels();

	}

	public void resizeWheels() {
		DisplayMetrics displayMetrics = getContext().getResources()
				.getDisplayMetrics();
		int height = displayMetrics.heightPixels;
		
		// set wheel item height
		height = height /60 * 2;
		
		// Integer division runs first, so a 1920-pixel-tall screen gives 1920 / 60 = 32, times 2 =
		// 64, as the text size of both wheels.
		yearWheel.textSize = height;
		monthWheel.textSize = height;
		
		// LayoutParams resolves to LinearLayout.LayoutParams in this class, so the cast holds only
		// when each wheel's parent is a LinearLayout.
		LayoutParams layoutParams = (LayoutParams) yearWheel.getLayoutParams();
		// Each wheel takes half the screen width plus one pixel; on a 1080-pixel-wide screen that
		// is 541.
		layoutParams.width = displayMetrics.widthPixels / 2 + 1;
		yearWheel.setLayoutParams(layoutParams);

		layoutParams = (LayoutParams) monthWheel.getLayoutParams();
		layoutParams.width = displayMetrics.widthPixels / 2 + 1;
		monthWheel.setLayoutParams(layoutParams);

	}

	/**
	 * Copies all twelve month names into a new list for the wheel and selects the index of the
	 * name equal to selectedMonth; a null or unmatched month selects index 0, the first month.
	 */
	final void selectMonth(String selectedYear,String selectedMonth) {
		ArrayList<String> subMonthList = new ArrayList<String>();

		int monthIndex = 0;

		for (int j = 0; j < months.size(); j++) {
			String monthName = months.get(j);
			subMonthList.add(monthName);
			if ((selectedMonth != null) && (monthName.equals(selectedMonth))) {
				monthIndex = j;
			}
		}
		monthWheel.setAdapter(new ArrayWheelAdapter2(subMonthList), null);
		monthWheel.setCyclic(false);

		monthWheel.setCurrentItem(monthIndex);
	}
}

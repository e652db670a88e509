/*
 * A compound LinearLayout that inflates six WheelViews (year, month, day, week, hour, minute) and
 * hides them all, so only the wheels that a set* call configures become visible. Each wheel stores
 * a zero-based index. The getters and setters convert it: year is offset by minYear, month and day
 * by 1, and hour, minute and week are used as is. Call setShadowsColor before any set* method,
 * because the adapters receive shadowsColors when they are created. The year, month and day wheels
 * report changes to listener objects built around this view.
 */
package com.brinedor.helpr.calendar.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;

import java.util.Arrays;
import java.util.List;

/**
 * 时间选择View
 *
 */
public class TimePickerView extends LinearLayout {
    private WheelView hourWheel, minuteWheel;
    WheelView yearWheel, monthWheel, dayWheel, weekWheel;
    /**
     * Year index 0 maps to minYear, so a year is stored as year - minYear (2024 becomes 124).
     */
    static int minYear = 1900;
    private static int maxYear = 2050;
    OnDateTimeSelectedListener listener;
    private int[] lightShadowColors = new int[]{0xffffffff, 0x00ffffff,
            0x00ffffff};
    private int[] darkShadowColors = new int[]{0xffc5d0d6, 0x00c5d0d6,
            0x00c5d0d6};
    /**
     * This stays null until setShadowsColor is called, and it is passed unchanged to every
     * setAdapter call.
     */
    int[] shadowsColors = null;

    /**
     * 日期被选择时监听
     */
    public interface OnDateTimeSelectedListener {
        public void onDateSelected(int year, int month, int date);

        public void onTimeSelected(int hour, int minute);
    }

    public void setListener(OnDateTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Months are matched as strings through String.valueOf. In 1 to 12, only month 2 is in neither
     * list, so it falls to the leap-year branch.
     */
    List<String> longMonths = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    List<String> shortMonths = Arrays.asList("4", "6", "9", "11");

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimePickerView(Context context) {
        super(context);
        initView();
    }

    /**
     * This runs in the constructor body, after the field initializers, so yearListener,
     * monthListener and dayListener are already non-null when they are registered.
     */
    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_timepicker, this, true);
        hourWheel = (WheelView) findViewById(R.id.hour);
        minuteWheel = (WheelView) findViewById(R.id.min);
        yearWheel = (WheelView) findViewById(R.id.year);
        monthWheel = (WheelView) findViewById(R.id.month);
        dayWheel = (WheelView) findViewById(R.id.day);
        weekWheel = (WheelView) findViewById(R.id.week);
        hourWheel.setVisibility(View.GONE);
        yearWheel.setVisibility(View.GONE);
        monthWheel.setVisibility(View.GONE);
        dayWheel.setVisibility(View.GONE);

        minuteWheel.setVisibility(View.GONE);
        weekWheel.setVisibility(View.GONE);


        yearWheel.addChangingListener(yearListener);
        monthWheel.addChangingListener(monthListener);
        dayWheel.addChangingListener(dayListener);
    }

    public void setShadowsColor(int[] shadowColors){
        shadowsColors = shadowColors;
    }

    /**
     * Hours 0 to 23 and minutes 0 to 59 start at zero, so the index equals the value and needs no
     * offset.
     */
    public void setTime(int currHour, int currMinute) {
        hourWheel.setVisibility(View.VISIBLE);
        minuteWheel.setVisibility(View.VISIBLE);
        hourWheel.setAdapter(new ArrayWheelAdapter2<Integer>(0, 23), shadowsColors);
        hourWheel.setCyclic(true);
        hourWheel.setCurrentItem(currHour);

        minuteWheel.setAdapter(new ArrayWheelAdapter2<Integer>(0, 59), shadowsColors);
        minuteWheel.setCyclic(true);
        minuteWheel.setCurrentItem(currMinute);
    }

    /**
     * Example: setDate(2024, 2, 10) gives year index 124 and month index 1. Month 2 is in neither
     * list, and 2024 % 4 == 0 with 2024 % 100 != 0, so February has 29 days, and day index 9 is
     * selected. For 1900, % 100 == 0 and % 400 != 0, so it gets 28 days.
     */
    public void setDate(int currYear, int currMonth, int currDay) {
        yearWheel.setVisibility(View.VISIBLE);
        monthWheel.setVisibility(View.VISIBLE);
        dayWheel.setVisibility(View.VISIBLE);
        yearWheel.setAdapter(new ArrayWheelAdapter2<Integer>(minYear, maxYear), shadowsColors);
        yearWheel.setCyclic(true);
        yearWheel.setCurrentItem(currYear - minYear);
        monthWheel.setAdapter(new ArrayWheelAdapter2<Integer>(1, 12), shadowsColors);
        monthWheel.setCyclic(true);
        monthWheel.setCurrentItem(currMonth - 1);
        dayWheel.setCyclic(true);
        if (longMonths.contains(String.valueOf(currMonth))) {
            dayWheel.setAdapter(new ArrayWheelAdapter2<Integer>(1, 31), shadowsColors);
        } else if (shortMonths.contains(String.valueOf(currMonth))) {
            dayWheel.setAdapter(new ArrayWheelAdapter2<Integer>(1, 30), shadowsColors);
        } else {
            if ((currYear % 4 == 0) && (currYear % 100 != 0)
                    || (currYear % 400 == 0)) {
                dayWheel.setAdapter(new ArrayWheelAdapter2<Integer>(1, 29), shadowsColors);
            } else {
                dayWheel.setAdapter(new ArrayWheelAdapter2<Integer>(1, 28), shadowsColors);
            }
        }
        // The day count is not clamped against the chosen month, so currDay is expected to fit the
        // adapter just built.
        dayWheel.setCurrentItem(currDay - 1);
    }

    /**
     * Works like setDate without showing the year wheel, but currYear still decides whether
     * February has 28 or 29 days.
     */
    public void setMonthDay(int currYear, int currMonth, int currDay) {
        monthWheel.setVisibility(View.VISIBLE);
        dayWheel.setVisibility(View.VISIBLE);

        monthWheel.setAdapter(new ArrayWheelAdapter2<Integer>(1, 12), shadowsColors);
        monthWheel.setCyclic(true);
        monthWheel.setCurrentItem(currMonth - 1);
        dayWheel.setCyclic(true);
        if (longMonths.contains(String.valueOf(currMonth))) {
            dayWheel.setAdapter(new ArrayWheelAdapter2<Integer>(1, 31), shadowsColors);
        } else if (shortMonths.contains(String.valueOf(currMonth))) {
            dayWheel.setAdapter(new ArrayWheelAdapter2<Integer>(1, 30), shadowsColors);
        } else {
            if ((currYear % 4 == 0) && (currYear % 100 != 0)
                    || (currYear % 400 == 0)) {
                dayWheel.setAdapter(new ArrayWheelAdapter2<Integer>(1, 29), shadowsColors);
            } else {
                dayWheel.setAdapter(new ArrayWheelAdapter2<Integer>(1, 28), shadowsColors);
            }
        }
        dayWheel.setCurrentItem(currDay - 1);
    }

    /**
     * currWeek is a zero-based index where 0 is Monday (周一) and 6 is Sunday (周日).
     */
    public void setWeek(int currWeek) {
        weekWheel.setVisibility(View.VISIBLE);
        List<String> list = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");
        ArrayWheelAdapter2<String> adapter = new ArrayWheelAdapter2<>(list);
        weekWheel.setAdapter(adapter, shadowsColors);
        // Touch is turned off, so this wheel only displays the value set through setWeek or
        // setCurrentItemWeek.
        weekWheel.setIsCanTouch(false);
        weekWheel.setCyclic(true);
        weekWheel.setCurrentItem(currWeek);
    }

    /**
     * @param count 切分倍数（count/100）
     */
    public void setWheelViewStyle(int count) {
        // count scales both text size and width. The text size is a count-hundredths share of the
        // screen height, and the width divides the screen width by count. A count of 0 throws
        // ArithmeticException at width / count.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        // The division happens before the multiplication, so the height is truncated first. With a
        // height of 1920 and a count of 5, 1920 / 100 = 19, and 19 * 5 = 95.
        int h = height / 100 * count;
        dayWheel.textSize = h;
        monthWheel.textSize = h;
        yearWheel.textSize = h;
        hourWheel.textSize = h;
        minuteWheel.textSize = h;
        weekWheel.textSize = h;

        // 年
        LayoutParams layoutParams = (LayoutParams) yearWheel
                .getLayoutParams();
        // With a width of 1080 and a count of 5, this gives 1080 / 5 + 1 = 217 pixels.
        layoutParams.width = width / count + 1;
        yearWheel.setLayoutParams(layoutParams);
        // 月
        layoutParams = (LayoutParams) monthWheel
                .getLayoutParams();
        layoutParams.width = width / count + 1;
        monthWheel.setLayoutParams(layoutParams);
        // 日
        layoutParams = (LayoutParams) dayWheel
                .getLayoutParams();
        layoutParams.width = width / count + 1;
        dayWheel.setLayoutParams(layoutParams);
        // 时
        layoutParams = (LayoutParams) hourWheel
                .getLayoutParams();
        layoutParams.width = width / count + 1;
        hourWheel.setLayoutParams(layoutParams);
        // 分
        layoutParams = (LayoutParams) minuteWheel
                .getLayoutParams();
        layoutParams.width = width / count + 1;
        minuteWheel.setLayoutParams(layoutParams);
        // 周
        layoutParams = (LayoutParams) weekWheel
                .getLayoutParams();
        // The week wheel is 1.5 times as wide as the others, truncated: 1.5 * 217 = 325.5 becomes
        // 325.
        int w = (int) (1.5F * (width / count + 1));
        layoutParams.width = w;
        weekWheel.setLayoutParams(layoutParams);
    }

    /**
     * The null checks only matter if the inflated layout lacks one of the ids, because initView
     * assigns all six wheels.
     */
    public void setValueTextColor(int textColor) {
        if (dayWheel != null) {
            dayWheel.setValueTextColor(textColor);
        }
        if (monthWheel != null) {
            monthWheel.setValueTextColor(textColor);
        }
        if (yearWheel != null) {
            yearWheel.setValueTextColor(textColor);
        }
        if (minuteWheel != null) {
            minuteWheel.setValueTextColor(textColor);
        }
        if (weekWheel != null) {
            weekWheel.setValueTextColor(textColor);
        }
        if (hourWheel != null) {
            hourWheel.setValueTextColor(textColor);
        }
    }

    public void setItemTextColor(int textColor) {
        if (dayWheel != null) {
            dayWheel.setItemTextColor(textColor);
        }
        if (monthWheel != null) {
            monthWheel.setItemTextColor(textColor);
        }
        if (yearWheel != null) {
            yearWheel.setItemTextColor(textColor);
        }
        if (minuteWheel != null) {
            minuteWheel.setItemTextColor(textColor);
        }
        if (weekWheel != null) {
            weekWheel.setItemTextColor(textColor);
        }
        if (hourWheel != null) {
            hourWheel.setItemTextColor(textColor);
        }
    }

    // 年、月、日滚轮的变化监听
    WheelChangeListener yearListener = new YearChangedListener(this);
    WheelChangeListener monthListener = new MonthChangedListener(this);
    WheelChangeListener dayListener = new DayChangedListener(this);

    /**
     * Each getter reverses its setter's offset and returns 0 when the wheel is missing. For
     * example, year index 124 becomes 2024 and month index 1 becomes 2.
     */
    public int getYear() {
        return (yearWheel != null) ? yearWheel.getCurrentItem() + minYear : 0;
    }

    public int getMonth() {
        return monthWheel != null ? monthWheel.getCurrentItem() + 1 : 0;
    }

    public int getDay() {
        return dayWheel != null ? dayWheel.getCurrentItem() + 1 : 0;
    }

    public int getHour() {
        return hourWheel != null ? hourWheel.getCurrentItem() : 0;
    }

    public int getMin() {
        return minuteWheel != null ? minuteWheel.getCurrentItem() : 0;
    }

    /**
     * These setters only move the selection and do not rebuild the day adapter, so moving to a
     * shorter month keeps the old day count.
     */
    public void setCurrentItemYear(int year) {
        if (yearWheel != null) {
            yearWheel.setCurrentItem(year - minYear);
        }
    }

    public void setCurrentItemMonth(int month) {
        if (monthWheel != null) {
            monthWheel.setCurrentItem(month - 1);
        }

    }

    public void setCurrentItemDay(int day) {
        if (dayWheel != null) {
            dayWheel.setCurrentItem(day - 1);
        }

    }

    /**
     * Like setWeek, week uses the zero-based Monday-first index without an offset.
     */
    public void setCurrentItemWeek(int week) {
        if (weekWheel != null) {
            weekWheel.setCurrentItem(week);
        }

    }

    /**
     * The hour and minute wheels store the value directly as the index, matching getHour and
     * getMin.
     */
    public void setCurrentItemHour(int hour) {
        if (hourWheel != null) {
            hourWheel.setCurrentItem(hour);
        }

    }

    public void setCurrentItemMinute(int minute) {
        if (minuteWheel != null) {
            minuteWheel.setCurrentItem(minute);
        }

    }

}

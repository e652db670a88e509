/*
 * Builds the statistics screen: a pie chart with detail rows of spending per category for the
 * current week, the same for one month, and a pager of yearly bar charts. DBManager returns totals
 * for millisecond ranges that AccountDateHelper computes. fillChart turns a record list into
 * slices, appends one text line per record to the week or month line list, and writes slice colors
 * into the shared categoryColors array. refreshWeek and loadMonth read those lines and colors
 * straight after their own fill and then clear the lines. refresh repeats both loads and rebuilds
 * the yearly pages.
 */
package com.brinedor.helpr.account;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Legend;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AccountStatisticsFragment extends Fragment {

    private static final String TAG = "AccountStatisticsFragment";
    private PieChart weekChart;

    PieChart monthChart;
    private TextView weekAccountView;
    private TextView weekSumView;
    private TextView monthSumView;

    private TextView monthAccountView;
    private AccountDetailView weekDetailView;

    /**
     * Per-category totals for the current week, replaced by each refreshWeek.
     */
    private List<AccountRecord> weekList = new ArrayList<AccountRecord>();

    /**
     * Per-category totals for the month shown, replaced by each loadMonth.
     */
    List<AccountRecord> monthList = new ArrayList<AccountRecord>();
    private View rootView;
    TextView monthTitleView;
    private Button calendarButton;

    private TopActiveBarView topActiveBar;

    /**
     * Date last read from the calendar; month is 1-based (1..12), the form getMonthTitle and
     * loadMonth are called with.
     */
    int year;
    int month;


    private int day;
    private int weekday;
    private String monthTitle;
    /**
     * Year and month that refresh reloads, initialised to the creation date in onCreateView.
     */
    int nowYear;
    int nowMonth;
    int weekYear;

    int weekMonth;


    DBManager db;
    AccountDateSelectDialog dateDialog;

    /**
     * Scratch list holding one year's monthly totals while yearLists is built.
     */
    private List<AccountRecord> tmpList = new ArrayList<AccountRecord>();
    /**
     * Category labels; index i pairs with pieColors[i] in fillChart.
     */
    protected String[] categories = new String[]{"吃饭", "购物", "娱乐", "交通", "住房", "手机", "还款", "其他"};


    /**
     * Replaced by a fresh instance in refreshWeek and refresh, so later reads see the present date
     * rather than the creation time.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Running sum of the list being charted; fillChart resets it, so each sum label covers one
     * list only.
     */
    private float total = 0;

    private ViewPager yearPager;
    private IconPageIndicator yearIndicator;

    /**
     * Text lines and names per record, appended by fillChart and cleared once the detail rows are
     * written, so they hold only the latest fill.
     */
    private List<String> weekLines = new ArrayList<String>();
    private List<String> weekNames = new ArrayList<String>();
    private List<String> monthLines = new ArrayList<String>();
    private List<String> monthNames = new ArrayList<String>();
    /**
     * Fixed color per category, in the same order as categories.
     */
    private static int[] pieColors = {Color.argb(0xff, 0xad, 0x28, 0x29), Color.argb(0xff, 0xca, 0x49, 0x34), Color.argb(0xff, 0xec, 0x6e, 0x3b),
            Color.argb(0xff, 0xfd, 0xc6, 0x6b), Color.argb(0xff, 0xdc, 0xa8, 0x40), Color.argb(0xff, 0xa8, 0x66, 0x18), Color.argb(0xff, 0x8d, 0x48, 0x29), Color.argb(0xff, 0x8c, 0x38, 0x28)};
    /**
     * Slice colors in record order for the latest fill, shared by the week and month charts.
     * Detail row i can take categoryColors[i] only until the next fillChart overwrites it. It has
     * eight slots.
     */
    private int[] categoryColors = new int[8];


    AccountMainActivity activity;

    /**
     * One list of monthly totals per year that has records, in ascending year order; the pager
     * adapter keeps this same list object.
     */
    private List<List<AccountRecord>> yearLists = new ArrayList<List<AccountRecord>>();

    private int currentYear;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an AccountMainActivity; any other host throws
        // ClassCastException here.
        this.activity = (AccountMainActivity) activity;

        Log.d(TAG, "onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_account_statistics, container, false);


        ImageView imageViewBackground = (ImageView) rootView.findViewById(R.id.img_bg);
        imageViewBackground.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

        weekChart = (PieChart) rootView.findViewById(R.id.chartpieweek);
        monthChart = (PieChart) rootView.findViewById(R.id.chartpiemonth);
        weekSumView = (TextView) rootView.findViewById(R.id.week_moneysum);
        monthSumView = (TextView) rootView.findViewById(R.id.month_moneysum);

        topActiveBar = (TopActiveBarView) rootView.findViewById(R.id.topavtivebar);


        yearPager = (ViewPager) rootView.findViewById(R.id.year_bar_page);
        yearIndicator = (IconPageIndicator) rootView.findViewById(R.id.infoview_indicator_year_bar);


        // The database and the date helper must exist before the year scan and the week and month
        // loads below use them.
        db = new DBManager(getActivity());

        calculator = new AccountDateHelper();


        currentYear = calendar.get(Calendar.YEAR);

        // currentYear + yearLimit always equals 2050, so the loop queries every year from 2010
        // through 2050, one database call each.
        int yearLimit = 2050 - currentYear;
        int yearCurrentIndex = 0;

        int yearIndex = 0;
        for (int i = 2010; i <= currentYear + yearLimit; i++) {
            tmpList = new ArrayList<AccountRecord>();
            tmpList = db.getMonthlyTotals(i);

            // Years without records get no page. yearCurrentIndex is taken before yearIndex grows,
            // so it is the current year's position in yearLists. For example, if one earlier year
            // has records, the current year lands at index 1. If the current year has no records
            // the index stays 0 and the pager opens on the earliest year.
            if (tmpList.size() >= 1) {
                if (i == currentYear) {
                    yearCurrentIndex = yearIndex;
                }
                yearIndex++;
                yearLists.add(tmpList);

            }
        }


        // setPages keeps a reference to yearLists. The indicator is bound only after the pager has
        // its adapter, because the ViewPagerIndicator library rejects a pager without one.
        yearAdapter = new AccountYearViewPageAdapter(getActivity(), getActivity().getSupportFragmentManager());
        yearAdapter.setPages(yearLists);
        yearPager.setAdapter(yearAdapter);
        yearIndicator.setViewPager(yearPager);
        yearPager.setCurrentItem(yearCurrentIndex);


        topActiveBar.findViewById(R.id.bar_sure).setVisibility(View.GONE);
        topActiveBar.setListener(new StatisticsTopBarListener(this));

        year = calendar.get(Calendar.YEAR);

        // Calendar.MONTH counts from 0, so adding 1 gives 1..12; for example, a March date reads
        // 2, becomes 3 and is titled 三月账目.
        month = calendar.get(Calendar.MONTH)+1;

        day = calendar.get(Calendar.DAY_OF_MONTH);


        // nowYear and nowMonth fix the month that refresh reloads; year and month are overwritten
        // by later refreshWeek calls.
        nowYear = year;
        nowMonth = month;
        weekYear = year;
        weekMonth = month;

        weekAccountView = (TextView) rootView.findViewById(R.id.tv_week_account);
        weekAccountView.setOnClickListener(new OpenWeekDetailClickListener(this));

        monthAccountView = (TextView) rootView.findViewById(R.id.tv_month_account);
        monthAccountView.setOnClickListener(new OpenMonthDetailClickListener(this));

        monthTitleView = (TextView) rootView.findViewById(R.id.tvmonth);

        monthTitleView.setText(getMonthTitle(month));

        // day of the week (1..7) derived from the current date
        weekday = calculator.getWeekdayNumber(year, month, day);

        calendarButton = (Button) rootView.findViewById(R.id.account_calendar_year_month);
        calendarButton.setOnClickListener(new ShowDateSelectClickListener(this));


        // The week is filled before the month. Each load reads categoryColors right after its own
        // fillChart, so neither detail view picks up the other chart's colors.
        refreshWeek();


        loadMonth(year, month);

        return rootView;
    }

    /**
     * Styles the chart and fills it through fillChart, where from selects the detail lines and sum
     * label: "week" targets the week ones, any other value the month sum label. It then starts the
     * grow and spin animations and styles the legend.
     */
    public void setupChart(PieChart chart, List<AccountRecord> list, String from) {
        chart.setDrawHoleEnabled(true);
        chart.setRotationAngle(0f);
        chart.setValueTextColor(Color.WHITE);
        chart.setDrawXValues(false);
        chart.setUsePercentValues(false);

        fillChart(list, chart, from);
        // The spin turns the chart one full circle, from angle 0 to 360, over 2000 ms while the
        // values grow in.
        chart.animateXY(1500, 1500);
        chart.setDescription("");
        chart.setPressed(false);
        chart.animate();

        chart.setRotationEnabled(true);
        chart.spin(2000, 0f, 360f);

        Legend l = chart.getLegend();
        l.setTextSize(14f);
        l.setTextColor(Color.WHITE);
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setXEntrySpace(5f);

    }

    AccountDateHelper calculator;

    /**
     * Walks the list once. Each record adds its amount to total, becomes a slice valued at its
     * list index, and appends a "name: amount 元" line to the week or month lines. Recognised
     * category names also add a label and their fixed color at the next color slot. The sum label
     * is written and the new data set replaces the chart's data.
     */
    private void fillChart(List<AccountRecord> list, PieChart chart, String from) {
        total = 0;
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        ArrayList<Integer> colors = new ArrayList<Integer>();

        int k = 0;
        for (int i = 0; i < list.size(); i++) {

            AccountRecord record = new AccountRecord();
            record = list.get(i);
            String name = record.categoryName;
            float amount = record.amount;
            total = total + amount;
            yVals.add(new Entry(amount, i));

            String DataString = name + ": " + calculator.toPlainNumberString(amount) + " 元";

            // A from other than "week" or "month" appends no line, yet the sum below still goes to
            // the month label.
            if (from.equals("week")) {
                weekLines.add(DataString);
                weekNames.add(name);
            } else if (from.equals("month")) {
                monthLines.add(DataString);
                monthNames.add(name);
            }


            // Each recognised name takes its label from categories and its color from the same
            // index in pieColors. k counts recognised records, so colors follow record order. For
            // example, records 交通 then 吃饭 give categoryColors[0] = pieColors[3] and
            // categoryColors[1] = pieColors[0].
            if (name.equals("吃饭")) {
                xVals.add(categories[0]);
                categoryColors[k] = pieColors[0];

                k++;
            } else if (name.equals("购物")) {
                xVals.add(categories[1]);
                categoryColors[k] = pieColors[1];

                k++;

            } else if (name.equals("娱乐")) {
                xVals.add(categories[2]);
                categoryColors[k] = pieColors[2];

                k++;
            } else if (name.equals("交通")) {
                xVals.add(categories[3]);
                categoryColors[k] = pieColors[3];

                k++;
            } else if (name.equals("住房")) {
                xVals.add(categories[4]);
                categoryColors[k] = pieColors[4];

                k++;

            } else if (name.equals("手机")) {
                xVals.add(categories[5]);
                categoryColors[k] = pieColors[5];

                k++;

            } else if (name.equals("还款")) {
                xVals.add(categories[6]);
                categoryColors[k] = pieColors[6];

                k++;

            } else if (name.equals("其他")) {
                xVals.add(categories[7]);
                categoryColors[k] = pieColors[7];

                k++;
            }

        }
        if (from.equals("week")) {
            weekSumView.setText("本周总计: " + calculator.toPlainNumberString(total) + " 元");
        } else {
            monthSumView.setText("本月总计: " + calculator.toPlainNumberString(total) + " 元");
        }


        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(3f);
        // Slice colors come from categoryColors in order, so a detail row shows the same color as
        // the slice at its index.
        dataSet.setColors(ColorTemplate.createColors(categoryColors));


        PieData pieData = new PieData(xVals, dataSet);
        chart.setData(pieData);
        // Clears any highlighted slice so that no selection carries over to the new data.
        chart.highlightValues((Highlight[]) null);
        chart.invalidate();

    }

    AccountDetailView monthDetailView;

    /**
     * Writes each month line into the detail row of the same index, using the matching slice
     * color. It must run right after the month fillChart, while categoryColors still holds the
     * month's colors.
     */
    public void fillMonthDetails() {


        for (int i = 0; i < monthLines.size(); i++) {

            monthDetailView.setItem(i, monthLines.get(i), categoryColors[i]);
        }
        // Clearing is needed because fillChart appends; without it, the next month fill would add
        // its lines after these.
        monthNames.clear();
        monthLines.clear();


    }


    /**
     * Reloads the week containing today. It takes a fresh date, gets the weekday number, asks the
     * helper for the week's start and end millis, queries per-category totals, charts them and
     * writes the detail rows.
     */
    private void refreshWeek() {

        calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        weekday = calculator.getWeekdayNumber(year, month, day);


        // timestamps[0] and timestamps[1] are the range start and end passed to the query.
        long[] timestamps = calculator.getWeekRangeMillis(weekday);


        weekList = db.getTotalsByUseClass(timestamps[0], timestamps[1]);
        setupChart(weekChart, weekList, "week");

        weekDetailView = (AccountDetailView) rootView.findViewById(R.id.week_detailaccount);
        // Rows are shown for the record count before lines are written; a list of more than eight
        // records shows none.
        showDetailRows(weekList.size(), weekDetailView);

        // This loop must follow setupChart directly, while categoryColors still holds the week's
        // colors.
        for (int i = 0; i < weekLines.size(); i++) {

            weekDetailView.setItem(i, weekLines.get(i), categoryColors[i]);
        }
        // Cleared so the next week fill starts from empty lists.
        weekNames.clear();
        weekLines.clear();


    }

    /**
     * Charts one month: the helper gives its millis range, the database gives per-category totals,
     * and the title, pie chart and detail rows follow. month is 1-based; for example, loadMonth(y,
     * 3) is titled 三月账目.
     */
    private void loadMonth(int year, int month) {

        long[] timestamps = calculator.getMonthRangeMillis(year, month);

        monthList = db.getTotalsByUseClass(timestamps[0], timestamps[1]);


        monthTitleView.setText(getMonthTitle(month));

        setupChart(monthChart, monthList, "month");


        monthDetailView = (AccountDetailView) rootView.findViewById(R.id.month_detailaccount);
        showDetailRows(monthList.size(), monthDetailView);

        fillMonthDetails();


    }


    /**
     * Reloads the current week, the month in nowYear/nowMonth and the year pages. yearLists is
     * emptied and refilled in place, and it is the same list object the adapter holds.
     * notifyDataSetChanged then rebuilds every page, because the adapter's getItemPosition returns
     * POSITION_NONE. The pager's current position is not reset.
     */
    public void refresh() {

        refreshWeek();

        loadMonth(nowYear, nowMonth);

        yearLists.clear();


        calendar = Calendar.getInstance();

        currentYear = calendar.get(Calendar.YEAR);

        // Same scan from 2010 through 2050 as in onCreateView, without tracking the current year's
        // index.
        int yearLimit = 2050 - currentYear;

        for (int i = 2010; i <= currentYear + yearLimit; i++) {
            tmpList = new ArrayList<AccountRecord>();
            tmpList = db.getMonthlyTotals(i);

            if (tmpList.size() >= 1) {
                yearLists.add(tmpList);

            }
        }

        yearAdapter.setPages(yearLists);
        yearAdapter.notifyDataSetChanged();

    }

    private AccountYearViewPageAdapter yearAdapter;

    /**
     * Hides all eight rows of the month detail view only, leaving the week view as it is.
     * monthDetailView is set in loadMonth, so this needs a prior loadMonth.
     */
    public void hideDetailRows() {
        monthDetailView.findViewById(R.id.detail_account_1).setVisibility(View.GONE);
        monthDetailView.findViewById(R.id.detail_account_2).setVisibility(View.GONE);
        monthDetailView.findViewById(R.id.detail_account_3).setVisibility(View.GONE);
        monthDetailView.findViewById(R.id.detail_account_4).setVisibility(View.GONE);
        monthDetailView.findViewById(R.id.detail_account_5).setVisibility(View.GONE);
        monthDetailView.findViewById(R.id.detail_account_6).setVisibility(View.GONE);
        monthDetailView.findViewById(R.id.detail_account_7).setVisibility(View.GONE);
        monthDetailView.findViewById(R.id.detail_account_8).setVisibility(View.GONE);

    }

    /**
     * Maps a Chinese month name to 1..12 by exact match; for example, "十一月" gives 11. Any other
     * string, including one with extra spaces, gives 1. monthName must not be null, since equals
     * is called on it.
     */
    public int parseMonthNumber(String monthName) {

        int monthNumber = 1;
        if (monthName.equals("一月")) {
            monthNumber = 1;
        } else if (monthName.equals("二月")) {
            monthNumber = 2;
        } else if (monthName.equals("三月")) {
            monthNumber = 3;
        } else if (monthName.equals("四月")) {
            monthNumber = 4;
        } else if (monthName.equals("五月")) {
            monthNumber = 5;
        } else if (monthName.equals("六月")) {
            monthNumber = 6;
        } else if (monthName.equals("七月")) {
            monthNumber = 7;
        } else if (monthName.equals("八月")) {
            monthNumber = 8;
        } else if (monthName.equals("九月")) {
            monthNumber = 9;
        } else if (monthName.equals("十月")) {
            monthNumber = 10;
        } else if (monthName.equals("十一月")) {
            monthNumber = 11;
        } else if (monthName.equals("十二月")) {
            monthNumber = 12;
        }

        return monthNumber;
    }

    /**
     * Returns the title for months 1..12 and also stores it in monthTitle; for example, 4 gives
     * "四月账目". Any other number leaves monthTitle unchanged, so the previous title is returned, or
     * null before the first valid call.
     */
    public String getMonthTitle(int monthnumber) {//用于在月账目


        switch (monthnumber) {
            case 1:
                monthTitle = "一月账目";
                break;
            case 2:
                monthTitle = "二月账目";
                break;
            case 3:
                monthTitle = "三月账目";
                break;
            case 4:
                monthTitle = "四月账目";
                break;
            case 5:
                monthTitle = "五月账目";
                break;
            case 6:
                monthTitle = "六月账目";
                break;
            case 7:
                monthTitle = "七月账目";
                break;
            case 8:
                monthTitle = "八月账目";
                break;
            case 9:
                monthTitle = "九月账目";
                break;
            case 10:
                monthTitle = "十月账目";
                break;
            case 11:
                monthTitle = "十一月账目";
                break;
            case 12:
                monthTitle = "十二月账目";
                break;
        }

        return monthTitle;
    }

    /**
     * Inverse of parseMonthNumber for 1..12; for example, 12 gives "十二月". Numbers outside that
     * range give an empty string.
     */
    public String getMonthName(int monthnumber) {


        String monthName = "";
        switch (monthnumber) {
            case 1:
                monthName = "一月";
                break;
            case 2:
                monthName = "二月";
                break;
            case 3:
                monthName = "三月";
                break;
            case 4:
                monthName = "四月";
                break;
            case 5:
                monthName = "五月";
                break;
            case 6:
                monthName = "六月";
                break;
            case 7:
                monthName = "七月";
                break;
            case 8:
                monthName = "八月";
                break;
            case 9:
                monthName = "九月";
                break;
            case 10:
                monthName = "十月";
                break;
            case 11:
                monthName = "十一月";
                break;
            case 12:
                monthName = "十二月";
                break;
        }

        return monthName;
    }

    /**
     * Hides all eight rows, then shows the first detailRows of them (none for counts outside 1..8).
     */
    public void showDetailRows(int detailRows, AccountDetailView dtailView) {
        int[] rows = {R.id.detail_account_1, R.id.detail_account_2, R.id.detail_account_3, R.id.detail_account_4,
                R.id.detail_account_5, R.id.detail_account_6, R.id.detail_account_7, R.id.detail_account_8};
        // Hiding every row first matters when the count shrinks: going from five rows to three
        // must hide rows four and five.
        for (int row : rows) {
            dtailView.findViewById(row).setVisibility(View.GONE);
        }

        switch (detailRows) {
            case 1:
                dtailView.findViewById(R.id.detail_account_1).setVisibility(View.VISIBLE);
                break;
            case 2:
                dtailView.findViewById(R.id.detail_account_1).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_2).setVisibility(View.VISIBLE);
                break;
            case 3:
                dtailView.findViewById(R.id.detail_account_1).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_2).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_3).setVisibility(View.VISIBLE);
                break;
            case 4:
                dtailView.findViewById(R.id.detail_account_1).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_2).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_3).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_4).setVisibility(View.VISIBLE);
                break;
            case 5:
                dtailView.findViewById(R.id.detail_account_1).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_2).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_3).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_4).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_5).setVisibility(View.VISIBLE);
                break;
            case 6:
                dtailView.findViewById(R.id.detail_account_1).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_2).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_3).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_4).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_5).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_6).setVisibility(View.VISIBLE);
                break;
            case 7:
                dtailView.findViewById(R.id.detail_account_1).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_2).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_3).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_4).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_5).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_6).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_7).setVisibility(View.VISIBLE);
                break;
            case 8:
                dtailView.findViewById(R.id.detail_account_1).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_2).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_3).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_4).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_5).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_6).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_7).setVisibility(View.VISIBLE);
                dtailView.findViewById(R.id.detail_account_8).setVisibility(View.VISIBLE);
                break;

        }

    }
}

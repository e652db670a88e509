/*
 * Shows one year's spending as a bar chart of monthly totals, with a year title and a year total.
 * The pager adapter creates the fragment and passes a list through setItems before the view
 * exists. onCreateView then finds the views and calls setupChart, which styles the chart,
 * registers BarChartSelectListener and calls fillChart to turn the list into bars. loaded marks
 * that setupChart has run, so a later rebuild of the view reloads the list from the database for
 * the year last shown.
 */
package com.brinedor.helpr.account;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountYearBarFragment extends Fragment {

    private BarChart barChart;
    private TextView yearTitle;
    private TextView yearSum;
    private View rootView;
    private HashMap<String, String> monthEntry;
    AccountDateHelper formatter = new AccountDateHelper();
    private float total = 0;
    /**
     * Rebuilt on each fill with one map per bar, in bar order; key "MONTH" holds that bar's
     * 1-based month.
     */
    ArrayList<HashMap<String, String>> monthMaps = new ArrayList<HashMap<String, String>>();
    List<AccountRecord> yearItems = new ArrayList<AccountRecord>();
    /**
     * Set from the records during fillChart, so it holds the last record's year.
     */
    int year;
    int selectedMonth;
    private List<AccountRecord> items = new ArrayList<AccountRecord>();
    int loaded = 0;
    DBManager db;
    private AccountYearViewPageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        adapter = new AccountYearViewPageAdapter(getActivity(), getActivity().getSupportFragmentManager());

        rootView = inflater.inflate(R.layout.fragment_account_year_bar, container, false);

        barChart = (BarChart) rootView.findViewById(R.id.chartbaryear);

        yearTitle = (TextView) rootView.findViewById(R.id.tvyear);

        yearSum = (TextView) rootView.findViewById(R.id.year_moneysum);

        db = new DBManager(getActivity());

        // True only when this instance builds its view a second time, since setupChart sets
        // loaded.
        if (loaded == 1) {
            items.clear();
            items = db.getMonthlyTotals(year);

            adapter.notifyDataSetChanged();

        }

        setupChart();

        return rootView;

    }

    /**
     * The adapter calls this on a new fragment whose list is still empty, so the given list is
     * kept by reference. A null argument leaves the empty list in place.
     */
    public void setItems(List<AccountRecord> items) {

        if (this.items.size() > 0) {
            this.items.clear();

        } else {

            if (items != null) {

                this.items = items;
            }


        }


    }


    /**
     * Scrolling, scaling and double-tap zoom are turned off, so the chart stays fixed at its full
     * extent; fillChart runs last, once styling is done.
     */
    public void setupChart() {


        barChart.setDrawYValues(true);

        barChart.setDescription("");
        barChart.setDrawValuesForWholeStack(true);
        barChart.setValueTextColor(Color.WHITE);
        barChart.setDrawBarShadow(false);

        barChart.setDrawVerticalGrid(true);
        barChart.setDrawYAxisEnabled(true);
        barChart.setDrawHorizontalGrid(false);
        barChart.setDrawGridBackground(false);
        barChart.setOnChartValueSelectedListener(new BarChartSelectListener(this));


        XLabels xl = barChart.getXLabels();
        xl.setTextColor(Color.WHITE);
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        xl.setCenterXLabelText(true);
        xl.setSpaceBetweenLabels(0);


        barChart.setDrawYLabels(true);
        YLabels yl = barChart.getYLabels();
        yl.setTextColor(Color.WHITE);
        yl.setPosition(YLabels.YLabelPosition.LEFT);
        yl.setDrawTopYLabelEntry(true);
        yl.setSeparateThousands(true);

        barChart.setDrawBorder(true);

        barChart.setStartAtZero(true);
        barChart.setDrawLegend(false);
        barChart.setDoubleTapToZoomEnabled(false);

        barChart.disableScroll();
        barChart.setScaleEnabled(false);
        barChart.animateY(2500);
        fillChart();
        loaded = 1;


    }

    /**
     * Bars are placed by list position, not by month. For example, records whose month fields are
     * 2 and 6 become bars 0 and 1, labelled 3月 and 7月.
     */
    public void fillChart() {


        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();

        monthMaps.clear();

        int x = items.size();

        for (int i = 0; i < items.size(); i++) {

            AccountRecord record = new AccountRecord();
            record = items.get(i);
            year = record.year;
            // Record months count from 0; adding 1 gives the number shown in the label.
            int month = record.month + 1;
            float sum = record.amount;

            yVals.add(new BarEntry(sum, i));
            xVals.add(month + "月");


            total += sum;
            monthEntry = new HashMap<String, String>();

            monthEntry.put("MONTH", String.valueOf(month));
            monthMaps.add(monthEntry);
        }

        // pad the chart with empty bars up to twelve months
        for (int i = x; i < 12; i++) {
            // With 4 records, bars 4..11 are zero with blank labels; with 12 or more records no
            // padding is added.
            yVals.add(new BarEntry(0f, i));
            xVals.add(" ");

        }


        // With an empty list, year keeps its earlier value, which is 0 on a new fragment.
        yearSum.setText(String.valueOf(year) + " 年总计: " + formatter.toPlainNumberString(total) + " 元");
        yearTitle.setText(String.valueOf(year) + " 年账目");
        BarDataSet dataSet = new BarDataSet(yVals, "Data Set");
        dataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);


        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(dataSet);
        BarData data = new BarData(xVals, dataSets);

        barChart.setData(data);
        barChart.invalidate();
        // Reset after the labels are written, so the next fill sums from zero.
        total = 0;


    }


}

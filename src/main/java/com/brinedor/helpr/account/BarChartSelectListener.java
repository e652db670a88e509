/*
 * Opens a month's detail page when a bar in the yearly bar chart is tapped. The bar's x index
 * picks an entry from the fragment's monthMaps. That entry's "MONTH" value and the fragment's year
 * give a millisecond range. The fragment's yearItems is reloaded for that range, and a
 * DetailAccountFragment is pushed with the year and month as string arguments.
 */
package com.brinedor.helpr.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brinedor.helpr.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;

class BarChartSelectListener implements OnChartValueSelectedListener {

    final AccountYearBarFragment fragment;

    BarChartSelectListener (AccountYearBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex) {
        int index = e.getXIndex();
        // Same as index < size. With five month maps, bars 0 to 4 open a page and any higher index
        // is ignored.
        if(index+1 <= fragment.monthMaps.size()) {
            String month = fragment.monthMaps.get(index).get("MONTH");
            fragment.yearItems.clear();
            // Both lists are cleared before the back stack check, so they stay emptied even when
            // no page is pushed.
            fragment.monthMaps.clear();
            // ts[0] and ts[1] are the range bounds passed in order to the query below.
            long ts[] = fragment.formatter.getMonthRangeMillis(fragment.year, Integer.valueOf(month));
            fragment.yearItems = fragment.db.getAccountsByDateDesc(ts[0], ts[1]);
            if(fragment.getActivity() != null) {
                FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                // Caps the stack depth, so repeated taps cannot pile up detail pages.
                if (fragmentManager.getBackStackEntryCount() < 3) {
                    FragmentTransaction trsaction = fragmentManager.beginTransaction();
                    Fragment detailPage = new DetailAccountFragment();
                    Bundle bundle = new Bundle();
                    // loaded is set only when a page is actually pushed.
                    fragment.loaded = 1;
                    bundle.putString("DETAILCLASS","year");
                    bundle.putString("YEAR_3", String.valueOf(fragment.year));
                    bundle.putString("MONTH_3", month);
                    detailPage.setArguments(bundle);
                    trsaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                    // The tag lets the page be found again by name; add keeps the chart page
                    // underneath.
                    trsaction.add(R.id.home_page, detailPage,"DetailAccountFragment");
                    // 将该事务添加到返回栈，这样就可以通过返回按钮返回
                    trsaction.addToBackStack(null);
                    // 提交
                    trsaction.commit();
                }
            }
        }
    }

    @Override
    public void onNothingSelected() {

    }
}

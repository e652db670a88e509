/*
 * Opens the detail page for the month shown in statistics. It passes DETAILCLASS "month" and the
 * fragment's nowYear and nowMonth. Unlike the yearly chart path, year and month are passed as ints
 * under the keys YEAR and MONTH_2.
 */
package com.brinedor.helpr.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brinedor.helpr.R;

class OpenMonthDetailClickListener implements View.OnClickListener {

    final AccountStatisticsFragment fragment;

    OpenMonthDetailClickListener (AccountStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without an activity there is no fragment manager, so the click is ignored.
        if (fragment.getActivity() == null) return;

        // Only pushes when fewer than three entries are on the back stack, which limits how deep
        // detail pages stack.
        if (fragment.getActivity().getSupportFragmentManager().getBackStackEntryCount() < 3) {
            FragmentTransaction trsaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            Fragment detailPage = new DetailAccountFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DETAILCLASS", "month");
            bundle.putInt("YEAR", fragment.nowYear);
            bundle.putInt("MONTH_2", fragment.nowMonth);
            detailPage.setArguments(bundle);
            trsaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
            // Added over the statistics page and tagged so it can be looked up as
            // "DetailAccountFragment".
            trsaction.add(R.id.home_page, detailPage, "DetailAccountFragment");
            // 将该事务添加到返回栈，这样就可以通过返回按钮返回
            trsaction.addToBackStack(null);
            // 提交
            trsaction.commit();
        }
    }
}

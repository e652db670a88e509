/*
 * Opens the weekly detail page from statistics. Only DETAILCLASS "week" is passed, so no year or
 * month goes with it. The page is pushed only when the activity exists and fewer than three
 * entries are on the back stack.
 */
package com.brinedor.helpr.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brinedor.helpr.R;

class OpenWeekDetailClickListener implements View.OnClickListener {

    final AccountStatisticsFragment fragment;

    OpenWeekDetailClickListener (AccountStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) return;

        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        // Depth limit shared with the other detail-page openers.
        if (fragmentManager.getBackStackEntryCount() < 3) {
            FragmentTransaction trsaction = fragmentManager.beginTransaction();
            Fragment detailPage = new DetailAccountFragment();
            Bundle bundle = new Bundle();
            bundle.putString("DETAILCLASS", "week");
            // The bundle carries the one key, unlike the month and year openers.
            detailPage.setArguments(bundle);
            trsaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
            // Added, not replaced, under the tag "DetailAccountFragment" and with a back stack
            // entry so Back closes it.
            trsaction.add(R.id.home_page, detailPage, "DetailAccountFragment");
            // 将该事务添加到返回栈，这样就可以通过返回按钮返回
            trsaction.addToBackStack(null);
            // 提交
            trsaction.commit();
        }
    }
}

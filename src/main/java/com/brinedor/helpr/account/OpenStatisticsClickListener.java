package com.brinedor.helpr.account;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brinedor.helpr.R;

/**
 * Opens the statistics page over the account list, provided the activity exists and the back stack
 * holds fewer than two entries. The second check keeps repeated taps from stacking several
 * statistics pages.
 */
class OpenStatisticsClickListener implements View.OnClickListener {

    final MyAccountFragment fragment;

    OpenStatisticsClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) return;
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        // The limit is one lower than for detail pages, since statistics sits one level above
        // them.
        if (fragmentManager.getBackStackEntryCount() < 2) {
            FragmentTransaction trsaction = fragmentManager.beginTransaction();
            AccountStatisticsFragment statisticsPage = new AccountStatisticsFragment();
            trsaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
            // The tag "AccountStatisticsFragment" lets the page be found by name; add keeps the
            // list underneath.
            trsaction.add(R.id.home_page, statisticsPage, "AccountStatisticsFragment");
            // 将该事务添加到返回栈，这样就可以通过返回按钮返回
            trsaction.addToBackStack(null);
            // 提交
            trsaction.commit();
        }
    }
}

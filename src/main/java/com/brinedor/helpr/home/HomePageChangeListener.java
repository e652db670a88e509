/*
 * Follows the home pager's selected page. It stores the page in the shared static currentPage, may
 * save it to preferences and syncs the page indicator. It also refreshes the info header on pages
 * 1 and 2.
 */
package com.brinedor.helpr.home;

import android.support.v4.view.ViewPager;

import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.Utils.PreferenceUtils;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HelprActivity activity;

    HomePageChangeListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        DensityUtils.init(this.activity);
        // The setting defaults to true, so the page is saved unless it was stored as false.
        if (PreferenceUtils.getBoolean("autoHomeInfoLastPage", true)) {
            PreferenceUtils.putInt("currentHomeInfoLastPage", position);
        }
        // TabSwitchClickListener reads this value to choose its action.
        HelprActivity.currentPage = position;
        this.activity.pageIndicator.setCurrentItem(position);
        if (this.activity.infoHeaderView != null) {
            if (HelprActivity.currentPage == 1) {
                this.activity.infoHeaderView.refreshPage3();
            }
            if (HelprActivity.currentPage == 2) {
                this.activity.infoHeaderView.refreshPage4();
            }
        }
    }
}

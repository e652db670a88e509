/*
 * Pages the site list ten per page for the shortcut ViewPager and its indicator. The number of
 * sites is read once in the constructor from a new SiteList. getItem builds one WebItemPageTabView
 * per position with its slice of sites and the listener set at that moment, and caches it under a
 * "page_N" key.
 */
package com.brinedor.helpr.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brinedor.helpr.R;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class WebPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    private Context context;
    private OnQuerySelectedListener listener;
    private int count = 0;
    HashMap<String, WebItemPageTabView> pages = new HashMap<>();

    public WebPagerAdapter(Context context, FragmentManager childFragmentManager) {
        super(childFragmentManager);
        this.context = context;

        loadCount();
    }

    public void setListener(OnQuerySelectedListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up to whole pages: 23 sites give ceil(23 / 10f) = 3 pages, and 0 sites give 0.
        return count == 0 ? 0 : (int) Math.ceil(count / 10f);
    }

    private void loadCount() {
        // A new SiteList is made here and again for each page in pageItems, so the slicing relies
        // on each instance listing the same sites in the same order.
        SiteList siteList = new SiteList();
        count = siteList.sites.size();
    }

    @Override
    public int getIconResId(int i) {
        return R.drawable.btn_pageicon_res;
    }

    @Override
    public Fragment getItem(int position) {
        String key = String.format("page_%d", position);
        WebItemPageTabView fragment = pages.get(key);
        if(fragment == null) {
            fragment = WebItemPageTabView.newInstance(context);
            fragment.setData(listener, pageItems(position));
            pages.put(key, fragment);
        }

        return fragment;
    }

    private ArrayList<SiteList.Site> pageItems(int pos){
        ArrayList<SiteList.Site> pageItems = new ArrayList<>();

        SiteList siteList = new SiteList();

        ArrayList<SiteList.Site> sites = siteList.sites;

        // For page 2 of 23 sites, fromIndex is 20 and toIndex is min(30, 23) = 23, giving three
        // sites; addAll copies them into the page's own list.
        int fromIndex = (pos * 10);
        int toIndex = (pos + 1) * 10 > sites.size() ? sites.size() : 10 * (pos + 1);
        List<SiteList.Site> subList = sites.subList(fromIndex, toIndex);
        pageItems.addAll(subList);

        return pageItems;
    }

}

/*
 * Pages the hot-search keyword list eight per page for the news ViewPager and its icon indicator.
 * setNews replaces the list and the item count and notifies the pager. getItem slices the items
 * for a position and builds one NewsItemPageTabView for it, cached under a "page_N" key so later
 * calls return the same fragment.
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

class NewsPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    /**
     * Handed to each page fragment when getItem builds it, so it must be set before pages are
     * created.
     */
    private OnKeywordSelectedListener callback;
    private int pageCount = 0;
    private ArrayList<BaiduHotSearch.HotKeyword> news = new ArrayList<>();
    private HashMap<String, NewsItemPageTabView> pages = new HashMap<>();
    private Context context;

    public NewsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        this.context = context;

        // The list starts empty, so the page count is 0 until setNews is called.
        pageCount = news.size();
    }

    public void setNews(ArrayList<BaiduHotSearch.HotKeyword> news){
        this.news = news;

        pageCount = news.size();
        notifyDataSetChanged();
    }

    public void setCallback(OnKeywordSelectedListener callback){
        this.callback = callback;
    }

    @Override
    public int getCount() {

        // Rounds up to whole pages: 17 keywords give ceil(17 / 8.0) = 3 pages and 16 give 2.
        return pageCount == 0 ? 0 : (int) Math.ceil(pageCount / 8.0f);
    }

    @Override
    public int getIconResId(int i) {
        return R.drawable.btn_pageicon_res;
    }

    @Override
    public Fragment getItem(int position) {

        String key = String.format("page_%d", position);
        NewsItemPageTabView fragment = pages.get(key);
        if(fragment == null) {
            fragment = NewsItemPageTabView.newInstance(context);
            fragment.setData(callback, newsPage(position));
            pages.put(key, fragment);
        }

        return fragment;
    }

    private ArrayList<BaiduHotSearch.HotKeyword> newsPage(int pos){
        ArrayList<BaiduHotSearch.HotKeyword> newsPage = new ArrayList<>();

        // For position 2 of 17 items, fromIndex is 16 and toIndex is min(24, 17) = 17, giving one
        // item; addAll copies the slice so the page holds its own list rather than a view of news.
        int fromIndex = (pos * 8);
        int toIndex = (pos + 1) * 8 > news.size() ? news.size() : 8 * (pos + 1);
        List<BaiduHotSearch.HotKeyword> subList = news.subList(fromIndex, toIndex);
        newsPage.addAll(subList);

        return newsPage;
    }
}

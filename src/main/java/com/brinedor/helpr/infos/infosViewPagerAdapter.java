/*
 * Supplies the five fragments of the info pager and keeps a reference to each so the refresh and
 * hide methods can reach them. getItem builds a page on first need and hands it the current
 * PageActionListener. instantiateItem re-captures whatever fragment the framework returns, which
 * covers pages the FragmentManager restored without calling getItem. Refresh calls go only to
 * pages that exist.
 */
package com.brinedor.helpr.infos;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.brinedor.helpr.R;
import com.viewpagerindicator.IconPagerAdapter;

/**
 * This class provides pages to the viewpager
 */
public class infosViewPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    Activity activity;

    /**
     * Cached so the refresh methods can reach the pages. Each stays null until the page is first
     * built or restored, and the refresh calls do nothing until then.
     */
    infosViewPage2 page2 = null;
    infosViewPage3 page3 = null;
    infosViewPage4 page4 = null;
    infosViewPage5 page5 = null;

    infosNewsViewPage newsPage= null;

    int pageIndex;

    PageActionListener pageListener;
    public void setPageListener(PageActionListener listener){
        this.pageListener = listener;
    }

    double latitude = 0.0;
    double longitude = 0.0 ;
    boolean loaded = false ;
    String cityName = "";

    boolean refreshing = false ;
    boolean visible = true;

    /**
     * All five entries are the same drawable, so every tab shows the same icon.
     */
    protected static final int[] PAGE_ICONS = new int[] {
            R.drawable.btn_pageicon_res,
            R.drawable.btn_pageicon_res,
            R.drawable.btn_pageicon_res,
            R.drawable.btn_pageicon_res,
            R.drawable.btn_pageicon_res
    };

    @Override
    public int getIconResId(int index) {
        // The modulo keeps any non-negative index inside the array.
        return PAGE_ICONS[index % PAGE_ICONS.length];
    }

    int pageHeight;
    Context context;
    public infosViewPagerAdapter(Context context, int pageHeight,FragmentManager manager) {
        super(manager);
        this.pageHeight = pageHeight;
        this.context = context;
    }

    /**
     * Position order is page2, page3, page4, news, page5. Any other index returns null. The
     * listener is handed over only when a page is first built or restored, so a later
     * setPageListener does not reach existing pages.
     */
    @Override
    public Fragment getItem(int i) {
        Fragment theFragment = null;
        if (i == 0) {
            if (page2 == null) {
                page2 = infosViewPage2.newInstance();
                page2.setListener(pageListener);
            }
            theFragment = page2;

        } else if (i == 1) {
            if (page3 == null){
                page3 = infosViewPage3.newInstance();
                page3.setPageListener(pageListener);
            }
            theFragment = page3;

        } else if (i == 2) {
            if (page4 == null) {
                page4 = infosViewPage4.newInstance();
                page4.setPageListener(pageListener);
            }
            theFragment = page4;
        }
        else if (i == 3) {
            if (newsPage == null){
                newsPage = infosNewsViewPage.newInstance();
            }
            theFragment = newsPage;
        }
        else if (i == 4) {
            if (page5 == null) {
                page5 = infosViewPage5.newInstance();
                page5.setPageListener(pageListener);
            }
            theFragment = page5;
        }

        return theFragment;
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for the
     * position. After a restore, this method is therefore where the cached fields are filled and
     * the listener is re-applied. The casts rely on the same position order as getItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            page2 = (infosViewPage2) fragment;
            page2.setListener(pageListener);
        } else if (position == 1) {
            page3 = (infosViewPage3) fragment;
            page3.setPageListener(pageListener);
        } else if (position == 2) {
            page4 = (infosViewPage4) fragment;
            page4.setPageListener(pageListener);
        } else if (position == 3) {
            // The news page takes no listener, here or in getItem.
            newsPage = (infosNewsViewPage) fragment;
        } else if (position == 4) {
            page5 = (infosViewPage5) fragment;
            page5.setPageListener(pageListener);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the five positions getItem handles.
        return 5;
    }


    /**
     * Requests PM2.5 and then weather on page3, and does nothing before page3 exists.
     */
    public void refreshPage3(){
        if(page3!=null)
        {
            page3.refreshPm25();

            page3.refreshWeatherByLocation();

            Log.e("infos","page3 want to update pm25" );
            Log.e("infos","page3 want to update weather" );
        }
    }

    public void refreshPage4(){
        if (page4 != null){
            page4.refresh();
        }
    }

    public void refreshPage2(){
        if (page2 != null){
            page2.refreshCalendarHeader();
            Log.e("infos","page2 want to update datetime" );
        }
    }

    /**
     * Returns false when page5 was never created, and otherwise whatever dismissBgSelect reports.
     * That is true only when an exit animation was started.
     */
    public boolean hideNotePadBg(){
        if (page5 == null){
            return false;
        }
        else {
            return page5.dismissBgSelect();
        }
    }
}

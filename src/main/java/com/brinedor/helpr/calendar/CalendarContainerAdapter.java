/*
 * Supplies a fixed count of 1000 calendar pages to a pager, building a new CalendarViewFragment
 * for each position from the shared Calendar and the current date listener. Fragments that are
 * currently instantiated are tracked by position, so refreshPage can push a new date into a page
 * that is live. setListener must be called before pages are built, because getItem passes the
 * listener held at that moment.
 */
package com.brinedor.helpr.calendar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.Calendar;

public class CalendarContainerAdapter extends FragmentPagerAdapter{
    Context context;
    private Calendar calendar = Calendar.getInstance();
    private int startOffset = 0;
    private DateSelectListener listener;
    /**
     * Only positions between instantiateItem and destroyItem are present here.
     */
    private SparseArray<CalendarViewFragment> pages = new SparseArray<>();


    public CalendarContainerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }
    public CalendarContainerAdapter(Context context,FragmentManager fragmentManager,Calendar calendar){
        super(fragmentManager);
        this.context = context;
        this.calendar = calendar;
    }

    @Override
    public Fragment getItem(int position) {
        // Every page receives the same Calendar object plus its position; the fragment itself
        // works out which month that position shows.
        CalendarViewFragment single = new CalendarViewFragment(context,calendar,position);
        single.setListener(listener);
        return single;
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return 1000;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds without calling
        // getItem, and the map records it either way.
        Object item = super.instantiateItem(container, position);
        pages.put(position, (CalendarViewFragment) item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    public void refreshPage(int position, Calendar now) {
        CalendarViewFragment page = pages.get(position);
        // A page that is not instantiated is skipped silently, so it only shows the new date if
        // its fragment later reads it.
        if (page != null) {
            page.setDate(now);
        }
    }
}

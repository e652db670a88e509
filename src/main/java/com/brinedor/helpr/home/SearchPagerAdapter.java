/*
 * Supplies three pager pages of web shortcuts by splitting one fixed entry list into pages of ten,
 * ten and the rest. Each page is built once, on its first request, with the listener held at that
 * moment. A later setListener call changes only the field, not what an existing page was given, so
 * setListener needs to run before the pager asks for pages.
 */
package com.brinedor.helpr.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brinedor.helpr.R;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

class SearchPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    @Override
    public int getCount() {
        // Fixed at three, matching the three cached pages and the three branches in getItem.
        return 3;
    }

    public SearchPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;

        // The list fields below are initialised before this constructor body runs, so loadItems
        // can fill them.
        this.loadItems();
    }

    public void setListener(OnUrlSelectedListener listener) {
        this.listener = listener;
    }


    private WebItemPageTabView firstPage = null;
    private WebItemPageTabView secondPage = null;
    private WebItemPageTabView thirdPage = null;

    private Context context;

    private ArrayList<WebItemList.WebItem> firstItems = new ArrayList<WebItemList.WebItem>();
    private ArrayList<WebItemList.WebItem> secondItems = new ArrayList<WebItemList.WebItem>();
    private ArrayList<WebItemList.WebItem> thirdItems = new ArrayList<WebItemList.WebItem>();

    private OnUrlSelectedListener listener;

    private void loadItems() {

        WebItemList list = new WebItemList();
        ArrayList<WebItemList.WebItem> items = list.webItems;

        // Needs at least 20 entries, or subList throws; with the 23 entries WebItemList builds,
        // the pages get 10, 10 and 3.
        this.firstItems.addAll(items.subList(0,10));
        this.secondItems.addAll(items.subList(10,20));
        this.thirdItems.addAll(items.subList(20, items.size()));
    }

    @Override
    public Fragment getItem(int position) {

        WebItemPageTabView view = null;

        // Any position other than 0, 1 or 2 leaves view null, and null is returned.
        if (position == 0) {

            if (this.firstPage == null) {
                this.firstPage = WebItemPageTabView.newInstance(context);
                firstPage.setData(this.listener, this.firstItems);
            }

            view = this.firstPage;
        }

        if (position == 1) {
            if (this.secondPage == null) {
                this.secondPage = WebItemPageTabView.newInstance(context);
                this.secondPage.setData(this.listener, this.secondItems);
            }
            view = this.secondPage;
        }

        if (position == 2) {
            if ( this.thirdPage == null) {
                this.thirdPage = WebItemPageTabView.newInstance(context);
                this.thirdPage.setData(this.listener, this.thirdItems);
            }
            view = this.thirdPage;
        }
        return view;
    }



    @Override
    public int getIconResId(int position) {

        // The modulo keeps any non-negative position inside the array; all three icons are the
        // same resource.
        return pageIcons[position % pageIcons.length];
    }

    protected static final int[] pageIcons = new int[] {
            R.drawable.btn_pageicon_res,
            R.drawable.btn_pageicon_res,
            R.drawable.btn_pageicon_res
    };
}

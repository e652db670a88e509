package com.brinedor.helpr.account;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one AccountYearBarFragment per year list, in list order. The pages live in the activity's
 * fragment manager, so the adapter keeps its own pages rather than finding the pages of a closed
 * statistics screen by tag.
 */
public class AccountYearViewPageAdapter extends FragmentStatePagerAdapter implements com.viewpagerindicator.IconPagerAdapter {
    private List<List<AccountRecord>> pages = new ArrayList<List<AccountRecord>>();
    protected static final int[] pageIcons =
            new int[]{
                    R.drawable.btn_pageicon_res,
                    R.drawable.btn_pageicon_res
            };

    private AccountYearBarFragment currentFragment;


    public AccountYearViewPageAdapter(Context context, FragmentManager fm) {
        super(fm);

    }

    public void setPages(List<List<AccountRecord>> pages) {
        // Stored by reference, so later changes the caller makes to the list appear on the next
        // redraw.
        this.pages = pages;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getIconResId(int index) {
        // Icons repeat every two pages.
        return pageIcons[index % pageIcons.length];
    }


    @Override
    public Fragment getItem(int position) {

        currentFragment = new AccountYearBarFragment();

        currentFragment.setItems(pages.get(position));

        return currentFragment;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Every page counts as removed on notifyDataSetChanged, so each page's view is built again
        // and refreshed year data appears.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }
}

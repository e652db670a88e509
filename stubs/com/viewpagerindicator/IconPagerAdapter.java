package com.viewpagerindicator;

/**
 * Stand-in for ViewPagerIndicator's IconPagerAdapter (the library ships as an apklib only): a
 * pager adapter that names an icon for each page.
 */
public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();
}

package com.brinedor.helpr.account;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.brinedor.comlib.DensityUtil;
import com.brinedor.helpr.R;

/**
 * Builds the main account list's swipe menu: an "Edit" text button first and a red delete icon
 * button second, both 60 dp wide. This order gives the indexes 0 and 1 handled by
 * MyAccountMenuItemClickListener. The edit title comes from the string resources here, not from a
 * literal.
 */
class MyAccountSwipeMenuCreator implements SwipeMenuCreator {

    final MyAccountFragment fragment;

    MyAccountSwipeMenuCreator(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item1 = new SwipeMenuItem(fragment.getActivity());
        item1.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
        // dpToPx turns the 60 dp width into pixels for this device's density.
        item1.setWidth(DensityUtil.dpToPx(fragment.getActivity(), 60.0F));
        // getResources requires the fragment to be attached, or it throws.
        item1.setTitle(fragment.getResources().getString(R.string.edit));
        String stype = "#ffffff";
        item1.setTitleSize(18);
        item1.setTitleColor(Color.parseColor(stype));
        menu.addMenuItem(item1);
        SwipeMenuItem item2 = new SwipeMenuItem(fragment.getActivity());
        item2.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        item2.setWidth(DensityUtil.dpToPx(fragment.getActivity(), 60.0F));
        item2.setIcon(R.drawable.btn_delete_account);
        menu.addMenuItem(item2);
    }
}

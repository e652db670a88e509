package com.brinedor.helpr.account;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.brinedor.comlib.DensityUtil;
import com.brinedor.helpr.R;

/**
 * Builds the two swipe menu buttons of the detail list. The first is a grey "Edit" text button and
 * the second a red delete icon button, both 60 dp wide. Their order fixes the indexes 0 and 1 that
 * DetailMenuItemClickListener switches on.
 */
class DetailSwipeMenuCreator implements SwipeMenuCreator {

    final DetailAccountFragment fragment;

    DetailSwipeMenuCreator(DetailAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item1 = new SwipeMenuItem(fragment.getActivity());
        item1.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
        // dpToPx converts the 60 dp width into pixels for the current screen density.
        item1.setWidth(DensityUtil.dpToPx(fragment.getActivity(), 60.0F));
        item1.setTitle("编辑");
        String stype = "#ffffff";
        item1.setTitleSize(18);
        item1.setTitleColor(Color.parseColor(stype));
        menu.addMenuItem(item1);
        SwipeMenuItem item2 = new SwipeMenuItem(fragment.getActivity());
        item2.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        item2.setWidth(DensityUtil.dpToPx(fragment.getActivity(), 60.0F));
        // The delete button shows only an icon, with no title.
        item2.setIcon(R.drawable.btn_delete_account);
        menu.addMenuItem(item2);
    }
}

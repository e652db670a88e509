/*
 * Handles taps on the two swipe menu buttons of the detail list. Button 0 opens an edit page, and
 * button 1 deletes a record. The order matches the menu built by DetailSwipeMenuCreator. Both
 * actions act on the items map at the swiped position.
 */
package com.brinedor.helpr.account;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.brinedor.helpr.R;

import java.util.HashMap;

class DetailMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final DetailAccountFragment fragment;

    DetailMenuItemClickListener(DetailAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        HashMap<String, String> map = fragment.items.get(position);
        switch (index) {
            case 0:   //编辑
                // Edit needs a live activity for its fragment manager; without one the tap is
                // dropped.
                if (fragment.getActivity() == null) break;

                FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                // 创建一个Fragment
                AccountMainFragment accountPage = new AccountMainFragment();
                // DATESTR is expected as a date part, then a space, then a time part. The date
                // part is split on '-' into year, month and day, which are parsed as ints for the
                // weekday lookup.
                String[] date_str = (map.get("DATESTR")).split(" ");
                String[] date_ymd = date_str[0].split("-");
                // 日期转换
                String week = fragment.dateUtil.getChineseWeekday(Integer.parseInt(date_ymd[0]), Integer.parseInt(date_ymd[1]), Integer.parseInt(date_ymd[2]));
                // The edit page gets the date followed by its weekday, plus the raw DATESTR and
                // the other record fields unchanged.
                String date = date_str[0] + " " + week;
                Bundle b = new Bundle();
                b.putString("ID", map.get("ID"));
                b.putString("DATE", date);
                b.putString("DATESTR", map.get("DATESTR"));
                b.putString("USECLASS",map.get("USECLASS"));
                b.putString("MONEYCOUNT", map.get("MONEYCOUNT"));
                b.putString("COMMENT",map.get("COMMENT"));
                accountPage.setArguments(b);
                transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                // The page is added over the list, not in place of it, and is put on the back
                // stack so Back returns to the list.
                transaction.add(R.id.home_page, accountPage);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            case 1:
                int sid = Integer.valueOf(map.get("ID"));
                // The database row is deleted first, then the same map is removed from the list
                // and the adapter is told to redraw.
                fragment.deleteRecord(sid);
                fragment.items.remove(map);
                fragment.adapter.notifyDataSetChanged();
            default:
                break;
        }
        return false;
    }
}

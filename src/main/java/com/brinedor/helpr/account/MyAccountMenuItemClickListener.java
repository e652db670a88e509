package com.brinedor.helpr.account;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.brinedor.helpr.R;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Handles the two swipe buttons on the main account list. Button 0 opens an edit page with the
 * record's fields. Button 1 deletes the record and then reloads today's records and total. The
 * indexes follow the order built in MyAccountSwipeMenuCreator. Both actions read the items map at
 * the swiped position.
 */
class MyAccountMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final MyAccountFragment fragment;

    MyAccountMenuItemClickListener (MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        HashMap<String, String> map = fragment.items.get(position);
        switch (index) {
            case 0:   //编辑
                if(fragment.getActivity() != null) {
                    FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    // 创建一个Fragment
                    AccountMainFragment accountPage = new AccountMainFragment();
                    // DATESTR is split on its first space into a date part. That part is split on
                    // '-' into year, month and day, which are parsed as ints, so other formats
                    // throw.
                    String[] date_str = (map.get("DATESTR")).split(" ");
                    String[] date_ymd = date_str[0].split("-");
                    // 日期转换
                    String week = fragment.dateUtil.getChineseWeekday(Integer.parseInt(date_ymd[0]), Integer.parseInt(date_ymd[1]), Integer.parseInt(date_ymd[2]));
                    String date = date_str[0] + " " + week;
                    Bundle b = new Bundle();
                    b.putString("ID", map.get("ID"));
                    b.putString("DATE", date);
                    b.putString("DATESTR", map.get("DATESTR"));
                    b.putString("USECLASS", map.get("USECLASS"));
                    b.putString("MONEYCOUNT", map.get("MONEYCOUNT"));
                    b.putString("COMMENT", map.get("COMMENT"));
                    accountPage.setArguments(b);
                    transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                    // Adds the edit page on top of home_page with a back stack entry so Back
                    // returns here.
                    transaction.add(R.id.home_page, accountPage);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                break;
            case 1:
                int sid = Integer.valueOf(map.get("ID"));
                AccountRecord ac = new AccountRecord();
                // The record id taken from the map is stored in categoryId, and that object is
                // what delete receives.
                ac.categoryId = sid;
                fragment.dbManager.delete(ac);
                // Removes the exact map instance from the list, so the row disappears before the
                // redraw.
                fragment.items.remove(map);

                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so one is added here and subtracted again in set
                // below.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);

                // The range runs from 00:00:00 to 23:59:59 of the current day, and today's records
                // are re-queried between these bounds.
                calendar.set(year, month - 1, day, 0, 0, 0);
                fragment.dayStart = calendar.getTimeInMillis();
                calendar.set(year, month - 1, day, 23, 59, 59);
                fragment.dayEnd = calendar.getTimeInMillis();
                fragment.todayRecords = fragment.dbManager.getAccountsByDateDesc(fragment.dayStart, fragment.dayEnd);
                // The total text is set after todayRecords has been reloaded for the new range.
                fragment.todayMoneyView.setText(fragment.getTodayTotalText());
                // smoothOpenMenu is called for each position from 1 through the list size, before
                // the adapter is notified.
                for(int i = 1; i <= fragment.items.size(); i++)
                    fragment.listView.smoothOpenMenu(i);

                fragment.adapter.notifyDataSetChanged();
            // Case 1 has no break and falls through here, which only breaks.
            default:
                break;
        }
        return false;
    }
}

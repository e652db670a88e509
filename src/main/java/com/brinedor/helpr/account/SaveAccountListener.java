/*
 * Saves the amount typed on the fragment. When editing (accountId set), it builds an
 * AccountRecord, writes it through dbManager.update and pops the screen. When creating, it
 * reserves a new ID from shared preferences and passes the entry's values in a Bundle to a new
 * MyAccountFragment. A zero amount does nothing in either mode, so the user stays on the screen.
 */
package com.brinedor.helpr.account;

import android.os.Bundle;
import android.view.View;

import com.brinedor.helpr.R;

class SaveAccountListener implements android.view.View.OnClickListener {
    final AccountMainFragment mainFragment;

    SaveAccountListener(AccountMainFragment fragment) {
        this.mainFragment = fragment;
    }

    public void onClick(View view) {
        if (mainFragment.accountId != null) {
            AccountRecord record = new AccountRecord();
            // accountId must hold a decimal integer string, or parseInt throws.
            record.categoryId = Integer.parseInt(mainFragment.accountId);
            record.categoryName = mainFragment.useClass;

            // flag 1 means a date was picked, so the fragment's fields supply the time; otherwise
            // the stored dateStr is parsed.
            if(mainFragment.flag == 1) {
                // Calendar months are zero-based, hence month - 1, and record.month keeps that
                // zero-based value.
                mainFragment.calendar.set(mainFragment.year, -1 + mainFragment.month, mainFragment.day, mainFragment.hour, mainFragment.minute, mainFragment.second);
                mainFragment.timeMillis = mainFragment.calendar.getTimeInMillis();
                record.dateMillis = mainFragment.timeMillis;
                record.month = mainFragment.month - 1;
            record.year = mainFragment.year;
            } else {
                // dateStr must read "yyyy-MM-dd HH:mm:ss". For "2024-03-05 14:30:00" the calendar
                // is set to 2024, month index 2, day 5, 14:30:00, and record.month becomes 2.
                String[] dateAndTime = mainFragment.dateStr.split(" ");
                String[] dateParts = dateAndTime[0].split("-");
                String[] timeParts = dateAndTime[1].split(":");
                mainFragment.calendar.set(Integer.parseInt(dateParts[0]), -1 + Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[2]));
                mainFragment.timeMillis = mainFragment.calendar.getTimeInMillis();
                record.dateMillis = mainFragment.timeMillis;
                record.month = Integer.parseInt(dateParts[1]) - 1;
            record.year = Integer.parseInt(dateParts[0]);
            }

            // An amount of "0", or one that parses to zero such as "0." or "0.00", saves nothing
            // and keeps the screen open.
            if (mainFragment.moneyCount.equals("0") || Float.parseFloat(mainFragment.moneyCount) == 0.0F) {
            	
            } else {
                record.amount = Float.parseFloat(mainFragment.moneyCount);
                mainFragment.defaultComment = mainFragment.commentView.getText().toString();
                record.comment = mainFragment.defaultComment;
                mainFragment.dbManager.update(record);
                if (mainFragment.activity != null) {
                    mainFragment.activity.popFragment();
                }
            }
        } else if (!mainFragment.moneyInput.equals("0") && Float.parseFloat(mainFragment.moneyInput) != 0.0F && mainFragment.getActivity() != null) {
            android.support.v4.app.FragmentManager fragmentManager = mainFragment.getActivity().getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            MyAccountFragment myAccountFragment = new MyAccountFragment();
            Bundle bundle = new Bundle();

            mainFragment.calendar.set(mainFragment.year, -1 + mainFragment.month, mainFragment.day, mainFragment.hour, mainFragment.minute, mainFragment.second);
            mainFragment.timeMillis = mainFragment.calendar.getTimeInMillis();
            mainFragment.monthValue = mainFragment.month - 1;

            mainFragment.defaultComment = mainFragment.commentView.getText().toString();

            bundle.putString("flag", "okbutton");
            // SPID holds the last issued ID and reads 0 when absent, so the first entry gets 1 and
            // a stored 4 gives 5. commit writes the new value synchronously before the ID goes
            // into the bundle.
            int lastId = mainFragment.prefs.getInt("SPID", 0);
            int newId = lastId + 1;
            android.content.SharedPreferences.Editor editor = mainFragment.prefs.edit();
            editor.putInt("SPID", newId);
            editor.commit();
            bundle.putInt("ID", newId);
            // The bundle carries the new entry's category, timestamp, raw amount text, comment,
            // year and zero-based month.
            bundle.putString("USECLASS", mainFragment.defaultClassName);
            bundle.putLong("DATEOFDB", mainFragment.timeMillis);
            bundle.putString("MONEYCOUNT", mainFragment.moneyInput);
            bundle.putString("COMMENT", mainFragment.defaultComment);
            bundle.putInt("YEARFLAG", mainFragment.year);
            bundle.putInt("MONTHFLAG", mainFragment.monthValue);

            myAccountFragment.setArguments(bundle);
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
            transaction.add(R.id.home_page, myAccountFragment, "MyAccountFragment");
            transaction.addToBackStack(null);
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, where commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }
}

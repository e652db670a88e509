/*
 * Saves edits to an existing entry: it builds an AccountRecord from the fragment's fields, writes
 * it with dbManager.update, hides the soft keyboard and pops the screen. Unlike
 * SaveAccountListener, it never checks accountId, so it works only in edit mode, since parseInt
 * throws on a null accountId. A zero amount saves nothing and leaves the keyboard up.
 */
package com.brinedor.helpr.account;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SaveAndHideKeyboardListener implements android.view.View.OnClickListener {
    private final InputMethodManager inputMethodManager;
    final AccountMainFragment mainFragment;

    SaveAndHideKeyboardListener(AccountMainFragment fragment, InputMethodManager inputMethodManager) {
        super();
        this.mainFragment = fragment;
        this.inputMethodManager = inputMethodManager;
    }

    public void onClick(View view) {
        AccountRecord record = new AccountRecord();
        record.categoryId = Integer.parseInt(mainFragment.accountId);
        record.categoryName = mainFragment.useClass;
        // flag 1 uses the picked date fields; otherwise dateStr in "yyyy-MM-dd HH:mm:ss" form is
        // parsed. In both cases month is stored zero-based, so March gives 2.
        if(mainFragment.flag == 1){
            mainFragment.calendar.set(mainFragment.year,-1+mainFragment.month, mainFragment.day, mainFragment.hour, mainFragment.minute, mainFragment.second);
            mainFragment.timeMillis = mainFragment.calendar.getTimeInMillis();
            record.dateMillis = mainFragment.timeMillis;
            record.month = mainFragment.month - 1;
            record.year = mainFragment.year;
        } else {

            String[] dateAndTime = mainFragment.dateStr.split(" ");
            String[] dateParts = dateAndTime[0].split("-");
            String[] timeParts = dateAndTime[1].split(":");
            mainFragment.calendar.set(Integer.parseInt(dateParts[0]), -1 + Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), Integer.parseInt(timeParts[0]), Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[2]));
            mainFragment.timeMillis = mainFragment.calendar.getTimeInMillis();
            record.dateMillis = mainFragment.timeMillis;
            record.month = Integer.parseInt(dateParts[1]) - 1;
            record.year = Integer.parseInt(dateParts[0]);
        }

        // A "0" amount, or one that parses to zero, skips the save, the keyboard hide and the pop.
        if (mainFragment.moneyCount.equals("0") || Float.parseFloat(mainFragment.moneyCount) == 0.0F) {
        } else{
            record.amount = Float.parseFloat(mainFragment.moneyCount);
            mainFragment.defaultComment = mainFragment.commentView.getText().toString();
            record.comment = mainFragment.defaultComment;
            mainFragment.dbManager.update(record);

            // The keyboard is hidden through the clicked view's window token, and only after the
            // update has run.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (mainFragment.activity != null) {
                mainFragment.activity.popFragment();
            }
        }
    }
}

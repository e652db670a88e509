package com.brinedor.helpr.account;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SaveAndHideKeyboardListener implements android.view.View.OnClickListener {
    private final InputMethodManager inputMethodManager;
    final AccountMainFragment mainFragment;

    SaveAndHideKeyboardListener(AccountMainFragment accountmainfragment, InputMethodManager inputmethodmanager) {
        super();
        this.mainFragment = accountmainfragment;
        inputMethodManager = inputmethodmanager;
    }

    /**
     * Edit-mode save, which needs a numeric accountId. The date is resolved the same way as in
     * SaveAccountListener: the picked fields when flag is 1, otherwise dateStr parsed as
     * "yyyy-MM-dd HH:mm:ss".
     */
    public void onClick(View view) {
        AccountRecord accountrecord = new AccountRecord();
        accountrecord.categoryId = Integer.valueOf(mainFragment.accountId).intValue();
        accountrecord.categoryName = mainFragment.useClass;
        if(mainFragment.flag == 1){
            mainFragment.calendar.set(mainFragment.year,-1+mainFragment.month, mainFragment.day, mainFragment.hour, mainFragment.minute, mainFragment.second);
            mainFragment.timeMillis = mainFragment.calendar.getTimeInMillis();
            accountrecord.dateMillis = mainFragment.timeMillis;
            accountrecord.month = mainFragment.month - 1;
            accountrecord.year = mainFragment.year;
        } else {

            String s = mainFragment.dateStr;
            String[] as = s.split(" ");
            String[] as1 = as[0].split("-");
            String[] as2 = as[1].split(":");
            mainFragment.calendar.set(Integer.valueOf(as1[0]).intValue(), -1 + Integer.valueOf(as1[1]).intValue(), Integer.valueOf(as1[2]).intValue(), Integer.valueOf(as2[0]).intValue(), Integer.valueOf(as2[1]).intValue(), Integer.valueOf(as2[2]).intValue());
            mainFragment.timeMillis = mainFragment.calendar.getTimeInMillis();
            accountrecord.dateMillis = mainFragment.timeMillis;
            accountrecord.month = Integer.valueOf(as1[1]).intValue() - 1;
            accountrecord.year = Integer.valueOf(as1[0]).intValue();
        }

        // A zero amount saves nothing, and the keyboard and screen stay as they are.
        if (mainFragment.moneyCount.equals("0") || Float.parseFloat(mainFragment.moneyCount) == 0.0F) {
        } else{
            accountrecord.amount = Float.parseFloat(mainFragment.moneyCount);
            mainFragment.defaultComment = mainFragment.commentView.getText().toString();
            accountrecord.comment = mainFragment.defaultComment;
            mainFragment.dbManager.update(accountrecord);

            // The keyboard is hidden only after a successful insert, before the host closes.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (mainFragment.activity != null) {
                mainFragment.activity.popFragment();
            }
        }
    }
}

/*
 * Broadcast receiver that flags the days-matter main activity for a refresh when an edit
 * notification arrives, without reloading any data itself.
 */
package com.brinedor.helpr.daysmatter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EditNotificationReceiver
extends BroadcastReceiver {
    final DaysMatterMainActivity activity;

    EditNotificationReceiver(DaysMatterMainActivity daysMatterMainActivity) {
        this.activity = daysMatterMainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action sets needRefresh; every other broadcast is ignored.
        if ("EDIT_DAYSMATTERS_NOTIFICATION".equals(intent.getAction())) {
            this.activity.needRefresh = true;
        }
    }
}

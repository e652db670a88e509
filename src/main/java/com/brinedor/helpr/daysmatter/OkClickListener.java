package com.brinedor.helpr.daysmatter;

import android.content.Intent;
import android.view.View;

import com.brinedor.helpr.R;
import com.brinedor.helpr.service.HelprServiceBroadcastReciever;

/**
 * Saves the new or edited matter, tells the list to reload and the service to re-arm the days
 * alarm, and closes the screen.
 */
class OkClickListener implements View.OnClickListener {

    final AddMatterMainActivity activity;

    OkClickListener(AddMatterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.editMatter == null) {
            activity.saveNewMatter();
        } else {
            activity.saveEditedMatter();
        }
        activity.sendBroadcast(new Intent(AddMatterMainActivity.ACTION_EDIT_NOTIFICATION));
        activity.sendBroadcast(new Intent(activity, HelprServiceBroadcastReciever.class), null);
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.push_right_out);
    }
}

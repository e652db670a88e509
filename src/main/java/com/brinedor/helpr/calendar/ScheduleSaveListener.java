/*
 * Ends editing on save: non-empty text is saved, empty text deletes the stored schedule if there
 * is one, then the DAO is closed, the keyboard hidden, listeners notified and the editor closed
 * with result code 1234.
 */
package com.brinedor.helpr.calendar;

import android.content.Intent;
import android.view.View;

import com.brinedor.helpr.Utils.DensityUtils;

class ScheduleSaveListener implements View.OnClickListener {

    final ScheduleAddActivity activity;

    ScheduleSaveListener(ScheduleAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.contentInput.getText().toString().equals("")) {
            activity.saveSchedule();
        } else {
            // -1 marks an entry that was never stored.
            if (activity.scheduleId != -1) {
                activity.scheduleDao.deleteSchedule(activity.scheduleId);
            }
        }
        if (activity.scheduleDao != null) {
            activity.scheduleDao.close();
        }
        DensityUtils.hideSoftInput(activity);
        ScheduleAddActivity.notifyScheduleChanged(activity);
        activity.setResult(1234, new Intent());
        activity.finish();
    }

}

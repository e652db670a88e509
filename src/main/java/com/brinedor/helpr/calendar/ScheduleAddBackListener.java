/*
 * Handles the editor's back button in two stages. If the window's soft input mode is marked
 * visible, a press hides the keyboard and marks the mode hidden; otherwise the stored schedule, if
 * any, is deleted, listeners are notified and the editor closes with result code 1234.
 */
package com.brinedor.helpr.calendar;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.brinedor.helpr.Utils.DensityUtils;

class ScheduleAddBackListener implements View.OnClickListener {

    final ScheduleAddActivity activity;

    ScheduleAddBackListener(ScheduleAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int softboard_state = activity.getWindow().getAttributes().softInputMode;
        System.out.println("softboard_state:" + softboard_state);
        if (activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            DensityUtils.hideSoftInput(activity);
            activity.getWindow().getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        } else {
            // An id of -1 means no stored schedule, so nothing is deleted.
            if (activity.scheduleId != -1) {
                activity.scheduleDao.deleteSchedule(activity.scheduleId);
            }
            ScheduleAddActivity.notifyScheduleChanged(activity);
            activity.setResult(1234, new Intent());
            activity.finish();
        }
    }

}

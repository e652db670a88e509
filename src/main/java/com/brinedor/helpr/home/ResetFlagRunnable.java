/*
 * Runnable whose only effect is to clear the activity's pendingFlag.
 */
package com.brinedor.helpr.home;

class ResetFlagRunnable implements Runnable {
    final HelprActivity activity;

    ResetFlagRunnable(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pendingFlag = false;
    }
}

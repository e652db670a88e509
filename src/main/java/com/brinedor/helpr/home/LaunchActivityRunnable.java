/*
 * Starts the home screen from the splash screen and schedules the splash to finish.
 */
package com.brinedor.helpr.home;

import android.content.Intent;
import android.os.Handler;

import com.brinedor.helpr.R;

class LaunchActivityRunnable implements Runnable{
    final SplashStartRunnable splashRunnable;
    LaunchActivityRunnable(SplashStartRunnable splashRunnable) {
        this.splashRunnable = splashRunnable;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splashRunnable.splashActivity, HelprActivity.class);
        splashRunnable.splashActivity.startActivity(intent);
        // There is no enter animation and a hold exit animation, so the splash stays behind the
        // new screen until FinishSplashRunnable closes it 400 ms later.
        splashRunnable.splashActivity.overridePendingTransition(0, R.anim.hold);

        new Handler().postDelayed(new FinishSplashRunnable(this), 400);
    }
}

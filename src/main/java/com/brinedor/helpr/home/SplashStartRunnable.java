/*
 * First step of the splash hand-off: it posts the home-screen launch onto the UI thread.
 */
package com.brinedor.helpr.home;

class SplashStartRunnable implements Runnable {

    final SplashAcitivity splashActivity;
    SplashStartRunnable (SplashAcitivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.runOnUiThread(new LaunchActivityRunnable(this));
    }
}

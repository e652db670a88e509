/*
 * Finishes the splash activity, reaching it through the chain of runnables that launched the main
 * screen.
 */
package com.brinedor.helpr.home;

class FinishSplashRunnable implements Runnable {
    final LaunchActivityRunnable launchRunnable;
    FinishSplashRunnable(LaunchActivityRunnable launchRunnable) {
        this.launchRunnable = launchRunnable;
    }

    @Override
    public void run() {
        launchRunnable.splashRunnable.splashActivity.finish();
    }
}

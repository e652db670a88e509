/*
 * Routes info-item clicks from the home screen to the matching screen, choosing by key and, for
 * one key, also by the user info string.
 */
package com.brinedor.helpr.home;

import com.brinedor.helpr.infos.InfoCallback;
import com.brinedor.helpr.notepad.NotePadMainActivity;
import com.brinedor.helpr.secret.SecretMainActivity;
import com.brinedor.helpr.webbrowser.WebViewDemoActivity;

class HelprInfoListener implements InfoCallback {
    final HelprActivity activity;

    HelprInfoListener(HelprActivity activity){
        this.activity = activity;
    }


    @Override
    public void onInfoClicked(String key, String userInfo) {

        // The keys are distinct literals, so at most one branch runs; an unknown key does nothing,
        // and a null key throws here.
        if (key.equals("infos1")) {
            WebViewDemoActivity.start(activity, userInfo);
        }

        if ( key.equals("infos4")) {
            activity.openInfos4();
        }

        if (key.equals("infos3")) {

            // For "infos3", any value other than "weather" or "pm25" opens nothing.
            if ( userInfo.equals("weather")) {
                this.activity.openWeather();
            }

            if (userInfo.equals("pm25")) {
                this.activity.openPm25();
            }
        }

        if (key.equals("infos5")) {
            SecretMainActivity.start(activity,  NotePadMainActivity.PASSWORD_KEY,0);
        }

        if (key.equals("infos2")) {
            activity.openInfos2();
        }
    }
}

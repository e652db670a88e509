/*
 * Routes actions from the info pages to the activity: the action string picks the destination, and
 * params goes to the web view demo for infos1, selects weather or PM2.5 for infos3, and is not
 * read for the other actions.
 */
package com.brinedor.helpr.home;

import com.brinedor.helpr.infos.PageActionListener;
import com.brinedor.helpr.notepad.NotePadMainActivity;
import com.brinedor.helpr.secret.SecretMainActivity;
import com.brinedor.helpr.webbrowser.WebViewDemoActivity;

class HelprActivityInfoListener implements PageActionListener {
    final HelprActivity activity;

    HelprActivityInfoListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(String action, String params) {

        // An action matching none of the five strings does nothing; equals is called on action, so
        // a null action throws here.
        if (action.equals("infos1")) {
            WebViewDemoActivity.launch(activity, params);
        } else if (action.equals("infos4")) {
            activity.openFourthInfo();
        } else if (action.equals("infos3")) {
            // The two checks are separate ifs, so a params value other than "weather" or "pm25"
            // opens nothing.
            if (params.equals("weather")) {
                activity.openWeather();
            }
            if (params.equals("pm25")) {
                activity.openPm25();
            }
        } else if (action.equals("infos5")) {
            SecretMainActivity.start(activity, NotePadMainActivity.PASSWORD_KEY, 0);
        } else if (action.equals("infos2")){
            activity.openSecondInfo();
        }
    }
}

package com.tencent.android.tpush;

import android.app.Activity;

/**
 * Stand-in for the Tencent XG push SDK, which is not served: there is no push server, so no
 * screen is ever opened from a push.
 */
public final class XGPushManager {

    /** The push click that opened this screen: none, with no push server. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}

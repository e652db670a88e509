package com.brinedor.helpr.Utils;

import android.app.Activity;

/**
 * Another name for DensityUtils, which does the work.
 */
public class DensityUtil extends DensityUtils {

    public static void beforeFinish(Activity activity) {
        onActivityClose(activity);
    }

    public static void prepareFinish(Activity activity) {
        onActivityClose(activity);
    }
}

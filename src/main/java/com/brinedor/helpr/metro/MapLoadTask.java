/*
 * Decodes a city's metro map from the app assets and hands the bitmap to the activity through a
 * MapUpdateTask run on the UI thread. A null or empty path, or a decode that returns null, ends
 * the task with no effect, so the current map and title stay as they were.
 */
package com.brinedor.helpr.metro;

import android.graphics.Bitmap;

import com.brinedor.helpr.Utils.DensityUtils;

class MapLoadTask implements Runnable {

    final MetroMainActivity activity;
    private final String imagePath;
    private final String cityName;

    MapLoadTask(MetroMainActivity activity, final String imagePath, final String cityName) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.cityName = cityName;
    }
    
    @Override
    public void run() {
        if (imagePath != null && imagePath.length() > 0) {
            Bitmap bitmap = DensityUtils.loadAssetBitmap(imagePath);
            if (bitmap != null) {
                activity.runOnUiThread(new MapUpdateTask(this, cityName, bitmap));
            }
        }
    }

}

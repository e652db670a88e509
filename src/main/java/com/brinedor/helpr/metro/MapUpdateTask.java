/*
 * Installs a newly decoded metro map. It detaches and recycles the previous bitmap, titles the
 * screen with the city name plus the metro suffix, shows the new bitmap, and saves the city under
 * "metroUserCity" so the next launch opens it.
 */
package com.brinedor.helpr.metro;

import android.graphics.Bitmap;

import com.brinedor.helpr.Utils.PreferenceUtils;

class MapUpdateTask implements Runnable {

    final MapLoadTask loader;
    private final String city;
    private final Bitmap bitmap;

    MapUpdateTask(MapLoadTask loader, String city, Bitmap bitmap) {
        this.loader = loader;
        this.city = city;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {

        // The view is cleared first so it never draws the old bitmap after it is recycled below.
        loader.activity.mapImage.setImageBitmap(null);
        if (loader.activity.mapBitmap != null && !loader.activity.mapBitmap.isRecycled()) {
            loader.activity.mapBitmap.recycle();
        }

        loader.activity.titleView.setText(city + "地铁");

        loader.activity.mapBitmap = bitmap;
        loader.activity.mapImage.setImageBitmap(loader.activity.mapBitmap);
        PreferenceUtils.putString("metroUserCity", city);
    }

}

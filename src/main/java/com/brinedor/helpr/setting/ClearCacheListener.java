/*
 * On click, clears the files in Universal Image Loader's disk cache; the memory cache is not
 * touched by this call.
 */
package com.brinedor.helpr.setting;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Empties the image loader's disk cache of downloaded pictures.
 */
class ClearCacheListener implements View.OnClickListener {
    final HelprSettingAcitivity activity;

    ClearCacheListener(HelprSettingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageLoader.getInstance().clearDiskCache();
    }
}

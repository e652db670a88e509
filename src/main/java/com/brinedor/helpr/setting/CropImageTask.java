package com.brinedor.helpr.setting;

import android.net.Uri;

/**
 * Makes the picked photo the custom wallpaper, then shows it in the list.
 */
class CropImageTask implements Runnable {
    final HelprSettingAcitivity activity;
    private final Uri imageUri;

    CropImageTask(HelprSettingAcitivity activity, Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public void run() {
        activity.cropAndSaveImage(imageUri);
        activity.runOnUiThread(new WallpaperReloadTask(this));
    }
}

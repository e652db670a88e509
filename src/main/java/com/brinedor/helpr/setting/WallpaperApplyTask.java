/*
 * Final UI-thread step of a wallpaper change. It hides the mask, shows the blurred bitmap as the
 * settings background, stores it as the repository's blur bitmap and broadcasts
 * HOME_WALLPAPER_CHANGE_ACTION. It reaches the activity through the blur task that created it.
 */
package com.brinedor.helpr.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.brinedor.helpr.wallpaper.WallpaperRepository;

class WallpaperApplyTask implements Runnable {
    final WallpaperBlurTask blurTask;
    private final Bitmap bitmap;

    WallpaperApplyTask(WallpaperBlurTask blurTask, Bitmap bitmap) {
        super();
        this.blurTask = blurTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        blurTask.activity.maskView.setVisibility(View.INVISIBLE);
        blurTask.activity.backgroundImage.setImageBitmap(bitmap);

        // Storing the bitmap lets listeners of the broadcast, and the next settings screen, read
        // the new blur from the repository.
        WallpaperRepository.getInstance().setBlurBitmap(bitmap);

        //发送广播，壁纸已更换
        Intent broadcastIntent = new Intent(HelprSettingAcitivity.HOME_WALLPAPER_CHANGE_ACTION);
        blurTask.activity.sendBroadcast(broadcastIntent);
    }
}

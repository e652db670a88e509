/*
 * Finishes a gallery import on the UI thread. It hides the mask and shows the repository's blur
 * bitmap, which cropAndSaveImage stores. It then adds the custom wallpaper to the repository,
 * hands the reloaded list to the adapter and highlights index 0. Last, it broadcasts
 * HOME_WALLPAPER_CHANGE_ACTION so home screens can update.
 */
package com.brinedor.helpr.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;

class WallpaperReloadTask implements Runnable {
    final CropImageTask reloadSource;

    WallpaperReloadTask(CropImageTask source) {
        super();
        this.reloadSource = source;
    }

    @Override
    public void run() {
        reloadSource.activity.maskView.setVisibility(View.INVISIBLE);
        reloadSource.activity.backgroundImage.setImageBitmap(WallpaperRepository
                .getInstance().getBlurBitmap());

        // The custom entry must be added before getWallpapers is read, or the adapter would get
        // the list without it.
        WallpaperRepository.getInstance().addCustomWallpaper();

        ArrayList<WallpaperItem> datalist = WallpaperRepository.getInstance()
                .getWallpapers();
        Log.v("HelprSettingAcitivity", "HelprSettingAcitivity dataList size:"
                + datalist.size());
        reloadSource.activity.wallpaperAdapter.setDataList(datalist);

        // The highlight moves to the first entry of the reloaded list, not to the item chosen
        // before the import.
        reloadSource.activity.selectWallpaperAt(0);

        // 发送broadcast，背景已更新
        Intent broadcastIntent = new Intent(
                HelprSettingAcitivity.HOME_WALLPAPER_CHANGE_ACTION);
        reloadSource.activity.sendBroadcast(broadcastIntent);
    }
}

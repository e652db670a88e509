/*
 * Loads a wallpaper's source bitmap, blurs it with radius 25 and hands the result to
 * WallpaperApplyTask on the UI thread. Asset wallpapers use their thumbnail asset and also record
 * the full image path as the home wallpaper. Custom wallpapers use the stored custom thumbnail.
 * Any other source leaves the bitmap null before the blur call.
 */
package com.brinedor.helpr.setting;

import android.graphics.Bitmap;

import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.blur.BlurImageUtil;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

class WallpaperBlurTask implements Runnable {
    final HelprSettingAcitivity activity;
    private final WallpaperItem item;

    WallpaperBlurTask(HelprSettingAcitivity activity, WallpaperItem item) {
        super();
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        Bitmap tempbitmap = null;

        if (item.source == WallpaperSource.ASSET) {
            tempbitmap = DensityUtils.loadAssetBitmap(item.thumbnail);

            WallpaperRepository.getInstance().setHomeWallpaperPath(item.image);
        } else if (item.source == WallpaperSource.CUSTOM) {
            tempbitmap = WallpaperRepository.getInstance().getCustomThumbnail();
        }

        Bitmap outbitmap = BlurImageUtil.blur(activity, tempbitmap, 25);
        // When the blur returns null, no apply task runs, so the mask shown by applyWallpaper
        // stays visible.
        if (outbitmap != null) {
            activity.runOnUiThread(new WallpaperApplyTask(this, outbitmap));
        }

        // The source is recycled after blurring because only the blurred copy is passed on.
        if (tempbitmap != null && !tempbitmap.isRecycled()) {

            tempbitmap.recycle();
        }
    }
}

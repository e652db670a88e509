package com.brinedor.helpr.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host's wallpaper service: keeps the bitmap set as wallpaper. Stands in for Robolectric's
 * own shadow, which cannot load on this SDK level (it names a class of a later SDK).
 */
@Implements(WallpaperManager.class)
public class RecordingWallpaperManager {
    static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = fullImage;
        return 1;
    }
}

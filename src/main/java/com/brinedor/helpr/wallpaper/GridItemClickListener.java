/*
 * Forwards a tap on a grid cell to openImagePager with the tapped position, which becomes the
 * starting page of the full-screen pager.
 */
package com.brinedor.helpr.wallpaper;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final WallpaperMainActivity activity;

    GridItemClickListener(WallpaperMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openImagePager(position);
    }
}

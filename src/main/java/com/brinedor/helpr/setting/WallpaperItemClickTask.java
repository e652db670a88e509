/*
 * Runs a wallpaper click after it was posted. It highlights the item, scrolls a neighbour into
 * view using the widths measured at click time, then applies the wallpaper.
 */
package com.brinedor.helpr.setting;

class WallpaperItemClickTask implements Runnable {
    final HelprSettingAcitivity activity;
    private final float listWidth;
    private final float itemWidth;

    private final int position;

    WallpaperItemClickTask(HelprSettingAcitivity activity, int position, float listWidth, float itemWidth) {
        super();
        this.activity = activity;
        this.position = position;
        this.listWidth = listWidth;
        this.itemWidth = itemWidth;

    }

    @Override
    public void run() {
        activity.selectWallpaperAt(position);
        activity.scrollToItem(position, listWidth, itemWidth);
        Object clickedItem = activity.wallpaperAdapter.getItem(position);

        // onItemClick posts this task only after checking the item is a WallpaperItem, so the cast
        // holds unless the adapter's data changed in between.
        WallpaperItem item = (WallpaperItem) clickedItem;
        activity.applyWallpaper(item);
    }
}

/*
 * Binds WallpaperItems to rows of view_setting_wallpaper_item and passes each thumbnail URI to the
 * given ImageLoader. The settings screen replaces the list with setDataList and marks the choice
 * with setSelectedIndex, and both redraw every row. Only the row whose position equals
 * selectedIndex shows the frame.
 */
package com.brinedor.helpr.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The row of home wallpaper thumbnails, the selected one framed. A bundled thumbnail comes from
 * the assets, the custom one from its file.
 */
public class WallpaperAdapter extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private ArrayList<WallpaperItem> items;
    /**
     * -1 matches no position, so no row is framed until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public WallpaperAdapter(Context context, ImageLoader imageLoader, ArrayList<WallpaperItem> items) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.items = items;
    }

    public void setDataList(ArrayList<WallpaperItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_setting_wallpaper_item, parent, false);
        }
        WallpaperItem item = items.get(position);
        String uri = item.source == WallpaperSource.CUSTOM
                ? "file://" + WallpaperRepository.getInstance().getCachedString(item.thumbnail)
                : "assets://" + item.thumbnail;
        imageLoader.displayImage(uri, (ImageView) convertView.findViewById(R.id.item_thumb));
        // Set on every bind because a recycled row may still show the last frame; INVISIBLE keeps
        // the frame's space so rows keep one size.
        convertView.findViewById(R.id.item_selected).setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}

/*
 * Feeds the wallpaper grid: each entry shows its thumbnail through ImageLoader, with a per-cell
 * progress bar driven by GridImageLoadingListener. The item list is the caller's own list object,
 * so changes the activity makes to it appear after notifyDataSetChanged. When endReached is set,
 * the last position holds no image; it shows a lazily built footer view whose status the owner
 * sets through setFooterStatus. Cells are recycled through a ViewHolder kept in each view's tag.
 */
package com.brinedor.helpr.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.FooterView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WallpaperGridAdapter extends BaseAdapter {
	
    private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader = null;
	/**
	 * Holds the list passed to the constructor by reference; this empty default remains only when
	 * null was passed.
	 */
	private List<WallpaperItem> items = new ArrayList<WallpaperItem>();
    
    private Context context;
	/**
	 * Full display width in pixels, used as the footer's width.
	 */
	private float screenWidth = 0.0f;
	/**
	 * True means the last entry of items is a placeholder rendered as the footer rather than as an
	 * image.
	 */
	private boolean endReached = false;
    
    private FooterView footer;
    View.OnClickListener footerClickListener;

    private String title;

    public WallpaperGridAdapter(Context context, List<WallpaperItem> items, ImageLoader imageLoader) {
        if (items != null) {
            this.items = items;
        }
        
        this.imageLoader = imageLoader;
        
        this.context = context;

        displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading((Drawable) null)
		.showImageForEmptyUri((Drawable) null)
		.resetViewBeforeLoading(true)
		.showImageOnFail((Drawable) null)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
        
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
    
    public boolean isEndReached() {
		return endReached;
	}

	public void setEndReached(boolean endReached) {
		this.endReached = endReached;
	}

    public FooterView getFooter() { 
        return footer;
    }

    public void setFooterStatus(int status) {
        if (footer != null) {
            footer.setStatus(status);
        }
    }
    
    public void setFooterClickListener(View.OnClickListener listener) {
        this.footerClickListener = listener;
    }
    
    private int getItemWidth(Activity activity) {
    	return (int) screenWidth;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The footer stands in for the last position only while endReached is set; with 51 images
        // plus a placeholder, position 51 is the footer.
        if (endReached && position == items.size() - 1) {
            if (footer == null) {
                footer = new FooterView(parent.getContext());
                // The footer spans the full screen width; the cast requires the context given to
                // the constructor to be an Activity.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(getItemWidth((Activity) context), AbsListView.LayoutParams.WRAP_CONTENT);
                footer.setLayoutParams(lp);
                footer.setOnClickListener(new FooterViewClickListener(this));
            }
            setFooterStatus(1);
            return footer;
        } else {
            ViewHolder holder;

            // A recycled footer has no ViewHolder tag, so it is not reused as an image cell; a
            // fresh cell is inflated instead.
            if (convertView == null || (convertView != null && convertView == footer)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_wallpaper_grid_image, parent,
                        false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.image);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String url = items.get(position).getThumbUrl();

            // A new listener per call binds progress updates to this cell's holder, and
            // resetViewBeforeLoading clears a recycled image first.
            imageLoader.displayImage(url, holder.imageView, displayOptions, new GridImageLoadingListener(this, holder),
                    null);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;
    }

}

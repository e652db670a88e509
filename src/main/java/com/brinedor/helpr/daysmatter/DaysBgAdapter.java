/*
 * Supplies the thumbnails for the horizontal background strip. Each position maps to a file name
 * in bgList, which is loaded from the countdown assets folder through Universal Image Loader.
 * getView stores each bound row in viewCache by position, so setSelectedPosition can move the
 * highlight on a row that is already built; selectedPosition makes rows draw the right highlight
 * whenever they are bound. selectedView tracks the highlighted image so the previous one can be
 * cleared.
 */
package com.brinedor.helpr.daysmatter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brinedor.helpr.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class DaysBgAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Memory cache only, no placeholders, and RGB_565 bitmaps at two bytes per pixel. The view is
     * reset before each load, so a recycled thumbnail does not keep its old image.
     */
    private DisplayImageOptions imageOptions;

    private LayoutInflater inflater;
    ArrayList<String> bgList;
    /**
     * Filled in getView and emptied only by setBgList and clearCache.
     */
    HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

    DaysBgImageView selectedView;

    public DaysBgAdapter(Context context, ArrayList<String> bgList) {
        this.context = context;
        this.bgList = bgList;

        imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading((Drawable)null)
            .showImageForEmptyUri((Drawable)null)
            .showImageOnFail((Drawable)null)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .resetViewBeforeLoading(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Cached rows are dropped because their positions referred to the old list.
     */
    public void setBgList(ArrayList<String> bgList) {
        this.bgList = bgList;
        viewCache.clear();
        this.notifyDataSetChanged();
    }

    public void clearCache() {
        viewCache.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero items.
        return bgList == null ? 0 : bgList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null or range check, so a position outside the list throws
        // from ArrayList.get.
        return bgList.get(position);
    }

    /**
     * -1 matches no position, meaning nothing is selected.
     */
    private int selectedPosition = -1;
    public void setSelectedPosition(int position) {
        selectedPosition = position;

        // If that position's row has not been built yet, only selectedPosition changes, and
        // getView applies the highlight when it binds the row.
        View view = viewCache.get(position);
        if (view != null) {
            BgViewHolder holder = (BgViewHolder)view.getTag();
            if (holder != null) {
                DaysBgImageView imageView = holder.imageView;
                if (selectedView != null) {
                    selectedView.setIsSelected(false);
                }
                imageView.setIsSelected(true);
                selectedView = imageView;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types are declared, but getItemViewType returns 0 for every position, so all rows
        // share one recycling pool.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        BgViewHolder holder = null;

        // Any exception while building or binding is printed, and the view is returned as it
        // stands, which may be null or partly bound.
        try {
            if (view == null) {
                view = inflater.inflate(R.layout.view_daysmatterbg_item, parent, false);

                final DaysBgImageView imageView = (DaysBgImageView) view.findViewById(R.id.item_icon);
                // The image view's tag holds the background file name of the item it shows.
                imageView.setTag(bgList.get(position));

                holder = new BgViewHolder();
                holder.imageView = imageView;
                view.setTag(holder);
            }
            else {
                holder = (BgViewHolder) view.getTag();
                // Clearing the old bitmap before rebinding keeps the previous item's thumbnail
                // from showing while the new one loads.
                holder.imageView.setImageBitmap(null);
                holder.imageView.setTag(bgList.get(position));

                if (holder.bitmap != null && holder.bitmap.isRecycled() == false) {
                    holder.bitmap.recycle();
                    holder.bitmap = null;

                }
            }

            // The highlight is set on every bind because a recycled row may have been highlighted
            // for another position.
            if (position == this.selectedPosition) {
                holder.imageView.setIsSelected(true);
                selectedView = holder.imageView;
            }
            else {
                holder.imageView.setIsSelected(false);
            }

            bindBgImage(bgList.get(position), holder);
            viewCache.put(position, view);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    private void bindBgImage(String bgName, BgViewHolder holder) {
        String imagePath = "assets://" + "countdown" + "/" + bgName;
        if (imagePath != null && imagePath.length() > 0) {
            holder.imageView.reset();
            ImageLoader.getInstance().displayImage(imagePath, holder.imageView, imageOptions, null, null);
        }
        else {
            holder.imageView.setImageBitmap(null);
        }
    }

    /**
     * Per-row holder stored as the row's tag so a recycled row reuses its image view.
     */
    private static class BgViewHolder {
        public DaysBgImageView imageView;
        public Bitmap bitmap;
    }
}

/*
 * List adapter that shows a JSONArray of news items, one row per element, each with a title and an
 * optional image. Rows are recycled through a ViewHolder kept in the view tag. bindItem fills each
 * row, asks NewsManager for the image url and loads the image with Universal Image Loader.
 * updateData swaps the whole array and tells the list to redraw.
 */
package com.brinedor.helpr.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.json.JsonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    private JSONArray newsData;
    /**
     * No placeholder for empty or failed images, memory cache only, and the old bitmap is kept
     * while a new one loads.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri((Drawable)null).showImageOnFail((Drawable)null).cacheInMemory(true).cacheOnDisk(false).resetViewBeforeLoading(false).build();

    private static class ViewHolder {
        public ImageView imageView;
        public TextView textView;
    }

    public NewsAdapter(Context context, JSONArray data){

        super();
        inflater = LayoutInflater.from(context);

        this.context = context;
        this.newsData = data;
    }

    @Override
    public int getCount() {
        // A null array counts as an empty list.
        return newsData != null ? newsData.length() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null array or when get throws, as for an index past the end.
        if(newsData != null)
            try {
                return newsData.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever updateData changes the array.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Elements are cast to JSONObject; a null item skips binding, so a recycled row keeps its
        // old content.
        JSONObject data = (JSONObject)getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_news_list_cell, parent, false);

            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.row_image);
            holder.textView = (TextView)convertView.findViewById(R.id.row_text);

            convertView.setTag(holder);
        } else {
            // Recycled rows reuse the holder stored in the tag instead of searching the layout
            // again.
            holder = (ViewHolder) convertView.getTag();
        }

        if(data != null) {
            bindItem(holder, data);
        }

        return convertView;
    }

    public void updateData(JSONArray data){
        newsData = data;

        notifyDataSetChanged();
    }


    private void bindItem(ViewHolder holder, JSONObject item){
        if(item == null || holder == null)
            return;

        String image = NewsManager.getInstance().getImageUrl(item);
        String title =  JsonUtils.getString(item, "title");
        holder.textView.setText(title);

        // getImageUrl returns an empty string when the item has no icon, so the else branch clears
        // the image and a recycled row does not keep the previous picture.
        if(image != null && image.length() > 0)
            ImageLoader.getInstance().displayImage(image, holder.imageView, imageOptions, null, null);
        else
            holder.imageView.setImageBitmap(null);
    }
}

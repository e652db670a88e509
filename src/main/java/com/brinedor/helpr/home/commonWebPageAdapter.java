/*
 * Adapter for six fixed search entries, each pairing a drawable from iconIds with a string from
 * titleIds at the same index. getView fills a recycled item layout with the pair for its position.
 */
package com.brinedor.helpr.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;

class commonWebPageAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must keep the same length and order as titleIds, because getCount uses titleIds and position
     * 2 takes the third icon and the third title.
     */
    int[] iconIds = {R.drawable.gr_logo_baidu, R.drawable.gr_logo_baiduimage, R.drawable.gr_logo_taobao, R.drawable.gr_logo_jd, R.drawable.gr_logo_fiction, R.drawable.gr_logo_google};
    int[] titleIds = {R.string.search_baidu, R.string.search_picture, R.string.search_taobao, R.string.search_jd, R.string.search_novel, R.string.search_google};

    public commonWebPageAdapter(Context c) {
        this.context = c;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.titleIds.length;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Rows have no item object; a row is known only by its position, which is also its id.
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    private class WebPageViewHolder {
        private ImageView icon;
        private TextView label;

        private WebPageViewHolder() {
        }
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        WebPageViewHolder holder;
        int icon = this.iconIds[position];
        int label = this.titleIds[position];
        // Only a fresh row is inflated and has its children looked up; a reused row brings its
        // holder back from the tag.
        if (convertView == null) {
            holder = new WebPageViewHolder();
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.view_home_search_commonwebpage_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.label = (TextView) convertView.findViewById(R.id.item_txt);
            convertView.setTag(holder);
        } else {
            holder = (WebPageViewHolder) convertView.getTag();
        }
        // Set every time, because a reused row still shows the icon and title of its last
        // position.
        holder.icon.setBackgroundResource(icon);
        holder.label.setText(label);
        return convertView;
    }
}

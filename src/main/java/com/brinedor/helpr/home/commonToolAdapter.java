/*
 * List adapter over a replaceable list of ToolModel entries. setTools swaps the list and tells
 * attached views to rebuild. getView fills a recycled item layout from the entry at each position,
 * and a holder kept in the row's tag saves repeated child lookups.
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
import com.brinedor.helpr.maintab.ToolModel;

import java.util.ArrayList;

class commonToolAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount is 0 until setTools runs; setTools stores the caller's list
     * reference, not a copy.
     */
    private ArrayList<ToolModel> tools = new ArrayList<>();

    public commonToolAdapter(Context c) {
        this.context = c;
    }

    public void setTools(ArrayList<ToolModel> tools) {
        this.tools = tools;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.tools.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // With an empty list, null is returned instead of calling get.
        if (this.tools.size() <= 0) {
            return null;
        }
        return this.tools.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    private class ToolViewHolder {
        private ImageView icon;
        private TextView label;

        private ToolViewHolder() {
        }
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ToolViewHolder holder;
        ToolModel data = this.tools.get(position);
        // Both values are used as resource ids below: sortOrder as a drawable for the background
        // and toolId as a string for setText(int).
        int icon = data.sortOrder;
        int label = data.toolId;
        if (convertView == null) {
            holder = new ToolViewHolder();
            convertView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.view_home_search_commontool_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            holder.label = (TextView) convertView.findViewById(R.id.item_txt);
            convertView.setTag(holder);
        } else {
            holder = (ToolViewHolder) convertView.getTag();
        }
        // Set on every call, because a reused row still shows the icon and label of its previous
        // position.
        holder.icon.setBackgroundResource(icon);
        holder.label.setText(label);
        return convertView;
    }
}

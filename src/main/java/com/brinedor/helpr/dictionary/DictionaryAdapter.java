/*
 * Feeds a ListView with header rows and detail rows from a list of DictionaryItem, inflating a
 * different layout for each type and writing the item's text into that layout's txt_label view.
 * getView caches the label in a ViewHolder tagged on the row, together with the type the row was
 * inflated for. setItems swaps the list and calls notifyDataSetChanged to redraw.
 */
package com.brinedor.helpr.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.helpr.R;

import java.util.List;

public class DictionaryAdapter extends BaseAdapter
{
    private LayoutInflater inflater;  
    private Context context;
    private List<DictionaryItem> items;  

    public DictionaryAdapter(Context context,List<DictionaryItem> items)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
    
    @Override
    public int getItemViewType(int position)
    {
        // Returns the item's own type value, so the DictionaryItem type constants are what the
        // ListView sees as view types.
        return this.items.get(position).type;
    }
    
    @Override
    public int getCount() {
        // A null list shows as empty; getView and getItemViewType index the list directly and so
        // rely on it being non-null whenever the count is above zero.
        return this.items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (this.items != null ? this.items.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids refer to different items after setItems replaces
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        
        DictionaryItem item = this.items.get(position);
   
        ViewHolder holder = null;
        if (convertView == null) {
            if(item.type == DictionaryItem.TYPE_HEADER)
            {
                view = inflater.inflate(R.layout.view_diction_header_item, parent, false);
            }
            else
            {
                view = inflater.inflate(R.layout.view_diction_deatail_item, parent, false);
            }
            holder = new ViewHolder();
            holder.viewType = item.type;
            holder.label = (TextView) view.findViewById(R.id.txt_label);
            view.setTag(holder);
        } else {
            // getViewTypeCount is not overridden, so BaseAdapter reports a single type and the
            // ListView can hand back a recycled header row for a detail item or the reverse; the
            // stored viewType detects this, and a fresh row of the right layout is inflated
            // instead.
            holder = (ViewHolder) view.getTag();
            if(item.type == DictionaryItem.TYPE_HEADER && holder.viewType != item.type)
            {
                view = inflater.inflate(R.layout.view_diction_header_item, parent, false);
                holder = new ViewHolder();
                holder.viewType = item.type;
                holder.label = (TextView) view.findViewById(R.id.txt_label);
                view.setTag(holder);
            }
            else if(item.type == DictionaryItem.TYPE_DETAIL && holder.viewType != item.type)
            {
                view = inflater.inflate(R.layout.view_diction_deatail_item, parent, false);
                holder = new ViewHolder();
                holder.viewType = item.type;
                holder.label = (TextView) view.findViewById(R.id.txt_label);
                view.setTag(holder);
            }
        }

        holder.label.setText(item.text);
        return view;
    }
    
    public void setItems(List<DictionaryItem> items)
    {
        this.items = items;
        this.notifyDataSetChanged();
    }
    
    /**
     * Saves a findViewById call on each bind and records which layout the row was built from, for
     * the recycling check in getView.
     */
    private static class ViewHolder {
        public int viewType;
        public TextView label;
    }
}

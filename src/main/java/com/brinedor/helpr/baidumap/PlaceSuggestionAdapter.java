/*
 * Lists place-name strings, one text row per entry, and filters them. Filtering works from a copy
 * of the list taken on the first filter after construction or after setItems. Publishing replaces
 * the live list with the result, so the copy keeps the full set across repeated filters.
 */
package com.brinedor.helpr.baidumap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.List;

class PlaceSuggestionAdapter extends BaseAdapter implements
        Filterable {

    private ArrayList<String> items;

    private Context context;

    /**
     * This snapshot is taken the first time a filter runs after the list is set. A setItems call
     * clears it, so the next filter works from the new list.
     */
    private ArrayList<String> originalItems;

    private SuggestionFilter filter;

    public PlaceSuggestionAdapter(ArrayList<String> items,
            Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
        originalItems = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ItemHolder holder;

        // Rows are recycled: a view is inflated only when none is passed in, and its label is
        // cached in the tag so reuse skips findViewById.
        if (view == null) {
            view = View.inflate(context,
                    R.layout.view_baidu_map_startpos_item, null);

            holder = new ItemHolder();

            holder.label = (TextView) view.findViewById(R.id.pos_item);

            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }

        String item = items.get(position);

        holder.label.setText(item);

        return view;
    }

    static class ItemHolder {

        public TextView label;
    }

    @Override
    public Filter getFilter() {
        // One filter instance is created on first request and returned on every later call.
        if (filter == null) {
            filter = new SuggestionFilter();
        }

        return filter;
    }

    private class SuggestionFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Copying on first use, rather than keeping a reference to items, preserves the full
            // list after publishResults replaces items with a filtered list.
            if (originalItems == null) {
                originalItems = new ArrayList<String>(items);
            }

            List<String> suggestions;
            if (constraint == null || constraint.length() == 0) {
                // Null or empty text returns the whole snapshot, so clearing the field brings back
                // every entry.
                suggestions = originalItems;
            } else {
                // the constraint only decides whether empty entries are dropped
                suggestions = new ArrayList<String>(originalItems.size());
                for (String suggestion : originalItems) {
                    if (!suggestion.equals("")) {
                        suggestions.add(suggestion);
                    }
                }
            }
            filterResults.values = suggestions;
            filterResults.count = suggestions.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                FilterResults results) {
            // The unchecked cast holds because performFiltering only ever stores ArrayList
            // instances in values.
            items = (ArrayList<String>) results.values;
            // A result with zero entries invalidates the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}

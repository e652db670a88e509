/*
 * Supplies a list view with one row per message string, each row showing its text in a font loaded
 * from the app's assets. The constructor keeps the caller's list object itself, so later changes
 * to that list appear when the list view next redraws. getView reuses recycled rows through a
 * holder attached to each row's tag, so a row looks up its text view only once.
 */
package com.brinedor.helpr.newyearmsg;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseAdapter {

    private final Context context;
    private List<String> messages = new ArrayList<String>();
    Typeface typeface;

    public MsgAdapter(Context context, List<String> messages) {
        this.context = context;
        this.messages = messages;

        // Loaded once per adapter and shared by every row, instead of once for each inflated row.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FZKTJT.ttf");
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        // A null convertView means there is no recycled row, so a new row is inflated, given the
        // typeface and tagged with its holder. Otherwise the holder in the tag is reused, and its
        // typeface is already set.
        if (convertView == null) {
            LayoutInflater vi = LayoutInflater.from(context);

            convertView = vi.inflate(R.layout.view_msg_item, parent, false);
            holder = new ItemHolder();

            holder.contentView = (TextView) convertView.findViewById(R.id.txt_content);
            holder.contentView.setTypeface(typeface);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }


        String info = messages.get(position);

        holder.contentView.setText(info);

        return convertView;
    }

    private static class ItemHolder {
        private TextView contentView;
    }
}

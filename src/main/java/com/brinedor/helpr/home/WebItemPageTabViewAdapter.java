/*
 * Grid adapter that shows each site as a webItemButton with its icon and name, reporting picks to
 * an OnQuerySelectedListener. setItems replaces the list and refreshes the grid. getView reuses a
 * recycled button when one is given and sets new click and touch listeners on every call, so a
 * reused button acts for the site at its new position.
 */
package com.brinedor.helpr.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class WebItemPageTabViewAdapter extends BaseAdapter {
    ArrayList<SiteList.Site> items = new ArrayList<>();
    private Context context;
    OnQuerySelectedListener listener;
    public WebItemPageTabViewAdapter(Context context) {
        this.context = context;
    }


    public void setListener(OnQuerySelectedListener listener){
        this.listener = listener;
    }

    public void setItems(ArrayList<SiteList.Site> items) {
        this.items = items;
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
        if (position == 0) {
            System.out.println("first:" + System.currentTimeMillis());
        } else if (position == items.size() - 2) {
            System.out.println("second:" + System.currentTimeMillis());
        }
        // With an empty list no button is made and convertView is returned as given.
        if (items != null && items.size() != 0) {
            SiteList.Site site = items.get(position);
            webItemButton page;
            // The cast assumes recycled views handed back by the grid are the webItemButtons this
            // adapter created.
            page = (webItemButton)convertView;
            if (page == null) {
                page = new webItemButton(context, null);
            }
            page.setIconAndText(site.iconRes, site.name);

            page.setClickable(true);
            // Replaces any listener left on a reused button from the site it showed before.
            page.setOnClickListener(new SiteClickListener(this, site));
            page.setOnTouchListener(new SiteTouchListener(this));
            convertView = page;
        }

        return convertView;
    }
}

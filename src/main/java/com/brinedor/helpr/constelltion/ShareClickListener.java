/*
 * Builds the share popup menu on the first click and stores it in the activity's shareMenu field.
 * The menu lists three rows: a styled first row and two plain rows for the friend and moment
 * targets. ShareMenuCallback acts on the chosen row and clears shareMenu again.
 */
package com.brinedor.helpr.constelltion;

import android.graphics.Color;
import android.view.View;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.PopupMenu;

import java.util.ArrayList;
import java.util.HashMap;

class ShareClickListener implements View.OnClickListener {
    final ConstelltionMainActivity activity;

    ShareClickListener(ConstelltionMainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // While shareMenu is still set, a click does nothing here.
        if(this.activity.shareMenu == null)
        {
            // Row order matters: ShareMenuCallback treats position 1 as the friend row and
            // position 2 as the moment row.
            ArrayList<HashMap<String,Object>> data = new ArrayList<HashMap<String,Object>>();
            HashMap<String,Object> item1 = new HashMap<String,Object>();
            // Only this first row has its own text colour, size and background. Taps on it, at
            // position 0, are ignored by the callback.
            item1.put(PopupMenu.KEY_TEXT,this.activity.getResources().getString(R.string.constelltion_share_wechat));
            item1.put(PopupMenu.KEY_TEXT_COLOR,Color.GRAY);
            item1.put(PopupMenu.KEY_TEXT_SIZE,14);
            item1.put(PopupMenu.KEY_BACKGROUND,R.drawable.color_white_radius_3dp);
            data.add(item1);
            HashMap<String,Object> item2 = new HashMap<String,Object>();
            item2.put(PopupMenu.KEY_TEXT,this.activity.getResources().getString(R.string.constelltion_wechat_firend));
            data.add(item2);
            HashMap<String,Object> item3 = new HashMap<String,Object>();
            item3.put(PopupMenu.KEY_TEXT,this.activity.getResources().getString(R.string.constelltion_wechat_moment));
            data.add(item3);
            this.activity.shareMenu = new PopupMenu(this.activity,data);
            // The callback reaches the activity through this listener's activity field.
            this.activity.shareMenu.setListener(new ShareMenuCallback(this));
        }
    }
}

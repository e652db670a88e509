package com.brinedor.helpr.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;

/**
 * The head of the cinema detail list: name, phone, address (a tap opens the map), the group-deal
 * row and the date line above today's movies.
 */
public class CinemaDetailHeaderView extends LinearLayout {

    public CinemaDetailHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_cinema_detail_header, this, true);
    }
}

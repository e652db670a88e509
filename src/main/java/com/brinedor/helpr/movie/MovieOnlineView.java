package com.brinedor.helpr.movie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The movie tab's page: holds the list of today's movies.
 */
public class MovieOnlineView extends FrameLayout {

    public MovieOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.brinedor.helpr.movie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The cinema tab's page: holds the cinema list.
 */
public class CinemaView extends FrameLayout {

    public CinemaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

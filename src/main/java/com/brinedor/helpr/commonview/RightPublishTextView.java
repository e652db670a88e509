package com.brinedor.helpr.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text block of a published piece (a fortune, a greeting), shown in the font its screen
 * sets.
 */
public class RightPublishTextView extends TextView {

    public RightPublishTextView(Context context) {
        super(context);
    }

    public RightPublishTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

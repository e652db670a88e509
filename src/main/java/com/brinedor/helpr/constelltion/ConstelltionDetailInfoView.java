/*
 * TextView that fills a four-slot string resource with a fortune's week lines, in the order
 * health, love, money, work.
 */
package com.brinedor.helpr.constelltion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brinedor.helpr.R;

/**
 * The week's fortune in four lines: health, love, money and work.
 */
public class ConstelltionDetailInfoView extends TextView {

    public ConstelltionDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfo(ConstellationInfo info) {
        // Week fields that have not been loaded yet are null when passed in.
        setText(getContext().getString(R.string.constelltion_week_lines, info.weekHealth, info.weekLove,
                info.weekMoney, info.weekWork));
    }
}

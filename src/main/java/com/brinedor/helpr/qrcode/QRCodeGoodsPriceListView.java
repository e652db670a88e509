/*
 * A ListView that measures itself tall enough to show every row at once, instead of scrolling
 * within a limited height.
 */
package com.brinedor.helpr.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class QRCodeGoodsPriceListView extends ListView {


    public QRCodeGoodsPriceListView(Context context) {
        super(context);
    }

    public QRCodeGoodsPriceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QRCodeGoodsPriceListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits a measure spec's size bits. With
        // AT_MOST, ListView measures all rows and reports their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

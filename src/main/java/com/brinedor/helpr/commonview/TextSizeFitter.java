/*
 * Tests whether an AutoResizeTextView's text fits a given space at a given size, returning -1 if
 * it fits and 1 if it does not. It sets the view's paint to that size, measures a single line
 * directly or wraps multiple lines with a StaticLayout, then compares the measured box with the
 * space.
 */
package com.brinedor.helpr.commonview;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

class TextSizeFitter implements AutoResizeTextView.SizeTester {

    final AutoResizeTextView textView;
    final RectF bounds;

    TextSizeFitter(AutoResizeTextView textView) {
        this.textView = textView;
        bounds = new RectF();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int checkFit(int textSize, RectF availableSpace) {
        textView.paint.setTextSize(textSize);
        String text = textView.getText().toString();
        boolean singleline = textView.getMaxLines() == 1;
        if (singleline) {
            bounds.bottom = textView.paint.getFontSpacing();
            bounds.right = textView.paint.measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, textView.paint,
                    textView.widthLimit, Layout.Alignment.ALIGN_NORMAL, textView.spacingMult, textView.spacingAdd, true);
            // return early if we have more lines
            if (textView.getMaxLines() != -1
                    && layout.getLineCount() > textView.getMaxLines()) {
                return 1;
            }
            bounds.bottom = layout.getHeight();
            int right = -1;
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (right < layout.getLineWidth(i)) {
                    right = (int) layout.getLineWidth(i);
                }
            }
            bounds.right = right;
        }

        // Moves the box to the origin so contains() compares only width and height; for example, a
        // 180 by 40 box fits a space running from 0,0 to 200,50.
        bounds.offsetTo(0, 0);

        if (availableSpace.contains(bounds)) {
            // may be too small, don't worry we will find the best match
            return -1;
        }
        // else, too big
        return 1;
    }
}

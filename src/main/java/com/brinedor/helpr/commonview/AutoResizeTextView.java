package com.brinedor.helpr.commonview;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, from the size it was given down to a minimum, until the text
 * fits the view's width and height (and its maximum line count, when one is set).
 */
public class AutoResizeTextView extends TextView {

    /** Tells whether the text at a size fits the space: -1 when it fits, 1 when it is too big. */
    public interface SizeTester {
        int checkFit(int textSize, RectF availableSpace);
    }

    private final RectF availableSpace = new RectF();
    private final SizeTester sizeTester;
    private final float minTextSize;
    private float maxTextSize;
    float spacingMult;
    float spacingAdd;
    int widthLimit;
    TextPaint paint;
    private boolean initialized;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new TextPaint(getPaint());
        spacingMult = getLineSpacingMultiplier();
        spacingAdd = getLineSpacingExtra();
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        sizeTester = new TextSizeFitter(this);
        initialized = true;
    }

    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        adjustTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    public void setTypeface(android.graphics.Typeface tf) {
        super.setTypeface(tf);
        if (paint != null) {
            paint.setTypeface(tf);
        }
        adjustTextSize();
    }

    private void adjustTextSize() {
        if (!initialized) {
            return;
        }
        widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        if (widthLimit <= 0 || height <= 0) {
            return;
        }
        availableSpace.right = widthLimit;
        availableSpace.bottom = height;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, largestFittingSize((int) minTextSize, (int) maxTextSize));
    }

    /** Binary search for the largest size from low to high that the tester says fits. */
    private int largestFittingSize(int low, int high) {
        int best = low;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (sizeTester.checkFit(mid, availableSpace) < 0) {
                best = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return best;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);
        if (width != oldwidth || height != oldheight) {
            adjustTextSize();
        }
    }
}

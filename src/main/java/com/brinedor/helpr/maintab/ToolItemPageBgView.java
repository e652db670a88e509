/*
 * Draws the thin grid lines behind one page of tools. Vertical lines mark the left edge, the inner
 * column boundaries and the right edge, and horizontal lines mark mid-height and the bottom,
 * matching two rows of DensityUtils.getColumnCount() columns. onSizeChanged caches the size that
 * onDraw uses.
 */
package com.brinedor.helpr.maintab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;

public class ToolItemPageBgView extends View {
	int viewWidth;
	int viewHeight;

    RectF bounds = new RectF();
    Paint paint = new Paint();
    
    
    public ToolItemPageBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        int color = getContext().getResources().getColor(R.color.transparent_10);
        paint.setColor(color);

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(false);
        // A stroke width of 0 draws one-pixel hairlines, and with anti-aliasing off they stay
        // sharp.
        paint.setStrokeWidth(0);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    	
        float nColumn = DensityUtils.getColumnCount();

        // column separators
        canvas.drawLine(1, 0, 1, viewHeight-1, paint);
        // nColumn is a float, so 1/nColumn is not integer division: a 1080 px wide view with 4
        // columns gets lines at 270, 540 and 810.
        canvas.drawLine(viewWidth * (1 / nColumn), 0, viewWidth * (1 / nColumn), viewHeight-1, paint);
        canvas.drawLine(viewWidth * (2 / nColumn), 0, viewWidth * (2 / nColumn), viewHeight-1, paint);
        canvas.drawLine(viewWidth * (3 / nColumn), 0, viewWidth * (3 / nColumn), viewHeight-1, paint);
        // The three inner lines above separate four columns; a fifth column needs this extra line.
        if (nColumn == 5) {
            canvas.drawLine(viewWidth * (4 / nColumn), 0, viewWidth * (4 / nColumn), viewHeight-1, paint);
        }
        
        canvas.drawLine(viewWidth, 0, viewWidth, viewHeight, paint);

        // row separators
        canvas.drawLine(0, viewHeight/2.0f, viewWidth, viewHeight/2.0f, paint);
        canvas.drawLine(0, viewHeight-1, viewWidth, viewHeight-1, paint);   
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    	viewWidth = w;
    	viewHeight = h;
    }
    
    
	
}

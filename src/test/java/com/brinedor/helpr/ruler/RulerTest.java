/*
 * Robolectric test of the ruler tool on an xhdpi screen. ticks records the start height of every
 * line a view draws, which lets the test check the tick spacing against the screen's ydpi for
 * millimetres and inches. It also checks that the switch button swaps which ruler is visible and
 * that the close button finishes the activity.
 */
package com.brinedor.helpr.ruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class RulerTest {

    /** The heights at which a view draws its tick lines. */
    private static List<Float> ticks(View ruler) {
        // This Canvas has no bitmap behind it. Only drawLine is overridden, so every other drawing
        // call goes to the plain Canvas, and heights are stored in drawing order.
        final List<Float> ys = new ArrayList<Float>();
        ruler.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                ys.add(startY);
            }
        });
        return ys;
    }

    @Test
    public void theRulersAreDrawnToTheScreensDensityAndTheButtonSwitchesThem() {
        RulerMainActivity activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.tool_ruler);
        float dpi = activity.getResources().getDisplayMetrics().ydpi;
        assertEquals(View.VISIBLE, activity.mmRulerView.getVisibility());
        assertEquals(View.INVISIBLE, activity.inchRulerView.getVisibility());
        List<Float> mm = ticks(activity.mmRulerView);
        // At ydpi 320, tick 10 should sit at 10 * 320 / 25.4 ≈ 125.98 px, so tick 0 is expected at
        // height 0.
        assertEquals(10 * dpi / 25.4f, mm.get(10), 0.01f);
        // There must be at least one tick per millimetre of the view's height.
        assertTrue(mm.size() >= activity.mmRulerView.getHeight() / (dpi / 25.4f));

        activity.findViewById(R.id.btn_swith).performClick();
        assertEquals(View.INVISIBLE, activity.mmRulerView.getVisibility());
        assertEquals(View.VISIBLE, activity.inchRulerView.getVisibility());
        // Tick 16 lands at exactly one inch, that is, sixteen ticks per inch; at ydpi 320 its
        // height is 320.
        assertEquals(dpi, ticks(activity.inchRulerView).get(16), 0.01f);

        activity.findViewById(R.id.btn_swith).performClick();
        assertEquals(View.VISIBLE, activity.mmRulerView.getVisibility());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}

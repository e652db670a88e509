/*
 * Gives a webItemButton pressed feedback and click behaviour by hand. Down and move tint the title
 * and icon with transparent_20, and up restores white and calls performClick. Any other action,
 * such as cancel, restores white without clicking.
 */
package com.brinedor.helpr.home;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.helpr.R;

class WebItemTouchListener implements View.OnTouchListener {
    final webItemButton button;

    WebItemTouchListener(webItemButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                this.button.titleText.setTextColor(this.button.getResources().getColor(R.color.transparent_20));
                // MULTIPLY multiplies each icon pixel by the colour, so the icon keeps its shape
                // and only its tone changes.
                this.button.iconView.getBackground().setColorFilter(this.button.getResources().getColor(R.color.transparent_20), PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
                this.button.titleText.setTextColor(this.button.getResources().getColor(R.color.white));
                this.button.iconView.getBackground().setColorFilter(this.button.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                this.button.performClick();
                break;
            default:
                this.button.titleText.setTextColor(this.button.getResources().getColor(R.color.white));
                this.button.iconView.getBackground().setColorFilter(this.button.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                break;
        }
        // Returning true consumes every event, so the view's own click detection never sees the
        // gesture; the performClick on ACTION_UP is what delivers the click.
        return true;
    }
}

/*
 * Gives a web shortcut button pressed feedback: the title and icon dim while touched, return to
 * white on release or cancel, and the button is clicked only on release.
 */
package com.brinedor.helpr.home;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.helpr.R;

 class WebItemButtonTouchListener implements View.OnTouchListener {
    final webItemButton button;
    WebItemButtonTouchListener(webItemButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            // Press and drag both apply the dim colour; MULTIPLY tints the icon background by that
            // colour.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                this.button.titleView.setTextColor(this.button.getResources().getColor(R.color.transparent_20));
                this.button.iconView.getBackground().setColorFilter(this.button.getResources().getColor(R.color.transparent_20), PorterDuff.Mode.MULTIPLY);
            }
            break;

            case MotionEvent.ACTION_UP: {
                this.button.titleView.setTextColor(this.button.getResources().getColor(R.color.white));
                this.button.iconView.getBackground().setColorFilter(this.button.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
                // The click fires on every release, wherever the finger was lifted, because
                // returning true below consumes the whole gesture.
                this.button.performClick();
            }
            break;

            default: {
                // Any other action, such as cancel, restores the colours without clicking.
                this.button.titleView.setTextColor(this.button.getResources().getColor(R.color.white));
                this.button.iconView.getBackground().setColorFilter(this.button.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            }
        }

        return true;
    }
}

package com.brinedor.helpr.maintab;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.PreferenceHelper;

class ItemButtonTouchListener implements View.OnTouchListener {
    final itemButton button;

    ItemButtonTouchListener(itemButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down (0) and move (2) show the pressed shade. Up (1) clears it, hides the badge for good
        // and fires the click. Cancel and other actions only clear the shade.
        switch (event.getAction()) {
            case 0:
            case 2:
                this.button.setBackgroundColor(this.button.getResources().getColor(R.color.transparent_20));
                break;
            case 1:
                this.button.setBackgroundColor(this.button.getResources().getColor(R.color.transparent));
                this.button.newBadge.setVisibility(4);
                // Persisting the flag keeps the badge hidden when bindItem runs again.
                PreferenceHelper.putBoolean(String.valueOf(this.button.labelResId) + "maintab", true);
                this.button.performClick();
                break;
            default:
                this.button.setBackgroundColor(this.button.getResources().getColor(R.color.transparent));
                break;
        }
        // Every event is consumed here, which is why the click is fired by hand.
        return true;
    }
}

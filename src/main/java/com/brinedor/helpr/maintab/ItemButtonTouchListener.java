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
        // Down and move show the pressed shade. Up clears it, hides the badge for good
        // and fires the click. Cancel and other actions only clear the shade.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                this.button.setBackgroundColor(this.button.getResources().getColor(R.color.transparent_20));
                break;
            case MotionEvent.ACTION_UP:
                this.button.setBackgroundColor(this.button.getResources().getColor(R.color.transparent));
                this.button.newBadge.setVisibility(View.INVISIBLE);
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

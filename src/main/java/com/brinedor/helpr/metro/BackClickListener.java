/*
 * Click handler that finishes the metro activity; onCreate attaches it to the back button.
 */
package com.brinedor.helpr.metro;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MetroMainActivity activity;

    BackClickListener(MetroMainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}

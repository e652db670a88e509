/*
 * Click handler that opens the screen for adding a new matter from the days-matter main activity,
 * sliding the new screen in with a custom animation.
 */
package com.brinedor.helpr.daysmatter;

import android.content.Intent;
import android.view.View;

import com.brinedor.helpr.R;

class AddMatterClickListener
implements View.OnClickListener {
    final DaysMatterMainActivity activity;

    AddMatterClickListener(DaysMatterMainActivity daysMatterMainActivity) {
        this.activity = daysMatterMainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, AddMatterMainActivity.class);
        this.activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly so the enter and exit
        // animations apply to this launch.
        this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.hold);
    }
}

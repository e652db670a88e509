/*
 * Passes clicks from type-selection buttons to the main activity; views that are not Buttons are
 * ignored, since onTypeButtonClick reads the button's text and loadType reads its tag.
 */
package com.brinedor.helpr.wallpaper;

import android.view.View;
import android.widget.Button;

class TypeButtonClickListener implements View.OnClickListener {
    final WallpaperMainActivity activity;

    TypeButtonClickListener(WallpaperMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            Button button = (Button) v;
            activity.onTypeButtonClick(button);
        }
    }
}

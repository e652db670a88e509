/*
 * Sets the about layout, puts the blurred bitmap from the shared WallpaperRepository behind it,
 * and titles the top bar, whose actions go to AboutBarListener.
 */
package com.brinedor.helpr.setting;

import android.os.Bundle;
import android.widget.ImageView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

/**
 * About the app: its name and version over the blurred wallpaper.
 */
public class AboutHelprAcitivity extends FullscreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which find nothing until the layout is
        // set.
        setContentView(R.layout.activity_about);
        ((ImageView) findViewById(R.id.img_bg)).setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
        TopActiveBarView topBar = (TopActiveBarView) findViewById(R.id.action_bar);
        topBar.setTiltleText(getString(R.string.about_title));
        topBar.setListener(new AboutBarListener(this));
    }
}

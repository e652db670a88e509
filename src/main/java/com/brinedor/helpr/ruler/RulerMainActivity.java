/*
 * Shows a full-screen ruler over the blurred wallpaper, with a millimetre ruler and an inch ruler
 * stacked in one container and only one of them visible at a time. onCreate builds both views and
 * gives the activity to the click listeners, which read the package-visible ruler and button
 * fields to swap the rulers.
 */
package com.brinedor.helpr.ruler;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class RulerMainActivity extends FullscreenActivity {

    private static final String LOG_TAG = "Ruler"; 

    private FrameLayout rulerContainer;
	RulerViewInch inchRulerView;
	RulerViewMm mmRulerView;
	private Button closeButton;
	Button switchButton;

    @Override
	public void onCreate(Bundle savedInstanceStare) {
		super.onCreate(savedInstanceStare);

		setContentView(R.layout.activity_ruler_mian);

		rulerContainer = (FrameLayout) findViewById(R.id.ly_rulers);

		ImageView bgImg = (ImageView) findViewById(R.id.img_bg);
		Bitmap blurFilterBitmap = WallpaperRepository.getInstance()
				.getBlurBitmap();
		bgImg.setImageBitmap(blurFilterBitmap);
		
		// The inch ruler starts hidden so the millimetre ruler shows first; SwitchClickListener
		// then flips both from the switch button's selected state.
		inchRulerView = new RulerViewInch(this);
		inchRulerView.setVisibility(View.INVISIBLE);
		mmRulerView = new RulerViewMm(this);

		rulerContainer.addView(mmRulerView, 0);
		rulerContainer.addView(inchRulerView, 1);
		switchButton = (Button) findViewById(R.id.btn_swith);
		closeButton = (Button) findViewById(R.id.btn_close);
		switchButton.setOnClickListener(new SwitchClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

}

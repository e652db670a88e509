/*
 * Drives the verify-pattern screen. The constructor inflates the layout, sets the blurred
 * wallpaper as background and sends pattern events to the activity. onVerifyStageChanged then
 * updates the tip for the given stage code.
 */
package com.brinedor.helpr.lockpattern;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class VerifyLockPatternController {
	
	private VerifyLockPatternActivity activity = null;
	
	private LockPatternView 		  lockPatternView = null;
	private TextView 			      tipView = null;
	
	/**
	 * Exposed as a public field; this class attaches no click listener to it.
	 */
	public FrameLayout cancelButton = null;
	
	public VerifyLockPatternController(VerifyLockPatternActivity activity){
		
		this.activity = activity;
		
		// The layout must be set first, or the findViewById lookups below return null.
		this.activity.setContentView(R.layout.activity_verify_lockpattern);
		
		ImageView bgImg = (ImageView)this.activity.findViewById(R.id.img_bg);
		Bitmap bgBitmap = WallpaperRepository.getInstance().getBlurBitmap();
		bgImg.setImageBitmap(bgBitmap);
		
		lockPatternView = (LockPatternView) this.activity.findViewById(R.id.lock_pattern_view);
		lockPatternView.setOnPatternListener(this.activity);
		
		tipView = (TextView)this.activity.findViewById(R.id.tip_textview);
		
		cancelButton = (FrameLayout)this.activity.findViewById(R.id.btn_cancel);

	}
	
	/**
	 * Stage codes other than 1001 and 1002 are ignored. errorCount is used only by 1002, where it
	 * fills the verify_tip_error format string; for example, a count of 3 fills that string's
	 * placeholder with 3. The text stays white even after an error, and only a wrong entry clears
	 * the drawn pattern.
	 */
	public void onVerifyStageChanged(int stage , int errorCount){
		
		switch(stage){
		
		
			case 1001: // waiting for input
				
						tipView.setTextColor(activity.getResources().getColor(android.R.color.white));
						tipView.setText(R.string.verify_tip_input);
						
						break;
				
			case 1002: // wrong pattern entered
					
					    tipView.setTextColor(activity.getResources().getColor(android.R.color.white));
					    String content = String.format(activity.getResources().getString(R.string.verify_tip_error), errorCount);
						tipView.setText(content);
						
						clearPattern();
						
						break;
		
		}
		
	
	}
	
	private void clearPattern(){
		
	    lockPatternView.clearPattern();

	}
}

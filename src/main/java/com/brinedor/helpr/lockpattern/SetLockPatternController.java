/*
 * Drives the set-pattern screen for a SetLockPatternActivity. The constructor inflates the layout,
 * shows the blurred wallpaper behind it, and registers the activity as the listener for pattern
 * events and for both button clicks. onStageChanged then maps a numeric stage code to the tip text
 * and colour, the OK button's label and enabled state, and whether the pattern view accepts or
 * keeps input. The controller holds no stage of its own, so the caller decides the order of
 * stages.
 */
package com.brinedor.helpr.lockpattern;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class SetLockPatternController {

	/**
	 * The activity supplies the views and resources and also receives every callback wired below.
	 */
	private SetLockPatternActivity     activity = null;
	private LockPatternView 		   lockPatternView = null;
	private TextView 			       tipView = null;
	
	private Button okButton = null;
	private Button backButton = null;
	
	public SetLockPatternController(SetLockPatternActivity activity){
		
		this.activity = activity;
		
		// The content view must be set before any findViewById call, since lookups on an activity
		// without this layout return null and the casts and setters below would throw.
		this.activity.setContentView(R.layout.activity_set_lockpattern);
		
		ImageView bgImg = (ImageView)this.activity.findViewById(R.id.img_bg);
		Bitmap bgBitmap = WallpaperRepository.getInstance().getBlurBitmap();
		bgImg.setImageBitmap(bgBitmap);
		
		lockPatternView = (LockPatternView) this.activity.findViewById(R.id.lock_pattern_view);
		// Pattern events go to the activity, not to this controller, so the activity has to pass
		// stage changes back through onStageChanged.
		lockPatternView.setOnPatternListener(this.activity);
		
		tipView = (TextView)this.activity.findViewById(R.id.tip_textview);

		okButton = (Button)this.activity.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this.activity);
		
		backButton = (Button)this.activity.findViewById(R.id.btn_back);
		backButton.setOnClickListener(this.activity);
		
	
	}

	/**
	 * Codes that are not listed fall through the switch and leave the screen unchanged. The OK
	 * button is enabled only for 105 and 109.
	 */
	public void onStageChanged(int stage){
		
		switch(stage){
		
			case 101 : // ready for the first pattern
				
					tipView.setTextColor(activity.getResources().getColor(android.R.color.white));
					okButton.setEnabled(false);
					okButton.setText(R.string.lock_btn_next);
					// Only stages 101 and 106 re-enable drawing and wipe the previous pattern, so
					// each round starts from an empty grid.
					enablePatternView();
					clearPattern();
					
					tipView.setText(R.string.lock_tip_pattern_ready);
					break;
		
			case 105 : // first pattern recorded
				
					tipView.setTextColor(activity.getResources().getColor(android.R.color.white));
					okButton.setEnabled(true);
					okButton.setText(R.string.lock_btn_next);
					// Drawing stays disabled after a recorded pattern until a later stage such as
					// 106 re-enables it.
					disablePatternView();
					
					tipView.setText(R.string.lock_tip_pattern_recored);
					break;
					
			case 106 : // ready for the confirming pattern
				
					tipView.setTextColor(activity.getResources().getColor(android.R.color.white));
					okButton.setEnabled(false);
					okButton.setText(R.string.lock_btn_done);
					enablePatternView();
					clearPattern();
					
					tipView.setText(R.string.lock_tip_pattern_check);
					break;
					
			// The "started" stages (107 and 102) leave the pattern view's enabled state and
			// drawing untouched, so the user's stroke in progress is kept.
			case 107 : // confirming pattern started
				
					tipView.setTextColor(activity.getResources().getColor(android.R.color.white));
					okButton.setEnabled(false);
					okButton.setText(R.string.lock_btn_done);
					
					tipView.setText(R.string.lock_tip_pattern_start);
					break;
					
			case 102 : // first pattern started
				
					tipView.setTextColor(activity.getResources().getColor(android.R.color.white));
					okButton.setEnabled(false);
					okButton.setText(R.string.lock_btn_next);
					
					tipView.setText(R.string.lock_tip_pattern_start);
					break;	
					
			case 103 : // first pattern too short
					// Error stages 103 and 108 are the only ones with red text. They neither clear
					// nor disable the pattern, so the rejected drawing stays visible until a later
					// stage clears it.
					tipView.setTextColor(activity.getResources().getColor(android.R.color.holo_red_dark));
					okButton.setEnabled(false);
					okButton.setText(R.string.lock_btn_next);
				
					tipView.setText(R.string.lock_tip_pattern_error_tooless);
					break;
					
			case 108 : // confirming pattern differs
					tipView.setTextColor(activity.getResources().getColor(android.R.color.holo_red_dark));
					okButton.setEnabled(false);
					okButton.setText(R.string.lock_btn_done);
					
					tipView.setText(R.string.lock_tip_pattern_error_checkerror);
					break;
					
			case 109 : // setup finished
					tipView.setTextColor(activity.getResources().getColor(android.R.color.white));
					okButton.setEnabled(true);
					okButton.setText(R.string.lock_btn_done);
					// The finished pattern is frozen so it cannot be redrawn after setup
					// completes.
					disablePatternView();
					
					tipView.setText(R.string.lock_tip_pattern_done);
					break;
					
		}
	}

	
	private void disablePatternView(){
		
		lockPatternView.setEnabled(false);
	}
	
	private void enablePatternView(){
		
		lockPatternView.setEnabled(true);
	}
	
	private void clearPattern(){
		lockPatternView.clearPattern();
	}
	
}

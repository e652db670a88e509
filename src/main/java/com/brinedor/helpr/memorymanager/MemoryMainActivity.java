/*
 * Shows memory and internal-storage usage as colored bars that animate from empty to their used
 * fraction over 800 ms when the screen opens. onCreate binds the views, reads totals and free
 * amounts from SpaceInfo, and passes each used fraction to animateBar. animateBar drives a
 * BarAnimation that sets the bar's amount on every frame. The top bar's back button finishes the
 * activity through MemoryTopBarListener.
 */
package com.brinedor.helpr.memorymanager;

import android.app.ActivityManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;

import java.util.List;

public class MemoryMainActivity extends FullscreenActivity{
	private MemoryBarView memoryBar;
	private MemoryBarView cpuBar;
	private MemoryBarView spaceBar;
	private MemoryBarView spareBar;
	
	private TextView spaceUsedText;
	private TextView spaceRestText;
	private Button clearButton;
	private TopActiveBarView actionBar;
	
	private ActivityManager activityManager;
	private List<ActivityManager.RunningAppProcessInfo> runningProcesses;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_memory_main);
		memoryBar = (MemoryBarView) findViewById(R.id.memory_info);
		cpuBar = (MemoryBarView) findViewById(R.id.cpu_info);
		spaceBar = (MemoryBarView) findViewById(R.id.space_info);
		spaceUsedText = (TextView) findViewById(R.id.space_has_used);
		spaceRestText = (TextView) findViewById(R.id.space_rest);
		clearButton = (Button) findViewById(R.id.memory_one_key_clear);
		actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
		// Back clicks reach MemoryTopBarListener, which finishes this activity.
		actionBar.setListener(new MemoryTopBarListener(this));
		actionBar.setTiltleText(R.string.memory_title);
		memoryBar.setViewColor(getResources().getColor(R.color.color_memory_has_used));
		cpuBar.setViewColor(getResources().getColor(R.color.color_cpu_has_used));
		spaceBar.setViewColor(getResources().getColor(R.color.color_space_has_used));
		
		SpaceInfo spaceInfo = new SpaceInfo(this);
		long storageTotal = spaceInfo.getTotalInternalStorage();
		long storageRest = spaceInfo.getAvailableInternalStorage();
		long memoryTotal = spaceInfo.getTotalMemory();
		long memoryRest = spaceInfo.getAvailableMemory();
		// Casting to float before dividing avoids integer division. With 4000 total and 1000 free,
		// the bar targets 0.75; a total of 0 with nothing free gives NaN.
		animateBar((float)(memoryTotal-memoryRest)/memoryTotal,1f, memoryBar);
		animateBar((float)(storageTotal-storageRest)/storageTotal,1f, spaceBar);

	}
	/**
	 * Animates from 0; totalAmount is 1 at both call sites, so the fraction passed in is the final
	 * bar amount.
	 */
	private void animateBar(float currentAmount,float totalAmount,MemoryBarView bar) {
		BarAnimation anim = new BarAnimation(0,currentAmount,totalAmount,bar);
		anim.setDuration(800);
		bar.startAnimation(anim);
	}
	private class BarAnimation extends Animation {
		private final float mFrom;
		private final float mTo;
		private float totalAmount;
		private MemoryBarView bar;
	    public BarAnimation(float mFrom, float mTo,float totalAmount,MemoryBarView bar) {
	    	super();
	    	this.mFrom = mFrom;
	    	// Stores the span to cover rather than the end point, so applyTransformation can add a
	    	// fraction of it to mFrom.
	    	this.mTo = mTo-mFrom;
	    	this.totalAmount = totalAmount;
	    	this.bar = bar;

		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			System.out.println("memoryview:"+bar+",time:"+interpolatedTime);
			// Starting at 0 with a span of 0.75, halfway gives 0.375 before dividing by
			// totalAmount.
			float value = mFrom+interpolatedTime*mTo;
			bar.setAmount(value/totalAmount);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	    
	}
}

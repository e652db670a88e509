/*
 * Hosts the dream screen: DreamMainFragment sits in content_frame, and result fragments are
 * stacked above it. A background thread runs CategoryLoadTask on this activity. Back, from either
 * the key or the fragment's bar, pops the top back-stack entry. With an empty stack it finishes
 * the activity, reopening the splash screen only if XGPushManager reported a push start in
 * onStart.
 */
package com.brinedor.helpr.dream;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.brinedor.helpr.R;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.home.SplashAcitivity;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

public class DreamMainActivity extends FullscreenActivity {

	private static final String TAG = "DreamMainActivity";

	ArrayList<DreamCategory> items = new ArrayList<DreamCategory>();
	private boolean hasPushStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_dream_main);
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores the existing one, and adding it again would duplicate it.
		if (savedInstanceState == null) {
			DreamMainFragment fragment = new DreamMainFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content_frame, fragment).commit();
		}
		new Thread(new CategoryLoadTask(this)).start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		XGPushManager.onActivityStoped(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (XGPushManager.onActivityStarted(this) != null) {
			hasPushStarted = true;
		}
	}

	public ArrayList<DreamCategory> getItems() {
		return items;
	}

	public void handleBack() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// Popping inclusively by the top entry's id removes just that entry. With a count of 1
			// it pops entry 0 and returns to the category list.
			fm.popBackStack(
					fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1)
							.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
			transaction.commitAllowingStateLoss();
		} else {
			finishToSplash();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press is handled here; repeats from a held key go to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void finishToSplash() {
		finish();
		if (hasPushStarted) {
			startActivity(new Intent(this, SplashAcitivity.class));
		}
	}
}

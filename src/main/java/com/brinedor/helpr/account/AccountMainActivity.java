/*
 * Full-screen activity that hosts the account screens as fragments in the home_page container.
 * onCreate adds AccountMainFragment only on a fresh start, because after a restore the fragment
 * manager brings it back. popFragment, which the back key also calls, refreshes one fragment
 * chosen by tag and by the current back-stack depth, then pops the top entry; with an empty back
 * stack it closes the activity. Touches that reach the activity hide the soft keyboard.
 */
package com.brinedor.helpr.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.brinedor.helpr.R;
import com.brinedor.helpr.home.FullscreenActivity;

/**
 * 记账所在Activity
 * 
 */
public class AccountMainActivity extends FullscreenActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_account_main);
		AccountMainFragment fragment = new AccountMainFragment();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		if (savedInstanceState == null) {
			// commitAllowingStateLoss lets the add go through even after state has been saved; the
			// tag "AccountMainFragment" is how popFragment finds this fragment later.
			fragmentTransaction.add(R.id.home_page, fragment, "AccountMainFragment").commitAllowingStateLoss();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("down");

			// getCurrentFocus is null when no view has focus, so both checks guard the hide call.
			if (this.getCurrentFocus() != null
					&& this.getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(this.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		default:
			break;
		}

		return super.onTouchEvent(event);

	}

	public void popFragment() {

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		if (fragmentManager.getBackStackEntryCount() > 0) {

			// The depth picks one action: 1 resets AccountMainFragment, 2 refreshes
			// MyAccountFragment, 3 refreshes AccountStatisticsFragment and 4 reloads
			// DetailAccountFragment. Each count is distinct, so at most one runs, and a tag with
			// no fragment skips its step.
			AccountMainFragment tmpFragment = (AccountMainFragment) fragmentManager
					.findFragmentByTag("AccountMainFragment");
			if (tmpFragment != null) {
				if (fragmentManager.getBackStackEntryCount() == 1) {
					tmpFragment.reset();
				}

			}
			// 返回MyAccountFragment页面更新数据
			MyAccountFragment tmpFragment1 = (MyAccountFragment) fragmentManager
					.findFragmentByTag("MyAccountFragment");
			if (tmpFragment1 != null) {
				if (fragmentManager.getBackStackEntryCount() == 2) {
					tmpFragment1.refreshData();
				}

			}

			// 返回统计页面更新数据；
			AccountStatisticsFragment fragment = (AccountStatisticsFragment) fragmentManager
					.findFragmentByTag("AccountStatisticsFragment");
			if (fragment != null) {
				if (fragmentManager.getBackStackEntryCount() == 3) {
					fragment.refresh();
				}

			}
			DetailAccountFragment aCFragment = (DetailAccountFragment) fragmentManager
					.findFragmentByTag("DetailAccountFragment");

			if (aCFragment != null) {
				if (fragmentManager.getBackStackEntryCount() == 4) {
					aCFragment.reloadRecords();
				}
				
			}
			
    		// Popping inclusively by the id of the last entry removes just the top entry.
    		// popBackStack is asynchronous, so the refresh calls above run while the entry is
    		// still on the stack.
    		FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1); 
    		fragmentManager.popBackStack(backEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE); 

			fragmentTransaction.commitAllowingStateLoss();
		} else {
			//点击返回按钮关闭页面
			this.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			this.finish();
			System.gc();
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first down event of the back key is handled, so holding the key does not pop
        // several fragments; returning true keeps the default back handling from also finishing
        // the activity.
        if ( (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            popFragment();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}

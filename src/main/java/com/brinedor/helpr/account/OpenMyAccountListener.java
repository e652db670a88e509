/*
 * Opens MyAccountFragment. It first hides the soft keyboard if some view has focus, then adds the
 * fragment with the argument "flag" = "myaccount" into the home_page container, with slide
 * animations and a back-stack entry. Nothing happens while the fragment is detached from its
 * activity.
 */
package com.brinedor.helpr.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brinedor.helpr.R;

class OpenMyAccountListener implements android.view.View.OnClickListener {
	private final InputMethodManager inputMonitor;
    final AccountMainFragment mainFragment;

    OpenMyAccountListener(AccountMainFragment fragment, InputMethodManager inputMethodManager) {
        super();
        this.mainFragment = fragment;
        inputMonitor = inputMethodManager;
    }

    public void onClick(View view) {
        if (mainFragment.getActivity() != null) {
        	View focusedView = mainFragment.getActivity().getCurrentFocus();
        	// Without a focused view there is no window token to hide the keyboard from.
        	if (focusedView != null) {
        		inputMonitor.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        	}
            android.support.v4.app.FragmentManager fragmentManager = mainFragment.getActivity().getSupportFragmentManager();
            // The fragment is added only when the back stack is empty, so a click while any entry
            // is on the stack adds nothing.
            if (fragmentManager.getBackStackEntryCount() < 1) {
                android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = new MyAccountFragment();
                Bundle bundle = new Bundle();
                bundle.putString("flag", "myaccount");
                fragment.setArguments(bundle);
                transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                // add keeps the current fragment underneath, and the back-stack entry lets Back
                // remove the new one.
                transaction.add(R.id.home_page, fragment, "MyAccountFragment");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }
}

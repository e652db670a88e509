/*
 * Hosts the ticket fragments in ticket_home_content and adds the lottery list fragment on first
 * creation. goBack pops the newest back-stack entry, or with none left finishes with a slide
 * animation.
 */
package com.brinedor.helpr.ticket;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brinedor.helpr.R;
import com.brinedor.helpr.home.FullscreenActivity;

public class TicketMainActivity extends FullscreenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_main);

		// On recreation the fragment manager restores the earlier fragments, so adding one again
		// would stack a duplicate.
		if (savedInstanceState != null) return;
		TicketMainFragment fragment = new TicketMainFragment();

		getSupportFragmentManager().beginTransaction()
				.add(R.id.ticket_home_content, fragment)
				.commitAllowingStateLoss();
	}

	public void goBack() {
		FragmentManager fm = getSupportFragmentManager(); 
		if (fm.getBackStackEntryCount() > 0) {

			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fm.popBackStack(
					fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1)
							.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentTransaction.commitAllowingStateLoss();
		} else {

			this.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);

			finish();
			System.gc();
		}
	}
}

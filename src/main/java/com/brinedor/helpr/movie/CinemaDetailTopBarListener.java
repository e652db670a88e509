/*
 * Routes top bar taps for the cinema detail screen: back asks the held activity to close itself,
 * and the action button does nothing.
 */
package com.brinedor.helpr.movie;

import com.brinedor.helpr.commonview.TopActiveBarView;

class  CinemaDetailTopBarListener implements TopActiveBarView.ActionBarListener{
    final CinemaDetailActivity activity;
    
    CinemaDetailTopBarListener(final CinemaDetailActivity activity){
        this.activity = activity;
    }

	@Override
	public void onActionClick() {
	}

	@Override
	public void onBackClick() {
		activity.closeActivity();
	}

}

/*
 * Maps the show-time screen's top bar to its activity: the action button opens the movie detail
 * and back calls goBack.
 */
package com.brinedor.helpr.movie;

import com.brinedor.helpr.commonview.TopActiveBarView;

class MovieShowTimeTopBarListener implements TopActiveBarView.ActionBarListener{
    final MovieShowTimeActivity activity;
    
    MovieShowTimeTopBarListener(final MovieShowTimeActivity activity){
        this.activity = activity;
    }

	@Override
	public void onActionClick() {
	 	activity.openMovieDetail();
	}

	@Override
	public void onBackClick() {
		activity.goBack();
	}

}

/*
 * Relays the manager's replies to the show-time screen: a cinema's movie lists go to
 * showBroadcasts and a single movie's details go to showMovie, passing null through on failure.
 * Today's movies, cinema lists and movie cinemas are ignored.
 */
package com.brinedor.helpr.movie;

import org.json.JSONArray;
import org.json.JSONObject;

class MovieShowTimeDataListener implements MovieDataCallback{
    final MovieShowTimeActivity activity;
    
    MovieShowTimeDataListener(final MovieShowTimeActivity activity){
        this.activity = activity;
    }

	@Override
	public void onTodayMoviesLoaded(JSONArray result) {
		
	} 

	@Override
	public void onCinemasLoaded(JSONArray result) {
	 
	}


	@Override
	public void onCinemaMoviesLoaded(JSONArray result) {
		activity.showBroadcasts(result);
	}


	@Override
	public void onMovieCinemasLoaded(JSONArray result) {
		
	}


	@Override
	public void onMovieDetailLoaded(JSONObject result) {
		activity.showMovie(result);
		
	}
    
}

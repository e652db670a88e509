/*
 * Connects the manager's callbacks to the main movie screen: today's movies go to showMovies, and
 * cinema lists, nearby or searched, go to showCinemas, null included on failure. The other three
 * callbacks are ignored.
 */
package com.brinedor.helpr.movie;

import org.json.JSONArray;
import org.json.JSONObject;

class MovieMainDataListener implements MovieDataCallback{
    final MovieMainActivity activity;
    
    MovieMainDataListener(final MovieMainActivity activity){
        this.activity = activity;
    }
 

	@Override
	public void onTodayMoviesLoaded(JSONArray result) {
		activity.showMovies(result);
	}

	@Override
	public void onCinemasLoaded(JSONArray result) {
		activity.showCinemas(result);
	}


	@Override
	public void onCinemaMoviesLoaded(JSONArray result) { 
		
	}


	@Override
	public void onMovieCinemasLoaded(JSONArray result) { 
		
	}


	@Override
	public void onMovieDetailLoaded(JSONObject result) { 
		
	}
    
}

/*
 * Main movie screen with two tabs: nearby cinemas and today's movies in the current city, plus a
 * cinema search box. onCreate registers one MovieMainDataListener with the shared MovieManager,
 * loads cities and, when a location fix exists, nearby cinemas. The movie tab loads its list
 * lazily on first selection. Results come back through the static on… entry points, which hide the
 * progress overlay and hand the arrays to the adapters. onResume registers the listener again,
 * since the detail and showtime screens set their own listeners on the same manager. onDestroy
 * releases the manager.
 */
package com.brinedor.helpr.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.Utils.KeyboardVisibilityListener;
import com.brinedor.helpr.commonview.ClearableEditText;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.home.SplashAcitivity;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieMainActivity extends FullscreenActivity{
	private static final String TAG = "MovieMainActivity";
	
	// views
	private ListView cinemaListView;
	private ListView movieListView;
	private Button cinemaTabButton;
	private Button movieTabButton;
	private FrameLayout progressContainer;
	private Button cancelButton;
	ClearableEditText searchEdit;
	
	// with header
	private MovieOnlineView onlineView;
	private CinemaView cinemaView;
	
	
	// listener
	private MovieDataCallback dataCallback;
	
	// manager
	private MovieManager movieDataManager;
	
	// adapter
	private MovieCinemaListAdapter cinemaAdapter;
	private MovieOnlineListAdapter onlineAdapter;
	
	// data
	JSONArray cinemaList = new JSONArray();
	/**
	 * Deep copy of the first non-empty cinema list received. Later results do not overwrite it
	 * while it holds entries.
	 */
	JSONArray cinemaListCopy = new JSONArray();
	private JSONArray movieList = new JSONArray();
	boolean searchRunning;
	/**
	 * Set in onStart when the push SDK returns a non-null result for this start. It decides
	 * whether leaving this screen reopens the splash activity.
	 */
	private boolean pushActive = false;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed on entry even though the search box is on screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_movie_main);
		ImageView bgImgView = (ImageView) findViewById(R.id.img_bg);
		bgImgView.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		
		cancelButton = (Button) findViewById(R.id.bar_cancel);
		progressContainer = (FrameLayout) findViewById(R.id.progress_contaienr);
		cancelButton.setOnClickListener(new MovieMainSearchClickListener(this));
		cinemaTabButton = (Button) findViewById(R.id.btn_search_cinema);
		// The cinema tab starts selected, so selectTab ignores taps on it until the movie tab has
		// been chosen.
		cinemaTabButton.setSelected(true);
		movieTabButton = (Button) findViewById(R.id.btn_search_moive);
		
		cinemaTabButton.setOnClickListener(new MovieMainFirstButtonListener(this));
		movieTabButton.setOnClickListener(new MovieMainSecondButtonListener(this));
		
    	cinemaView = (CinemaView) findViewById(R.id.movie_cinema);
    	cinemaListView = (ListView) cinemaView.findViewById(R.id.cinema_listveiw);
		cinemaAdapter = new MovieCinemaListAdapter(this, cinemaList);
		cinemaListView.setAdapter(cinemaAdapter);
		cinemaListView.setOnItemClickListener(new MovieMainItemClickListener(this));
		
        // here start to load
    	ensureCallback();
    	// setupNearby must run after movieDataManager is assigned, because it returns silently
    	// while that is null. It also uses progressContainer, which is looked up above.
    	movieDataManager = MovieManager.getInstance();
    	movieDataManager.setListener(dataCallback);
    	movieDataManager.loadCities();
    	setupNearby();
    	
    	onlineView = (MovieOnlineView) findViewById(R.id.movie_online);
    	movieListView = (ListView) onlineView.findViewById(R.id.movie_listveiw);
		onlineAdapter = new MovieOnlineListAdapter(this, movieList);
		movieListView.setAdapter(onlineAdapter);
		onlineAdapter.setOnMovieClickListener(new MovieMainDataCallback(this));
		
		// search
		searchEdit = (ClearableEditText) findViewById(R.id.txt_movie_search);
		searchEdit.setOnEditorActionListener(new MovieMainEditorActionListener(this));
		searchEdit.setListener(new MovieMainClearListener(this));
		// Registers a keyboard show/hide listener on the search box's visibility helper.
		new KeyboardVisibilityListener(searchEdit).addListener(new MovieMainKeyboardListener(this));				
	}

	@Override
	protected void onStart() {
		super.onStart();
		// pushActive is only ever set to true here; nothing in this class clears it.
		if (XGPushManager.onActivityStarted(this) != null) {
			pushActive = true;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		XGPushManager.onActivityStoped(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ensureCallback is repeated here because onResume may run on a path where dataCallback
		// was not yet built. The manager null check covers the same risk.
		ensureCallback();
		if (movieDataManager != null)
			movieDataManager.setListener(dataCallback);		
	}

	@Override
	protected void onDestroy() {
		// Frees the image loader's memory cache and the shared MovieManager when this screen goes
		// away.
		ImageLoader.getInstance().clearMemoryCache();
		MovieManager.releaseInstance();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		exitToSplash();
	}
	
	private void ensureCallback() {
		if (dataCallback == null) {
			dataCallback = new MovieMainDataListener(this);
		}
	}

	// entry points for the listener classes
	static void onCinemaClicked(MovieMainActivity activity, JSONObject cinemaObj) {
		activity.openCinemaDetail(cinemaObj);
	}

	/**
	 * A null or empty cinema object is ignored. Otherwise the whole object is passed as a JSON
	 * string to the cinema detail screen.
	 */
	void openCinemaDetail(JSONObject cinemaObj) {
		if (cinemaObj != null && cinemaObj.length() != 0) {
			Intent intent = new Intent(MovieMainActivity.this, CinemaDetailActivity.class);
			intent.putExtra("CINEMA_JSON_STRING", cinemaObj.toString());
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.hold);
		}
	}
	
	static void onMovieClicked(MovieMainActivity activity, JSONObject movieObj) {
		activity.openMovieDetail(movieObj);
	}
	
	/**
	 * Same guard as openCinemaDetail. The object goes under MovieDetailActivity.EXTRA_MOVIE_JSON,
	 * where that screen reads movieName, movieId and pic_url.
	 */
	void openMovieDetail(JSONObject movieObj) {
		if (movieObj != null && movieObj.length() != 0) {
			Intent intent = new Intent(MovieMainActivity.this, MovieDetailActivity.class);
			intent.putExtra(MovieDetailActivity.EXTRA_MOVIE_JSON, movieObj.toString());
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.hold);
		}
	}

	static void onTabClicked(MovieMainActivity activity, Button button) {
		activity.selectTab(button);
	}

	/**
	 * Tapping the already selected tab does nothing. Switching shows one view and makes the other
	 * invisible. Each tab starts a load only if its list is still empty and a location is known.
	 * Cinemas need both coordinates non-zero, since 0 is treated as no fix. Movies need a
	 * non-empty city.
	 */
	void selectTab(Button selectedBtn) {
		if (selectedBtn.isSelected()) return;
		else {
			if (selectedBtn == cinemaTabButton) {
				cinemaTabButton.setSelected(true);
				movieTabButton.setSelected(false);
				cinemaView.setVisibility(View.VISIBLE);
				onlineView.setVisibility(View.INVISIBLE);
				
				// maybe load nearby cinema
				if ((cinemaList == null || cinemaList.length() == 0) && LocationManager2.getInstance().getLocation() !=null) {
					double lat = LocationManager2.getInstance().getLocation().latitude;
					double lon = LocationManager2.getInstance().getLocation().longitude;
					if (lat != 0 && lon != 0) {
						progressContainer.setVisibility(View.VISIBLE);
						movieDataManager.loadNearbyCinemas(lat, lon);
					}
				}
					
			} else if (selectedBtn == movieTabButton) {
				cinemaTabButton.setSelected(false);
				movieTabButton.setSelected(true);
				onlineView.setVisibility(View.VISIBLE);
				cinemaView.setVisibility(View.INVISIBLE);
				
				// maybe load the movies of the current city
				if ((movieList == null || movieList.length() == 0) && LocationManager2.getInstance().getLocation() !=null) {
					String city = LocationManager2.getInstance().getLocation().city;
					if (city != null && city.length() > 0) {
						progressContainer.setVisibility(View.VISIBLE);
						movieDataManager.loadTodayMovies(city);
					}
				}
			}
		}
	}

	static void onCinemasLoaded(MovieMainActivity activity, JSONArray cinemas) {
		activity.showCinemas(cinemas);
	}

	/**
	 * A null result becomes an empty array, so the adapter is cleared rather than keeping stale
	 * rows.
	 */
	void showCinemas(JSONArray cinemas) {
		progressContainer.setVisibility(View.INVISIBLE);
				
		// update
		if (cinemas == null) {
			cinemaList = new JSONArray();
		} else {
			cinemaList = cinemas;
		}
		// The copy is taken only when it is still empty and the new list has entries. Example: a
		// first result of 12 cinemas is copied; a later result of 3 leaves the copy at 12. The
		// toString round trip makes the copy independent of cinemaList.
		if (cinemaListCopy == null || (cinemaListCopy.length() == 0 && cinemaList.length() > 0)) {
			try {
				cinemaListCopy = new JSONArray(cinemaList.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (cinemaAdapter != null) cinemaAdapter.updateCinemas(cinemaList);	
	}
	
	static void onMoviesLoaded(MovieMainActivity activity, JSONArray movies) {
		activity.showMovies(movies);
	}
	
	/**
	 * Unlike showCinemas, a null result keeps the previous movie list on screen.
	 */
	void showMovies(JSONArray movies) {
		progressContainer.setVisibility(View.INVISIBLE);
		if (movies != null) {
			movieList = movies;
			if (onlineAdapter != null)
				onlineAdapter.updateData(movieList);
		}
	}

	/**
	 * Shows the progress overlay and requests nearby cinemas only when a location with both
	 * coordinates non-zero exists. Otherwise nothing happens.
	 */
	final void setupNearby() {
		if (movieDataManager != null && LocationManager2.getInstance().getLocation() !=null) {
			double lat = LocationManager2.getInstance().getLocation().latitude;
			double lon = LocationManager2.getInstance().getLocation().longitude;
			if (lat != 0 && lon != 0) {
				progressContainer.setVisibility(View.VISIBLE);
				movieDataManager.loadNearbyCinemas(lat, lon);
			}
		}
	}
	
	static void onSearch(MovieMainActivity activity, String keyword) {
		activity.searchCinemas(keyword);
	}
	
	/**
	 * An empty keyword, no location or an empty city means no request and no progress overlay.
	 */
	void searchCinemas(String keyword) {
		if (keyword != null && keyword.length() != 0 && LocationManager2.getInstance().getLocation() !=null) {
			String city = LocationManager2.getInstance().getLocation().city;
			if (city != null && city.length() > 0) {
				progressContainer.setVisibility(View.VISIBLE);
				movieDataManager.searchCinemas(keyword, city);
			}
		}
	}

	/**
	 * finish runs before the splash intent is started. The splash screen opens only when the push
	 * SDK reported an active start in onStart.
	 */
	final void exitToSplash() {
		DensityUtils.release(this);
		finish();
		
		if (pushActive){
			Intent intent = new Intent(MovieMainActivity.this, SplashAcitivity.class);
			startActivity(intent);
		}
	}
}

/*
 * Lists today's showtimes for one movie in one cinema, with a poster-and-score header added as the
 * ListView's header row. It starts from either a broadcast JSON, which already holds the movie's
 * broadcast array and triggers a movie-detail load for the header, or a movie JSON plus cinema id,
 * which triggers a load of that cinema's movies. In the second case, showBroadcasts picks the
 * matching movie's broadcast array. showMovie fills the header and extracts the runtime in
 * minutes, which the adapter receives together with the broadcasts. Both loads report through
 * MovieShowTimeDataListener on the shared MovieManager, registered in loadData and again in
 * onResume.
 */
package com.brinedor.helpr.movie;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DateUtils;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.brinedor.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class MovieShowTimeActivity extends FullscreenActivity {
	private static final String TAG = "MovieShowTimeActivity";	
	/**
	 * Key for a movie-with-broadcasts JSON. When present, it takes priority over EXTRA_MOVIE_JSON
	 * in loadData.
	 */
	public static final String EXTRA_BROADCAST_JSON = "BROADCAST_JSON_STRING";
	public static final String EXTRA_MOVIE_JSON = "MOVIE_JSON_STRING";
	public static final String EXTRA_CINEMA_NAME = "CINEMANAME";
	public static final String EXTRA_CINEMA_ID = "CINEMAID";
	public static final String EXTRA_FROM_TYPE = "FROMTYPE";
	
	// data
	private JSONArray broadcasts = new JSONArray();	
	/**
	 * Comes from the intent, or is set by showBroadcasts to the matching entry of a cinema's movie
	 * list. openMovieDetail forwards it.
	 */
	private JSONObject broadcastJson;
	private JSONObject movieJson;
	private String cinemaId;
	private String cinemaName;
	/**
	 * Defaults to 0 when the extra is absent. Only MovieManager.MODE_ONE enables the detail
	 * action.
	 */
	private int fromType;
	/**
	 * Stays 0 until showMovie parses a positive runtime. The adapter receives it on every
	 * updateData call.
	 */
	private int runtimeMinutes = 0;
	
	// callback
	private MovieDataCallback dataCallback;
	
	// top bar
	private TopActiveBarView actionBar;
	private ListView showTimeList;	
	private MovieShowTimeHeaderView headerView;
    private MovieShowTimeListAdapter showTimeAdapter;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movie_showtime);
		ImageView bgImgView = (ImageView) findViewById(R.id.img_bg);
		bgImgView.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		
		Intent intent = getIntent();
		// A parse failure leaves broadcastJson null, so loadData falls through to the movieJson
		// branch.
		if (intent != null && intent.getStringExtra(EXTRA_BROADCAST_JSON) != null) {
			try {
				broadcastJson = new JSONObject(intent.getStringExtra(EXTRA_BROADCAST_JSON));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if (intent != null && intent.getStringExtra(EXTRA_MOVIE_JSON) != null) {
			try {
				movieJson = new JSONObject(intent.getStringExtra(EXTRA_MOVIE_JSON));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if (intent != null) {
			fromType = intent.getIntExtra(EXTRA_FROM_TYPE, 0);
			cinemaId = intent.getStringExtra(EXTRA_CINEMA_ID);
			cinemaName = intent.getStringExtra(EXTRA_CINEMA_NAME);	
		}
		
		actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
		actionBar.setTiltleText("电影排期");
		actionBar.setListener(new MovieShowTimeTopBarListener(this));
		// The sure button shows "详情" only in MODE_ONE, matching the only case in which
		// openMovieDetail acts.
		if (fromType == MovieManager.MODE_ONE)
			actionBar.setSureText("详情");
		
		
		headerView = new MovieShowTimeHeaderView(this);
		headerView.setOnClickListener(new ShowTimeHeaderClickListener(this));
		
        // Header text shows today's month and day in MM月dd日 form plus the weekday text from
        // DateUtils.
        SimpleDateFormat mMonthSdf = new SimpleDateFormat("MM月dd日");
        String date = mMonthSdf.format(new Date());
        String week = DateUtils.formatWeekDay(new Date());
        headerView.dateText.setText(String.format("今日排期 (%s %s)", date, week));
        
    	showTimeList = (ListView) findViewById(R.id.movie_showtime_listveiw);
        showTimeAdapter = new MovieShowTimeListAdapter(this, broadcasts);
        
        // addHeaderView runs before setAdapter, which older Android releases require.
        showTimeList.addHeaderView(headerView);
        showTimeList.setAdapter(showTimeAdapter);
       
		// load movie
		loadData();
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}

	final void goBack() {
    	finish();
    	overridePendingTransition(R.anim.hold, R.anim.push_right_out);
	}
	
	/**
	 * The listener is registered before either load starts. In the broadcast branch, broadcasts is
	 * reassigned, but the adapter still holds the empty array from onCreate. The new list reaches
	 * the adapter only through updateData when showMovie runs after the detail load. In the movie
	 * branch, the passed JSON uses "title" and "poster" keys and is rendered directly by showMovie
	 * before the cinema's movies are requested.
	 */
	public void loadData() {
		ensureCallback();
		MovieManager.getInstance().setListener(dataCallback);
    	
		if (broadcastJson != null) {
			String movieId = JsonUtils.getString(broadcastJson, "movieId");
			MovieManager.getInstance().loadMovieDetail(movieId);
	    	actionBar.setProgressVisiable(View.VISIBLE);
	    	
	    	broadcasts = JsonUtils.getJSONArray(broadcastJson, "broadcast");
			headerView.detailNameText.setText(JsonUtils.getString(broadcastJson, "movieName"));
			headerView.loadPoster(JsonUtils.getString(broadcastJson, "pic_url"));
			headerView.languageText.setVisibility(View.INVISIBLE);
			headerView.timesText.setVisibility(View.INVISIBLE);
			// The header's language, runtime and score rows stay hidden until showMovie fills them
			// from the loaded detail.
			headerView.scoreLayout.setVisibility(View.INVISIBLE);
		} else if (movieJson != null) {
			broadcasts = new JSONArray();
			headerView.detailNameText.setText(JsonUtils.getString(movieJson, "title"));
			headerView.loadPoster(JsonUtils.getString(movieJson, "poster"));
			showMovie(movieJson);
			MovieManager.getInstance().loadCinemaMovies(cinemaId);
			actionBar.setProgressVisiable(View.VISIBLE);
		}
	}
	
	private void ensureCallback() {
		if (dataCallback == null) {
			dataCallback = new MovieShowTimeDataListener(this);
		}
	}
	
	// entry points for the data listener
	static void onBroadcastsLoaded(MovieShowTimeActivity activity, JSONArray broadcastList) {
		activity.showBroadcasts(broadcastList);
	}
	
	/**
	 * The progress indicator is hidden even for a null list. movieJson's "movieid" is compared
	 * case-insensitively with each entry's "movieId", and the first match wins. Entries that fail
	 * to parse are skipped. With no match, nothing changes and the list stays empty.
	 */
	void showBroadcasts(JSONArray broadcastList) {
		actionBar.setProgressVisiable(View.INVISIBLE);
		if (broadcastList != null) {
			String movieId = JsonUtils.getString(movieJson, "movieid");
			JSONObject matchMovie = null;
	        for(int i=0;i<broadcastList.length();i++){
	        	JSONObject movie = null;
				try {
					movie = broadcastList.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}
	        	if (movie == null) continue;
	        	
            	String mId = JsonUtils.getString(movie, "movieId");
            	if (mId.equalsIgnoreCase(movieId)) {
            		matchMovie = movie;
            		break;
            	}
	        }
	        
	        if (matchMovie == null) return;
	        
	    	broadcastJson = matchMovie;
	    	broadcasts = JsonUtils.getJSONArray(broadcastJson, "broadcast");
			// Passes whatever runtimeMinutes is known at this point. It may still be 0 if
			// showMovie has not yet parsed a runtime.
			if (showTimeAdapter != null) showTimeAdapter.updateData(broadcasts, runtimeMinutes);
		}
	}
	
	static void onMovieLoaded(MovieShowTimeActivity activity, JSONObject movieObj) {
		activity.showMovie(movieObj);
	}
	
	/**
	 * The rating is halved onto the five-star header, and negative values are clamped to 0. The
	 * header's languageText is used here for the country line. This method is reached both from
	 * the load callback and directly from loadData with the passed movie JSON.
	 */
	void showMovie(JSONObject movieObj) {
		actionBar.setProgressVisiable(View.INVISIBLE);
		if (movieObj != null) {
			float score = JsonUtils.getFloat(movieObj, "rating");
			score = Math.max(score, 0);
			float realScore = score / 2;
			if (headerView != null) {
				headerView.setStar(realScore);
				headerView.scoreText.setText(String.format("%.1f", score));
				headerView.languageText.setText(String.format("国家: %s", JsonUtils.getString(movieObj, "country")));
	        	String times = JsonUtils.getString(movieObj, "runtime");
	        	if (times != null && times.length() > 0 && !times.equalsIgnoreCase("null")) {
	        		try {
	        			// Strips every non-digit, so "120分钟" becomes 120. A digit string too long
	        			// for int throws, is caught, and leaves runtimeMinutes unchanged.
	        			Pattern p = Pattern.compile("[^0-9]");
	        			Matcher m = p.matcher(times);
	        			String result = m.replaceAll("").trim();
	        			if (result != null & result.length() > 0) {
		        			runtimeMinutes = Integer.valueOf(result);
	        			}		        			
	        		} catch (Exception e) {}
	        	}
	        	// When runtimeMinutes is not positive the text is "--". Otherwise the original
	        	// runtime string is shown, not the parsed number.
	        	if (runtimeMinutes <= 0) times = "--";
	        	headerView.timesText.setText(String.format("片长: %s", times));
	        	headerView.languageText.setVisibility(View.VISIBLE);
	        	headerView.scoreLayout.setVisibility(View.VISIBLE);
	        	headerView.timesText.setVisibility(View.VISIBLE);
			}
			if (showTimeAdapter != null) showTimeAdapter.updateData(broadcasts, runtimeMinutes);
		}
	}
	
	/**
	 * Acts only in MODE_ONE with a non-empty broadcastJson. That object carries movieId, movieName
	 * and pic_url, which MovieDetailActivity reads from its movie extra.
	 */
	final void openMovieDetail() {
		if (fromType == MovieManager.MODE_ONE && broadcastJson != null && broadcastJson.length() != 0) {
			Intent intent = new Intent(MovieShowTimeActivity.this, MovieDetailActivity.class);
			intent.putExtra(MovieDetailActivity.EXTRA_MOVIE_JSON, broadcastJson.toString());
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.hold);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ensureCallback();
		MovieManager.getInstance().setListener(dataCallback);	
	}
}

/*
 * Shows one movie's details. onCreate parses the movie JSON passed in the launching intent, shows
 * its name and poster at once, and asks the shared MovieManager to load the full detail by
 * movieId, with this activity's listener registered first. The detail, actions and more-detail
 * layouts stay invisible until showMovie receives the loaded detail. showMovie stores that detail
 * in detailJson and renders the stars, score, country, language, genres, runtime, crew, plot and
 * release date. openCinemaList depends on detailJson, so it does nothing until the detail has
 * arrived.
 */
package com.brinedor.helpr.movie;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DateUtils;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.groupon.GroupListActivity;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.brinedor.json.JsonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class MovieDetailActivity extends FullscreenActivity {
	private static final String TAG = "MovieDetailActivity";
	/**
	 * Intent key for the movie as a JSON string; MovieMainActivity and MovieShowTimeActivity put
	 * their movie objects under this key.
	 */
	public static final String EXTRA_MOVIE_JSON = "MOVIE_JSON_STRING";
	public static final String EXTRA_CINEMA_NAME = "CINEMANAME";
	public static final String EXTRA_CINEMA_ID = "CINEMAID";
	public static final String EXTRA_FROM_TYPE = "FROMTYPE";
	
	// callback
	private MovieDataCallback movieCallback;
    
	// data json
	private JSONObject movieJson;
	/**
	 * Set only in showMovie. While it is null or empty, openCinemaList returns without starting
	 * anything.
	 */
	private JSONObject detailJson;
    
	private TopActiveBarView actionBar;
	
	// stars
	private ImageView star1View;
	private ImageView star2View;
	private ImageView star3View;
	private ImageView star4View;
	private ImageView star5View;
						
	// views
	private TextView nameView;
	private TextView scoreView;
	private TextView languageView;
	private TextView showTimeView;
	private TextView timesView;
	private ImageView detailImage;
	private TextView directorView;
	private TextView writerView;
	private TextView actorsView;
	private TextView contentView;
	private TextView countryView;
	private TextView typeView;
	private Button groupBuyButton;
	private Button showTimeButton;
	private LinearLayout detailLayout;
	private LinearLayout actionsLayout;
	private LinearLayout moreDetailLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movie_detail);
		ImageView bgImgView = (ImageView) findViewById(R.id.img_bg);
		bgImgView.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		Intent intent = getIntent();
		// If the extra is missing or is not valid JSON, movieJson stays null. loadMovie then skips
		// all loading, and the detail layouts never become visible.
		if (intent != null && intent.getStringExtra(EXTRA_MOVIE_JSON) != null) {
			try {
				movieJson = new JSONObject(intent.getStringExtra(EXTRA_MOVIE_JSON));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
		actionBar.setTiltleText("电影详情");
		actionBar.setListener(new MovieDetailTopBarListener(this));
		
    	// setup views
    	initViews();
    	
    	// load movie
    	loadMovie();
    	
    	// Runs after setContentView, because it looks up and scales the header layout in place.
    	setupHeader();
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}

	/**
	 * overridePendingTransition is called right after finish so that the exit uses the
	 * hold/push-right-out pair instead of the default animation.
	 */
	final void goBack() {
    	finish();
    	overridePendingTransition(R.anim.hold, R.anim.push_right_out);
	}
	
	private void initViews() {
    	nameView = (TextView) findViewById(R.id.txt_name);
    	detailImage = (ImageView) findViewById(R.id.detail_image);
    	star1View = (ImageView) findViewById(R.id.detail_star_1);
    	star2View = (ImageView) findViewById(R.id.detail_star_2);
    	star3View = (ImageView) findViewById(R.id.detail_star_3);
    	star4View = (ImageView) findViewById(R.id.detail_star_4);
    	star5View = (ImageView) findViewById(R.id.detail_star_5);
    	detailLayout = (LinearLayout) findViewById(R.id.ly_detail);
    	moreDetailLayout = (LinearLayout) findViewById(R.id.ly_detail_more);
    	actionsLayout = (LinearLayout) findViewById(R.id.ly_actions);
    	countryView = (TextView) findViewById(R.id.txt_country);
    	typeView = (TextView) findViewById(R.id.txt_type);
    	scoreView = (TextView) findViewById(R.id.txt_score);
    	timesView = (TextView) findViewById(R.id.txt_times);
    	languageView = (TextView) findViewById(R.id.txt_langguage);
    	showTimeView = (TextView) findViewById(R.id.txt_showtime);
    	directorView = (TextView) findViewById(R.id.txt_director);
    	writerView = (TextView) findViewById(R.id.txt_writer);
    	actorsView = (TextView) findViewById(R.id.txt_actors);
    	contentView = (TextView) findViewById(R.id.txt_content);
    	
    	// INVISIBLE rather than GONE keeps the layouts' space reserved, so the screen does not
    	// reflow when showMovie reveals them.
    	detailLayout.setVisibility(View.INVISIBLE);
    	actionsLayout.setVisibility(View.INVISIBLE);
    	moreDetailLayout.setVisibility(View.INVISIBLE);
    	
    	groupBuyButton = (Button) findViewById(R.id.btn_groupbuy);
    	showTimeButton = (Button) findViewById(R.id.btn_showtime);
    	groupBuyButton.setOnClickListener(new GroupBuyClickListener(this));
    	showTimeButton.setOnClickListener(new ShowTimeClickListener(this));
	}
	
	/**
	 * Name and poster come straight from the passed JSON and appear immediately. The detail
	 * request is sent only when movieId is non-empty. The listener is set before loadMovieDetail
	 * so the result is delivered to this activity. The progress indicator shown here is hidden
	 * again in showMovie.
	 */
	private void loadMovie() {
		if (movieJson != null) {
			String name = JsonUtils.getString(movieJson, "movieName");
			String movieId = JsonUtils.getString(movieJson, "movieId");
			loadPoster(JsonUtils.getString(movieJson, "pic_url"));
			nameView.setText(name);
			
			if (movieId != null && movieId.length() > 0) {
		    	ensureCallback();
		    	MovieManager.getInstance().setListener(movieCallback);
		    	
		    	MovieManager.getInstance().loadMovieDetail(movieId);
		    	actionBar.setProgressVisiable(View.VISIBLE);
			}
		}
	}
	
	/**
	 * The options set no placeholder for loading, empty URL or failure, so the image view stays
	 * blank in those cases. Images are cached in memory only. RGB_565 stores 2 bytes per pixel
	 * instead of 4 with ARGB_8888.
	 */
	private void loadPoster(String url) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading((Drawable) null)
		.showImageForEmptyUri((Drawable) null)
		.showImageOnFail(null).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader.displayImage(url, detailImage, options, null, null);
	}
	
	/**
	 * Takes a 0–5 score and fills full stars for the integer part, plus a half star at the next
	 * slot when there is a fractional part. Example: 3.5 gives slots 0–2 full, slot 3 half and
	 * slot 4 empty. 5.0 fills all five, because its fractional part is zero and rs[5] is never
	 * touched.
	 */
	public void setRating(float score) {
		int integer = (int) score; // get an integer
		int[] rs = new int[] { R.drawable.gr_store_star1,
				R.drawable.gr_store_star1, R.drawable.gr_store_star1,
				R.drawable.gr_store_star1, R.drawable.gr_store_star1 }; // the
																		// default
																		// setting
																		// that
																		// no
																		// fill
		for (int i = 0; i < integer; i++) {
			rs[i] = R.drawable.gr_store_star3;
		}
		// Any fractional part, however small, shows as a half star. For example, 2.05 shows two
		// full stars and one half star.
		float decimalPart = score - integer;
		if (decimalPart > 0) {
			rs[integer] = R.drawable.gr_store_star2;
		}
		star1View.setBackgroundResource(rs[0]);
		star2View.setBackgroundResource(rs[1]);
		star3View.setBackgroundResource(rs[2]);
		star4View.setBackgroundResource(rs[3]);
		star5View.setBackgroundResource(rs[4]);
	}
	
	/**
	 * Scales the header by the screen width relative to a 320 dp baseline. If 320 dp comes to 960
	 * px on a 1080 px wide screen, the ratio is 1.125.
	 */
	private void setupHeader() {
		final LinearLayout headerLayout = (LinearLayout) findViewById(R.id.ly_header);
		float ratio = (float)getResources().getDisplayMetrics().widthPixels / DensityUtils.dpToPx(this, 320.0F);
		DensityUtils.scaleView(headerLayout, ratio, this);
	}

	/**
	 * Creates the listener lazily once and reuses it, so repeated calls register the same object.
	 */
	private void ensureCallback() {
		if (movieCallback == null) {
			movieCallback = new MovieDetailDataListener(this);
		}
	}

	/**
	 * The extras are fixed: tag type 1, the cinema category name and a custom title. The launched
	 * list does not depend on this movie.
	 */
	final void openGroupList() {
		Intent intent = new Intent(MovieDetailActivity.this,  GroupListActivity.class);
		intent.putExtra("GROUP_TAG_TYPE", 1);
		intent.putExtra("categoryName", "院线影院");
		intent.putExtra("GROUP_TAG_CUSTOMTITLE", "附近电影院团购");
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.hold);
	}

	/**
	 * Needs both the original JSON, for movieId, and the loaded detail. The detail JSON, not the
	 * list item, is what gets forwarded under MOVIE_JSON_STRING.
	 */
	final void openCinemaList() {
		if (movieJson == null || detailJson == null || detailJson.length() == 0) {
			return;
		}
		String movieId = JsonUtils.getString(movieJson, "movieId");
		
		if (movieId == null || movieId.length() == 0) {
			return;
		}
		Intent intent = new Intent(MovieDetailActivity.this, MovieCinemaListActivity.class);
		intent.putExtra("MOVIE_JSON_STRING", detailJson.toString());
		intent.putExtra("MOVIEID", movieId);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.hold);
	}
	
	// entry point for the data listener
	static void onDetailLoaded(MovieDetailActivity activity, JSONObject movieObj) {
		// Called by the data listener when the detail load finishes; it forwards to showMovie.
		activity.showMovie(movieObj);
	}
	
	/**
	 * The progress indicator is hidden even when movieObj is null. A null result leaves the
	 * layouts invisible and detailJson unchanged.
	 */
	void showMovie(JSONObject movieObj) {
		actionBar.setProgressVisiable(View.INVISIBLE);
		if (movieObj != null) {
			detailLayout.setVisibility(View.VISIBLE);
	    	actionsLayout.setVisibility(View.VISIBLE);
	    	moreDetailLayout.setVisibility(View.VISIBLE);
	    	detailJson = movieObj;
	    	
        	// The rating is on a 10-point scale and is halved for five stars. Negative values are
        	// clamped to 0. Example: 7.3 shows "7.3" as text and 3.65 as stars, which is three
        	// full stars and one half.
        	float score = JsonUtils.getFloat(movieObj, "rating");
        	score = Math.max(score, 0f);
        	float realScore = score / 2;
        	setRating(realScore);
        	scoreView.setText(String.format("%.1f", score));
        	countryView.setText(String.format("国家: %s", JsonUtils.getString(movieObj, "country")));
        	languageView.setText(String.format("语言: %s", JsonUtils.getString(movieObj, "language")));
        	typeView.setText(String.format("类型: %s", JsonUtils.getString(movieObj, "genres")));
        	
        	String times = JsonUtils.getString(movieObj, "runtime");
        	// A missing or empty runtime, or the literal text "null", is shown as "--".
        	if (times == null || times.length() == 0 || times.equalsIgnoreCase("null")) {
        		times = "--";
        	}
        	timesView.setText(String.format("片长: %s", times));
        	directorView.setText(String.format("导演: %s", JsonUtils.getString(movieObj, "directors")));
        	writerView.setText(String.format("编剧: %s", JsonUtils.getString(movieObj, "writers")));
        	actorsView.setText(String.format("%s", JsonUtils.getString(movieObj, "actors")));
        	contentView.setText(JsonUtils.getString(movieObj, "plot_simple"));
        	// The year is the fallback. A release_date such as "20140516" is parsed as yyyyMMdd
        	// and shown as "2014-05-16". If parsing returns null or throws, the year text stays.
        	String date = JsonUtils.getString(movieObj, "year");
        	String release = JsonUtils.getString(movieObj, "release_date");
    		if (release != null && release.length() > 0) {
    			try {
		        	DateFormat locSdf = new SimpleDateFormat("yyyy-MM-dd");
		        	Date dateObj = DateUtils.parseDate(release, "yyyyMMdd");
		        	if (dateObj != null) {
		        		date = locSdf.format(dateObj);
		        	}
    			} catch (Exception e) {}
    		}
        	showTimeView.setText(String.format("上映: %s", date));
		}
	}
}

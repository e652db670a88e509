/*
 * Builds the movie API requests, sends each one through a new AsyncHttpClient, and pairs it with a
 * handler that parses the reply and calls back through the one shared listener. The city list has
 * to load first: searchCinemas, loadTodayMovies and loadMovieCinemas turn a city name into an id
 * through cityIdMap and return without sending anything when the id is missing. sortByDistance and
 * calcDistance are shared helpers that the handlers and DistanceComparator call back into.
 */
package com.brinedor.helpr.movie;

import android.net.Uri;
import android.util.Log;

import com.brinedor.helpr.location.LocationManager2;
import com.helpr.application.HelprRequestCore;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

public class MovieManager {
	private static final String LOG_TAG = "MovieManager";
 
	/**
	 * This is the equatorial radius in metres, so calcDistance returns metres.
	 */
	public static final double EARTH_RADIUS = 6378137.0;

	public static int MODE_NONE = 0;
	public static int MODE_ONE = 1;

	private static MovieManager instance = null;
	/**
	 * Each handler reads this when its reply arrives, not when the request starts, so replacing it
	 * sends replies still in flight to the new listener.
	 */
	MovieDataCallback listener = null;
	/**
	 * Maps a city name to its id and is filled only by CityListHandler.
	 */
	HashMap<String, String> cityIdMap = null;
	private static final String BASE_URL = "http://v.juhe.cn";
	private String apiKey = "";

	private MovieManager() {
		apiKey = HelprRequestCore.getApiKey("MOVIE_API_KEY");
 
		cityIdMap  = new HashMap<String, String>();
	}

	/**
	 * 获取单例
	 * 
	 * @return MovieManager
	 */
	public static MovieManager getInstance() {
		if (instance == null) {
			synchronized (MovieManager.class) {
				if (instance == null) {
					instance = new MovieManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 将静态变量设为null
	 */
	public static void releaseInstance() {
		if (instance != null) {
			// The next getInstance builds a new manager with an empty city map and no listener, so
			// loadCities and setListener must run again.
			instance = null;
		}
	}

	public void setListener(MovieDataCallback l) {
		this.listener = l;
	}

	public void loadCities() {

		String requestURL = String.format("%s/movie/citys?key=%s", BASE_URL, apiKey);

		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		client.get(requestURL, null, new CityListHandler(this));
	}

	public void loadNearbyCinemas(double lat, double lon) {
		// An exact zero in either coordinate counts as no fix, so no request is sent and the
		// listener is never called.
		if (lat == 0 || lon == 0) {
			return;
		}

		// Locale.US keeps a dot as the decimal separator in %f, which prints six decimals, so 31.2
		// becomes 31.200000 even on devices whose locale uses a comma.
		String requestURL = String.format(Locale.US,
				"%s/movie/cinemas.local?key=%s&dtype=json&lat=%f&lon=%f&radius=5000",
				BASE_URL, apiKey, lat, lon);
		// 日志中隐藏 API key
		Log.v(LOG_TAG, "MovieManager requestURL:" + requestURL.replace("key=" + apiKey, "key=***"));
		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		client.get(requestURL, null, new CinemaListHandler(this));
	}

	public void searchCinemas(String cinemaName, String cityName) {

		// This lookup does not check cityName first; a null name just finds no id. The keyword
		// below is URL-encoded with Uri.encode.
		String cityId = cityIdMap.get(cityName);
		if (cityId == null || cityId.length() == 0) {
			return;
		}

		String requestURL = String.format(
				"%s/movie/cinemas.search.php?key=%s&dtype=json&cityid=%s&keyword=%s",
				BASE_URL, apiKey, cityId, Uri.encode(cinemaName));

		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		client.get(requestURL, null, new CinemaSearchHandler(this));
	}

	public void loadCinemaMovies(String cinemaId) {
		// A null or empty id returns before any request, so no callback fires.
		if (cinemaId == null || cinemaId.length() == 0) {
			return;
		}

		String requestURL = String.format("%s/movie/cinemas.movies?key=%s&cinemaid=%s",
				BASE_URL, apiKey, cinemaId);

		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		client.get(requestURL, null, new CinemaMoviesHandler(this));

	}

	public void loadMovieDetail(String movieId) {
		if (movieId == null || movieId.length() == 0) {
			return;
		}

		String requestURL = String.format("%s/movie/query?key=%s&movieid=%s", BASE_URL,
				apiKey, movieId);

		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		client.get(requestURL, null, new MovieDetailHandler(this));
	}

	public void loadTodayMovies(String cityName) {
		if (cityName == null || cityName.length() == 0) {
			return;
		}
		// Returns without a callback until loadCities has recorded this name.
		String cityId = cityIdMap.get(cityName);
		if (cityId == null) {
			return;
		}

		String requestURL = String.format("%s/movie/movies.today?key=%s&cityid=%s",
				BASE_URL, apiKey, cityId);

		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		client.get(requestURL, null, new TodayMoviesHandler(this));

	}

	public void loadMovieCinemas(String movieId, String cityName) {
		if (cityName == null || cityName.length() == 0) {
			return;
		}
		String cityId = cityIdMap.get(cityName);
		if (cityId == null) {
			return;
		}

		String requestURL = String.format(
				"%s/movie/movies.cinemas?key=%s&cityid=%s&movieid=%s", BASE_URL, apiKey,
				cityId, movieId);

		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
		client.get(requestURL, null, new MovieCinemasHandler(this));
	}

	public JSONArray sortByDistance(JSONArray array) {
		// A missing location or a zero coordinate returns null, which the handlers treat as
		// keeping the unsorted array.
		if (LocationManager2.getInstance().getLocation() == null
				|| LocationManager2.getInstance().getLocation().latitude == 0
				|| LocationManager2.getInstance().getLocation().longitude == 0) {
			return null;
		}

		double origin_lat = LocationManager2.getInstance().getLocation().latitude;
		double origin_lon = LocationManager2.getInstance().getLocation().longitude;

		if (array != null && array.length() > 0) {
			try {
				// Returns the array in DistanceComparator order, and the comparator writes a
				// "distance" field into each object; any exception gives null.
				return cn.trinea.android.common.util.JSONUtils.sort(array, new DistanceComparator(this, origin_lat, origin_lon));
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	public static double calcDistance(double latitude_1, double longitude_1,
			double latitude_2, double longitude_2) {
		// Haversine formula: a and b are the latitude and longitude differences in radians, and s
		// is the central angle times the radius. Two points one degree of latitude apart on the
		// same meridian give a = 0.0174533 and s = 111319.49079 metres.
		double radLat1 = (latitude_1 * Math.PI / 180.0);
		double radLat2 = (latitude_2 * Math.PI / 180.0);
		double a = radLat1 - radLat2;
		double b = (longitude_1 * Math.PI / 180.0)
				- (longitude_2 * Math.PI / 180.0);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)))
				* (EARTH_RADIUS);
		// Rounds to four decimal places, so 111319.49079 becomes 111319.4908.
		s = Math.round(s * 10000) / 10000.0;
		return s;
	}
 
 
}

/*
 * Lists the cinemas in the current location's city that show a given movie, and opens show times
 * for the chosen one. The movie JSON and its id come from the intent. onCreate sets up the list,
 * registers a data callback on the shared MovieManager and starts loadCinemas, then wires the
 * search box, its clear button and keyboard visibility to helper listeners. showCinemas replaces
 * cinemas and refreshes the adapter, and filterCinemas builds filteredCinemas from cinemas by
 * keyword. onDestroy clears the manager's listener only if it is still this screen's callback, so
 * a registration made by a later screen is kept.
 */
package com.brinedor.helpr.movie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.ClearableEditText;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.Utils.KeyboardVisibilityListener;
import com.brinedor.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieCinemaListActivity extends FullscreenActivity {

    public static final String EXTRA_MOVIE_JSON = "MOVIE_JSON_STRING";
    public static final String EXTRA_MOVIE_ID = "MOVIEID";

    MovieCinemaListAdapter cinemaAdapter;
    boolean pendingSearch;
    ClearableEditText searchInput;
    /**
     * Full list from the last load. It starts as an empty array so the adapter and the filter have
     * a list before any results arrive.
     */
    JSONArray cinemas = new JSONArray();
    /**
     * Rebuilt from scratch on every filterCinemas call.
     */
    JSONArray filteredCinemas = new JSONArray();
    private Button cancelButton;
    private JSONObject movieJson = null;
    /**
     * Defaults to empty rather than null, so loadMovieCinemas always receives a string even
     * without the MOVIEID extra.
     */
    private String movieId = "";
    private com.brinedor.helpr.movie.MovieDataCallback cinemaCallback;
    private com.brinedor.helpr.movie.MovieManager cinemaLoader;
    private ListView cinemaListView;
    private FrameLayout progressContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the layout contains a
        // search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_movie_cinemalist);

        ImageView bgImage = (ImageView) findViewById(R.id.img_bg);
        Bitmap bgBitmap = WallpaperRepository.getInstance().getBlurBitmap();
        bgImage.setImageBitmap(bgBitmap);

        Intent intent = getIntent();
        if ((intent != null) && (intent.getStringExtra("MOVIE_JSON_STRING") != null)) {
            try {
                this.movieJson = new JSONObject(intent.getStringExtra("MOVIE_JSON_STRING"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ((intent != null) && (intent.getStringExtra("MOVIEID") != null)) {
            this.movieId = intent.getStringExtra("MOVIEID");
        }

        this.cancelButton = (Button) findViewById(R.id.bar_cancel);

        TextView titleView = (TextView) findViewById(R.id.bar_content);
        titleView.setText("选择影院");

        this.progressContainer = (FrameLayout) findViewById(R.id.progress_contaienr);
        this.cancelButton.setOnClickListener(new MovieCinemaCancelClickListener(this));

        this.cinemaListView = (ListView) findViewById(R.id.cinema_listveiw);
        this.cinemaAdapter = new MovieCinemaListAdapter(this, this.cinemas);
        this.cinemaListView.setAdapter(this.cinemaAdapter);
        this.cinemaListView.setOnItemClickListener(new MovieCinemaItemClickListener(this));

        // The callback is created and registered before loadCinemas sends the request, so its
        // results have a listener to go to.
        initCallback();
        this.cinemaLoader = MovieManager.getInstance();
        this.cinemaLoader.setListener(this.cinemaCallback);
        loadCinemas();

        this.searchInput = ((ClearableEditText) findViewById(R.id.txt_movie_search));
        this.searchInput.setOnEditorActionListener(new MovieCinemaEditorActionListener(this));
        this.searchInput.setListener(new MovieCinemaClearListener(this));

        KeyboardVisibilityListener listener = new KeyboardVisibilityListener(this.searchInput);
        listener.addListener(new MovieCinemaKeyboardListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (this.cinemaLoader != null && this.cinemaLoader.listener == this.cinemaCallback)
            this.cinemaLoader.setListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    final void closeActivity() {
        // Hides the keyboard first because the search field may still have focus when the screen
        // closes.
        DensityUtils.hideSoftInput(this);
        finish();
        overridePendingTransition(R.anim.hold, R.anim.push_right_out);
    }

    private void loadCinemas() {
        // Cinemas are requested only once a location city is known, so progress shows only when a
        // request is sent.
        String cityName = LocationManager2.getInstance().getLocation().city;
        if ((cityName != null) && (cityName.length() > 0)) {
            this.cinemaLoader.loadMovieCinemas(this.movieId, cityName);
            this.progressContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initCallback() {
        if (this.cinemaCallback == null)
            this.cinemaCallback = new MovieCinemaDataListener(this);
    }

    void openShowtimesForCinema(JSONObject jsonObject) {
        // A tap does nothing unless the movie extra parsed to a non-empty object and the tapped
        // row's JSON is present.
        if ((this.movieJson != null) && (jsonObject != null) && (this.movieJson.length() != 0)) {
            Intent intent = new Intent(this, MovieShowTimeActivity.class);
            // The cinema's id and name are read from the tapped row and sent along with the whole
            // movie JSON.
            String cinemaId = JsonUtils.getString(jsonObject, "cinemaId");
            String cinemaName = JsonUtils.getString(jsonObject, "cinemaName");
            intent.putExtra("MOVIE_JSON_STRING", this.movieJson.toString());
            intent.putExtra("CINEMAID", cinemaId);
            intent.putExtra("CINEMANAME", cinemaName);
            intent.putExtra("FROMTYPE", MovieManager.MODE_NONE);
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.hold);
        }
    }

    /**
     * Progress is hidden even when the array is null, and in that case the previous list is kept.
     */
    void showCinemas(JSONArray cinemaArray) {
        this.progressContainer.setVisibility(View.INVISIBLE);
        if (cinemaArray != null) {
            // The new array replaces the old list rather than being merged, so filteredCinemas
            // still holds rows from the old list until filterCinemas runs again.
            this.cinemas = cinemaArray;
            if (this.cinemaAdapter != null)
                this.cinemaAdapter.updateCinemas(this.cinemas);
        }
    }

    // Collects the cinemas whose name or address contains the keyword.
    void filterCinemas(String keyword) {
        // Reset before the checks, so a null or empty keyword, or no cinemas, gives an empty
        // result rather than all cinemas.
        this.filteredCinemas = new JSONArray();
        if (cinemas != null && cinemas.length() > 0 && keyword != null && keyword.length() > 0) {
            for (int i = 0; i < this.cinemas.length(); i++) {
                JSONObject jsonCinema = null;
                try {
                    // A row that is not a JSON object is logged and skipped, and the loop
                    // continues.
                    jsonCinema = cinemas.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonCinema != null) {
                    String name = JsonUtils.getString(jsonCinema, "cinemaName");
                    String address = JsonUtils.getString(jsonCinema, "address");

                    // The match is a case-sensitive substring test on either field, e.g. keyword
                    // "Plaza" matches the address "12 Plaza Rd" but not "plaza".
                    if ((name.contains(keyword)) || (address.contains(keyword)))
                        this.filteredCinemas.put(jsonCinema);
                }
            }
        }
    }
}

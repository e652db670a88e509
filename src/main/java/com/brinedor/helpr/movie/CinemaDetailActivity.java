/*
 * Shows one cinema's details and the movies it screens today. The cinema arrives as a JSON string
 * in the intent, and onCreate parses it. onCreate then builds a header with name, phone, address
 * and date, attaches an initially empty movie adapter and calls bindCinema. bindCinema fills the
 * header. When the cinema has an id, bindCinema also makes cinemaCallback the shared
 * MovieManager's listener and asks the manager to load that cinema's movies. showMovies is the
 * entry point for loaded movies, tapping a movie leads to openShowTimes, and closing uses a
 * slide-out animation.
 */
package com.brinedor.helpr.movie;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.brinedor.helpr.Utils.DateUtils;
import com.brinedor.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * bindCinema builds a SimpleDateFormat without an explicit locale, which this suppressed lint
 * check would otherwise flag.
 */
@SuppressLint({"SimpleDateFormat"})
public class CinemaDetailActivity extends FullscreenActivity {
 private MovieDataCallback cinemaCallback;
 private ListView cinemaListView;
 // Stays null when the extra is absent or malformed; bindCinema then leaves the header blank and
 // requests nothing.
 JSONObject cinemaJson;
 TextView nameView;
 private TopActiveBarView topBar;
 private TextView dateView;
 private TextView addressView;
 private TextView telephoneView;
 private MovieOnlineListAdapter  adapter;

 public static final String EXTRA_CINEMA_JSON = "CINEMA_JSON_STRING";
 private static final String TAG = "CinemaDetialActivity";

 @Override
 protected void onCreate(Bundle savedInstanceState)
 {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.activity_cinema_detial);

     ((ImageView)findViewById(R.id.img_bg)).setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
     Intent intent = getIntent();
     if ((intent != null) && (intent.getStringExtra("CINEMA_JSON_STRING") != null)) {
         try {
             this.cinemaJson = new JSONObject(intent.getStringExtra("CINEMA_JSON_STRING"));
         } 
         catch (JSONException e) {
             e.printStackTrace();
         }
     }
     this.topBar = ((TopActiveBarView)findViewById(R.id.action_bar));
     this.topBar.setTiltleText("影院详情");
     this.topBar.setListener(new CinemaDetailTopBarListener(this));

     this.cinemaListView = ((ListView)findViewById(R.id.cinema_movie_listveiw));

     CinemaDetailHeaderView headerView = new CinemaDetailHeaderView(this);
     this.nameView = ((TextView)headerView.findViewById(R.id.detail_name));
     this.telephoneView = ((TextView)headerView.findViewById(R.id.detail_telephone));
     this.addressView = ((TextView)headerView.findViewById(R.id.detail_address));
     this.dateView = ((TextView)headerView.findViewById(R.id.detail_date));

     // The header is added before setAdapter. The adapter starts with an empty array and is filled
     // by showMovies.
     this.cinemaListView.addHeaderView(headerView);
     this.adapter = new MovieOnlineListAdapter(this, new JSONArray());
     this.adapter.setOnMovieClickListener(new CinemaDetailMovieClickListener(this));
     this.cinemaListView.setAdapter(this.adapter);

     // Called only after the header fields are looked up and the adapter is set, because it writes
     // to those views.
     bindCinema(this.cinemaJson);

     FrameLayout groupContainer = (FrameLayout)headerView.findViewById(R.id.detail_group_container);

     groupContainer.setOnClickListener(new CinemaDetailGroupClickListener(this));

     FrameLayout addressContaienr = (FrameLayout)headerView.findViewById(R.id.detail_address_container);
     addressContaienr.setOnClickListener(new CinemaDetailMapClickListener(this));
 }

 @Override
 protected void onResume() {
     super.onResume();
     // initCallback creates the listener only once, so repeated resumes reuse the same instance.
     initCallback();
 }

 @Override
 public void onBackPressed() {
     closeActivity();
 }

 final void closeActivity() {
     finish();
     // Must come after finish so the slide-out animation replaces the default exit transition.
     overridePendingTransition(R.anim.hold, R.anim.push_right_out);
 }

 // Returns the text before the first space, e.g. "Hall 3" gives "Hall". Null comes back unchanged,
 // and so does a string of only spaces, because it splits into an empty array.
 String firstWord(String text) {
     if (text != null) {
         String[] words = text.split(" ");
         if (words.length > 0) {
             text = words[0];
         }
     }
     return text;
 }

 private void initCallback() {
     if (this.cinemaCallback == null)
         this.cinemaCallback = new CinemaDetailDataListener(this) ;
 }

public void bindCinema(JSONObject cinema) {
     this.cinemaJson = cinema;
     if (this.cinemaJson != null) {
         String name = JsonUtils.getString(this.cinemaJson, "cinemaName");
         String telephone = JsonUtils.getString(this.cinemaJson, "telephone");
         String address = JsonUtils.getString(this.cinemaJson, "address");
         // The date line uses today's month, day and weekday from the device clock, not anything
         // in the cinema JSON.
         String today = new SimpleDateFormat("MM月dd日").format(new Date());
         String weekday = DateUtils.formatWeekDay(new Date());

         this.nameView.setText(name);
         this.telephoneView.setText(telephone);
         this.addressView.setText(address);
         this.dateView.setText(String.format("今日上映 (%s %s)", today, weekday));

         String cinemaId = JsonUtils.getString(this.cinemaJson, "id");
         // A missing or empty id skips the request, so progress never turns on and the list stays
         // empty.
         if ((cinemaId != null) && (cinemaId.length() > 0)) {
             initCallback();
             // setListener replaces the shared manager's listener, so results are routed to this
             // screen instead of whichever screen registered before.
             MovieManager.getInstance().setListener(this.cinemaCallback);
             this.topBar.setProgressVisiable(View.VISIBLE);
             MovieManager.getInstance().loadCinemaMovies(cinemaId);
         }
     }
 }

 void showMovies(JSONArray movies) {
     // Progress is hidden before the adapter check, so any call ends the loading state whatever
     // the array holds.
     this.topBar.setProgressVisiable(View.INVISIBLE);
     if (this.adapter != null) {
         this.adapter.updateData(movies);
     }
 }

 // Null or empty JSON is ignored. This path sends a broadcast JSON with FROMTYPE set to MODE_ONE,
 // whereas the cinema list sends movie and cinema extras with MODE_NONE.
 final void openShowTimes(JSONObject jsonObject) {
     if ((jsonObject != null) && (jsonObject.length() != 0)) {
         Intent intent = new Intent(this, MovieShowTimeActivity.class);
         intent.putExtra("BROADCAST_JSON_STRING", jsonObject.toString());
         intent.putExtra("FROMTYPE", MovieManager.MODE_ONE);
         startActivity(intent);
         overridePendingTransition(R.anim.push_right_in, R.anim.hold);
     }
 }
}

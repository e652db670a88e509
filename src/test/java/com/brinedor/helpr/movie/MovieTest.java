/*
 * Walks the movie tool end to end against the local test server. It covers the nearby cinema list,
 * a cinema's detail page with today's movies, map chooser and group deals, and a movie's detail,
 * nearby deals, cinema list and show times. Every screen change goes through next, which checks
 * the intent the last tap started and builds that activity from it. Each new screen is then
 * awaited with awaitHidden on its progress view, so the loaded data is in place. Lists are
 * compared as text: rows lays a list out at a fixed size so its row views exist, then joins each
 * row's visible TextViews into one string.
 */
package com.brinedor.helpr.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.AppTestSupport;
import com.brinedor.helpr.R;
import com.brinedor.helpr.groupon.GroupListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestSupport.stopServer();
    }

    /**
     * Opens the movie tool and waits until its progress view hides, after which the cinema list is
     * filled.
     */
    private static MovieMainActivity openMovies() throws Exception {
        MovieMainActivity activity = AppTestSupport.openTool(AppTestSupport.startApp(), R.string.search_movie);
        AppTestSupport.awaitHidden(activity.findViewById(R.id.progress_contaienr));
        return activity;
    }

    /** The activity the last tap started, created from its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Checks the class name before building, so a tap that opened a different screen fails
        // here rather than later.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, so it begins its own
        // loading as on a device.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The texts of a list's rows, one string a row. */
    static List<String> rows(ListView list) {
        // A ListView has no row views until it is measured and laid out, and it only makes rows
        // that fit. Any rows beyond 4000 px of height would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            // Each row's texts are joined by spaces with the trailing one trimmed, for example
            // distance, name and address becoming one "distance name address" string.
            rows.add(row.toString().trim());
        }
        return rows;
    }

    /**
     * Depth first, appends each visible TextView's text followed by a space. A view that is not
     * VISIBLE drops its whole subtree, so hidden texts never show in a row's string.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Fires the keyboard's search action on the field, as the enter key would, then waits for the
     * reload to finish.
     */
    private static void search(MovieMainActivity activity, String text) throws Exception {
        activity.searchEdit.setText(text);
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.awaitHidden(activity.findViewById(R.id.progress_contaienr));
    }

    @Test
    public void nearbyCinemasShowNearestFirstAndASearchByNameNarrowsThem() throws Exception {
        MovieMainActivity activity = openMovies();
        ListView cinemas = (ListView) activity.findViewById(R.id.cinema_listveiw);
        List<String> shown = rows(cinemas);
        // Three cinemas, sorted nearest first by the distance at the start of each row.
        assertEquals(3, shown.size());
        assertEquals("1.4公里 星光影城 王府井店 东城区王府井大街88号乐天银泰百货8层", shown.get(0));
        assertTrue(shown.get(1).startsWith("2.0公里 银河国际影城 西单店"));
        assertTrue(shown.get(2).startsWith("2.7公里 长安大戏影院"));

        // A name fragment keeps only the matching cinema, and an empty query brings all three
        // back.
        search(activity, "长安");
        assertEquals(1, rows(cinemas).size());
        assertTrue(rows(cinemas).get(0).startsWith("2.7公里 长安大戏影院 东城区建国门内大街7号"));

        search(activity, "");
        assertEquals(3, rows(cinemas).size());
    }

    @Test
    public void aCinemaShowsItsDetailTodaysMoviesMapChoiceAndGroupDeals() throws Exception {
        MovieMainActivity main = openMovies();
        ListView cinemas = (ListView) main.findViewById(R.id.cinema_listveiw);
        // The layout done by rows creates child 0, which performItemClick needs as its view.
        rows(cinemas);
        cinemas.performItemClick(cinemas.getChildAt(0), 0, 0);
        CinemaDetailActivity detail = next(main, CinemaDetailActivity.class);
        AppTestSupport.awaitHidden(detail.findViewById(R.id.bar_progress));

        assertEquals("星光影城 王府井店", ((TextView) detail.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("010-65280188", ((TextView) detail.findViewById(R.id.detail_telephone)).getText().toString());
        List<String> movies = rows((ListView) detail.findViewById(R.id.cinema_movie_listveiw));
        // Row 0 starts with the cinema's name, and today's movies follow from row 1. The assert
        // message prints the row if the check fails.
        assertTrue(movies.get(0), movies.get(0).startsWith("星光影城 王府井店"));
        assertEquals("星际归途 雨巷往事", movies.get(1));
        assertEquals("熊猫大冒险", movies.get(2));

        // Tapping the address opens a dialog of map apps. collect gathers every text in it, and
        // the built-in map entry must be among them.
        detail.findViewById(R.id.detail_address_container).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        List<String> apps = new ArrayList<String>();
        collect(chooser.getWindow().getDecorView(), apps);
        assertTrue(apps.toString(), apps.contains("自带地图"));
        chooser.dismiss();

        // The deal list for this cinema has two deals. Each row reads as title, price, list price
        // and buyer count, and the bar title names the cinema.
        detail.findViewById(R.id.detail_group_container).performClick();
        GroupListActivity deals = next(detail, GroupListActivity.class);
        AppTestSupport.awaitHidden(deals.findViewById(R.id.bar_progress));
        List<String> dealRows = rows((ListView) deals.findViewById(R.id.group_list));
        assertEquals(2, dealRows.size());
        assertEquals("星光影城 2D/3D电影票一张，可选座 ￥35 ￥80 12456人购买", dealRows.get(0));
        assertEquals("星光影城 团购", ((TextView) deals.findViewById(R.id.bar_title)).getText().toString());

        ListView dealList = (ListView) deals.findViewById(R.id.group_list);
        // Tapping a deal starts a screen whose url_str extra holds the deal page.
        dealList.performItemClick(dealList.getChildAt(0), 0, 0);
        Intent page = shadowOf(deals).getNextStartedActivity();
        assertEquals("http://lite.m.dianping.com/tuan/deal/1-104", page.getStringExtra("url_str"));
    }

    /**
     * Unlike texts, this keeps every TextView, visible or not, as its own entry, so dialog texts
     * are found whatever their state.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void aMovieOfTodayShowsItsDetailCinemasAndShowTimes() throws Exception {
        MovieMainActivity main = openMovies();
        // The movie button switches the main screen to today's movies and reloads, so the progress
        // view is awaited again.
        main.findViewById(R.id.btn_search_moive).performClick();
        AppTestSupport.awaitHidden(main.findViewById(R.id.progress_contaienr));
        ListView movies = (ListView) main.findViewById(R.id.movie_listveiw);
        // Row 0's text holds two titles, and cell_img1 in that row opens the first of them.
        assertEquals("星际归途 雨巷往事", rows(movies).get(0));
        assertEquals(3, rows(movies).size());

        movies.getChildAt(0).findViewById(R.id.cell_img1).performClick();
        MovieDetailActivity detail = next(main, MovieDetailActivity.class);
        AppTestSupport.awaitHidden(detail.findViewById(R.id.bar_progress));
        assertEquals("8.6", ((TextView) detail.findViewById(R.id.txt_score)).getText().toString());
        assertEquals("片长: 136分钟", ((TextView) detail.findViewById(R.id.txt_times)).getText().toString());
        assertEquals("上映: 2024-07-12", ((TextView) detail.findViewById(R.id.txt_showtime)).getText().toString());
        ImageView poster = (ImageView) detail.findViewById(R.id.detail_image);
        // Polls up to 100 times, sleeping 50 ms and idling 50 ms each time, about 10 s at most,
        // until the poster drawable is set. A BitmapDrawable must then be in place.
        for (int i = 0; i < 100 && poster.getDrawable() == null; i++) {
            Thread.sleep(50);
            AppTestSupport.idle(50);
        }
        assertTrue(poster.getDrawable() instanceof BitmapDrawable);
        // For a score of 8.6, the fourth and fifth stars get different backgrounds, checked by the
        // drawable resource each was built from.
        assertEquals(R.drawable.gr_store_star3, shadowOf(detail.findViewById(R.id.detail_star_4).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.gr_store_star2, shadowOf(detail.findViewById(R.id.detail_star_5).getBackground()).getCreatedFromResId());

        // The group-buy button opens deals near the user, titled to say so; only that the list is
        // not empty is checked.
        detail.findViewById(R.id.btn_groupbuy).performClick();
        GroupListActivity nearbyDeals = next(detail, GroupListActivity.class);
        AppTestSupport.awaitHidden(nearbyDeals.findViewById(R.id.bar_progress));
        assertEquals("附近电影院团购", ((TextView) nearbyDeals.findViewById(R.id.bar_title)).getText().toString());
        assertFalse(rows((ListView) nearbyDeals.findViewById(R.id.group_list)).isEmpty());

        detail.findViewById(R.id.btn_showtime).performClick();
        MovieCinemaListActivity cinemaList = next(detail, MovieCinemaListActivity.class);
        AppTestSupport.awaitHidden(cinemaList.findViewById(R.id.progress_contaienr));
        ListView cinemas = (ListView) cinemaList.findViewById(R.id.cinema_listveiw);
        // Two cinemas show this movie, nearest first. The address filter is asserted right away
        // without waiting on the progress view, and it leaves one cinema.
        assertEquals(2, rows(cinemas).size());
        assertTrue(rows(cinemas).toString(), rows(cinemas).get(0).startsWith("1.4公里 星光影城 王府井店"));
        cinemaList.searchInput.setText("建国门");
        cinemaList.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, rows(cinemas).size());

        // Row 0 of the show times starts with the title and score. Row 1 holds start time, end
        // time, language and format, hall and price.
        cinemas.performItemClick(cinemas.getChildAt(0), 0, 0);
        MovieShowTimeActivity showTimes = next(cinemaList, MovieShowTimeActivity.class);
        AppTestSupport.awaitHidden(showTimes.findViewById(R.id.bar_progress));
        List<String> times = rows((ListView) showTimes.findViewById(R.id.movie_showtime_listveiw));
        assertTrue(times.get(0), times.get(0).startsWith("星际归途 8.6"));
        assertEquals("15:30 散场 17:46 国语3D 激光厅 ￥70", times.get(1));
    }
}

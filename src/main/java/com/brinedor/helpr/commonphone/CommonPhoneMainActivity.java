/*
 * Shows phone groups, with a recent-numbers row first and then groups parsed from a plist asset on
 * a background thread. Clicking a group makes PhoneGroupClickListener add a CommonPhoneNumListView
 * overlay on top of the content view. Back hides that overlay if there is one, and otherwise
 * closes the screen. The helper classes read and write groupNames, recentGroups and recentList
 * directly. The recent list must be loaded before the loader starts because the loader reads its
 * size.
 */
package com.brinedor.helpr.commonphone;

import com.dd.plist.NSArray;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonPhoneMainActivity extends FullscreenActivity {
    TopActiveBarView titleBar;
    ListView listView;
    CommonPhoneListAdapter adapter;
    /**
     * Non-null while an overlay has been created; clicks and back handling check it.
     */
    CommonPhoneNumListView numListView = null;
    /**
     * Row data for the adapter: index 0 is the recent row and index i above 0 matches recentGroups
     * at i-1.
     */
    ArrayList<HashMap<String, String>> groupNames = new ArrayList<>();
    /**
     * One plist array of entries per group, in the order they were parsed.
     */
    ArrayList<NSArray> recentGroups = new ArrayList<>();
    ArrayList<HashMap<String,String>> recentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_phone_main);
        ((ImageView)findViewById(R.id.img_bg)).setImageBitmap(
                WallpaperRepository.getInstance().getBlurBitmap());

        listView = (ListView)findViewById(R.id.common_phone_list);

        titleBar = (TopActiveBarView)findViewById(R.id.action_bar);
        titleBar.setTiltleText(R.string.common_phone);
        titleBar.setListener(new BackBarListener(this));

        adapter = new CommonPhoneListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PhoneGroupClickListener(this));

        // Must come before loadPhoneData, which reads recentList's size for the recent row.
        recentList = loadRecent();
        loadPhoneData();
    }

    final void hideNumListView() {
        if (numListView != null) {

            // Passed to HideNumListAnimationListener along with the activity; the overlay is only
            // animated here.
            final ViewGroup group = (ViewGroup) findViewById(android.R.id.content);

            Animation anim = AnimationUtils.loadAnimation(this, R.anim.fragment_slide_right_exit);
            anim.setAnimationListener(new HideNumListAnimationListener(this, group));
            numListView.startAnimation(anim);
        }
    }

    private void loadPhoneData() {
        // Starts a new thread on each call; the loader posts its result back to the UI thread.
        new Thread(new PhoneDataLoader(this)).start();
    }

    /**
     * Stores the list under indexed keys but keeps at most the last 300 entries, written from
     * newest to oldest. For example, with 305 entries, indices 5 to 304 are written and list_count
     * is 305.
     */
    final void saveRecent(ArrayList<HashMap<String, String>> dataList) {
        SharedPreferences prefs = getSharedPreferences("recent_use_num", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Clears old keys so entries from a longer earlier list do not remain.
        editor.clear();
        // Stores the full size, not the capped one, so loadRecent computes the same start index.
        editor.putInt("list_count", dataList.size());
        int start = 0;
        if (dataList.size() > 300) {
            start = dataList.size() - 300;
        }
        for (int i = dataList.size() - 1; i >= start; i--) {
            HashMap<String, String> item = dataList.get(i);
            editor.putString("company" + String.valueOf(i), item.get(CommonPhoneNumListView.COMPANY_NAME_KEY));
            editor.putString("number" + String.valueOf(i), item.get(CommonPhoneNumListView.COMPANY_PHONE_KEY));
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    private ArrayList<HashMap<String, String>> loadRecent() {
        ArrayList<HashMap<String, String>> recentList = new ArrayList<>();
        SharedPreferences prefs = getSharedPreferences("recent_use_num", MODE_PRIVATE);
        int listCount = prefs.getInt("list_count", 0);
        if (listCount == 0) {
            return recentList;
        }
        int start = 0;
        // Same start index as saveRecent, so only the stored indices are read; 305 gives indices 5
        // to 304.
        if (listCount > 300) {
            start = listCount - 300;
        }
        // Reads in the saved order, so the list keeps its order from run to run.
        for (int i = start; i < listCount; i++) {
            HashMap<String, String> item = new HashMap<>();
            // Missing keys read as empty strings.
            item.put(CommonPhoneNumListView.COMPANY_NAME_KEY, prefs.getString("company" + String.valueOf(i), ""));
            item.put(CommonPhoneNumListView.COMPANY_PHONE_KEY, prefs.getString("number" + String.valueOf(i), ""));
            recentList.add(item);
        }
        return recentList;
    }

    @Override
    public void onBackPressed() {
        if (numListView != null) {
            hideNumListView();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the overlay when the activity is destroyed.
        if (numListView != null) {
            ((ViewGroup)findViewById(android.R.id.content)).removeView(numListView);
            numListView = null;
        }
    }
}

/*
 * Shows the sorted countdown entries in a list over the blurred wallpaper and handles add, edit
 * and delete. Tapping an entry's edit button reaches MatterSelectBridge, which stores
 * selectedMatter and calls showPopupMenu. The popup's choice comes back through PopupMenuListener
 * to onMenuAction, where 0 opens the editor with that entry and 1 removes it and reloads the list.
 * A receiver for ACTION_EDIT_NOTIFICATION is registered in onCreate and unregistered in onDestroy,
 * and onResume reloads the list once when needRefresh is set.
 */
package com.brinedor.helpr.daysmatter;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class DaysMatterMainActivity extends FullscreenActivity {

    private final static String TAG = "DaysMatterMainActivity";

    private TopActiveBarView topBar;
    private ListView listView;

    private DaysMatterAdapter adapter = null;
    /**
     * Holds the latest list from the manager; each reload replaces it rather than changing it, and
     * the new list is handed to the adapter.
     */
    private ArrayList<DaysMatter> matters = new ArrayList<DaysMatter>();

    BroadcastReceiver changeReceiver = new EditNotificationReceiver(this);

    /**
     * When true, the next onResume reloads the sorted list once and clears the flag.
     */
    boolean needRefresh = false;//是否需要刷新

    /**
     * Built lazily in showPopupMenu and set back to null by PopupMenuListener after each
     * dismissal, so the next selection builds a fresh dialog.
     */
    BottomAlertDialog popupMenu;
    /**
     * The entry the popup menu acts on; MatterSelectBridge sets it before requesting the menu.
     */
    DaysMatter selectedMatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daysmatter_main);

        ImageView imgBg = (ImageView)findViewById(R.id.img_bg);
        Bitmap blurImg = WallpaperRepository.getInstance().getBlurBitmap();
        imgBg.setImageBitmap(blurImg);

        topBar = (TopActiveBarView)findViewById(R.id.action_bar);
        topBar.setTiltleText("倒数日");
        topBar.setListener(new DaysMatterBarListener(this));

        Button addButton = (Button)findViewById(R.id.btn_add);
        addButton.setOnClickListener(new AddMatterClickListener(this));

        listView = (ListView)findViewById(R.id.daysmatter_listveiw);
        matters = DaysMatterManager.getInstance().getSortedMatters();

        adapter = new DaysMatterAdapter(this, new MatterSelectBridge(this));
        adapter.setMatters(matters);
        listView.setAdapter(adapter);

        registerChangeReceiver();
    }

    private void registerChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AddMatterMainActivity.ACTION_EDIT_NOTIFICATION);
        registerReceiver(changeReceiver, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (needRefresh) {
            needRefresh = false;
            if (listView != null && adapter != null) {
                matters = DaysMatterManager.getInstance().getSortedMatters();
                adapter.setMatters(matters);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared ImageLoader's memory cache, which holds the card backgrounds loaded by
        // the adapter.
        ImageLoader.getInstance().clearMemoryCache();

        // Paired with registerChangeReceiver in onCreate so the receiver does not outlive the
        // activity.
        if (changeReceiver != null) {
            unregisterReceiver(changeReceiver);
        }
        super.onDestroy();
    }

    /**
     * Passes the entry as a serializable extra so AddMatterMainActivity opens in edit mode; the
     * slide-in mirrors the slide-out used by that screen's back button.
     */
    private void startEdit(DaysMatter selectedMatter) {
        Intent intent = new Intent(this, AddMatterMainActivity.class);
        intent.putExtra(AddMatterMainActivity.EXTRA_EDIT_DAYSMATTERS, this.selectedMatter);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.hold);
    }

    /**
     * Removes the entry by id, then reloads the whole sorted list so the view matches the manager.
     */
    private void deleteMatter(DaysMatter selectedMatter) {

        if (selectedMatter != null) {
            DaysMatterManager.getInstance().removeMatter(selectedMatter.id);
            if (adapter != null) {
                matters = DaysMatterManager.getInstance().getSortedMatters();
                adapter.setMatters(matters);
            }
        }
    }

    /**
     * The indices follow the item order built in showPopupMenu: 0 is edit, 1 is delete, and any
     * other value does nothing.
     */
    void onMenuAction(int position) {
        if (position == 0) {
            if (selectedMatter != null) {
                startEdit(selectedMatter);
            }
        }
        else if (position == 1) {
            if (selectedMatter != null) {
                deleteMatter(selectedMatter);
            }
        }
    }

    /**
     * Builds two items, edit first and delete second, under BottomAlertDialog.KEY_NAME; while
     * popupMenu is non-null, the existing dialog is kept.
     */
    final void showPopupMenu() {
        if (popupMenu == null) {
            ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();

            HashMap<String, Object> map0 = new HashMap<String, Object>();
            map0.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.edit));
            dataList.add(map0);

            HashMap<String, Object> map1 = new HashMap<String, Object>();
            map1.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.delete));
            dataList.add(map1);

            popupMenu = new BottomAlertDialog(this, dataList);
            popupMenu.setListener(new PopupMenuListener(this));
        }
    }

    /**
     * Callback the list adapter uses to report which entry's edit button was tapped.
     */
    public interface MatterSelectListener {
        public void onMatterSelected(DaysMatter matter);
    }
}

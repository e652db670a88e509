/*
 * A full-screen FrameLayout overlay that inflates the company detail layout, with a blurred
 * wallpaper background, a title bar and a list of name and number rows drawn by NumAdapter. User
 * actions go to the NumListCallback passed to setListener. The bar's back button reaches onClose
 * through NumListBarListener, and list item clicks go to NumItemClickListener.
 */
package com.brinedor.helpr.commonphone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonPhoneNumListView extends FrameLayout {

    /**
     * Row map keys, also used by the activity's recent list storage and by
     * PhoneGroupClickListener.
     */
    public static String COMPANY_NAME_KEY = "company_name";
    public static String COMPANY_PHONE_KEY = "company_phone";

    /**
     * Package-private so the listeners can reach it; stays null until setListener is called.
     */
    NumListCallback listener;

    private TopActiveBarView topBar;
    private ListView listView;
    private NumAdapter adapter;
    /**
     * Holds the same list object that was given to the adapter.
     */
    ArrayList<HashMap<String,String>> data = new ArrayList<>();

    public CommonPhoneNumListView(Context context) {
        super(context);
        initViews();
    }

    public CommonPhoneNumListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setListener(NumListCallback callback) {
        listener = callback;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout to this view.
        inflater.inflate(R.layout.view_commonphone_companydetail, this, true);

        ((ImageView)findViewById(R.id.img_bg)).setImageBitmap(
                WallpaperRepository.getInstance().getBlurBitmap());

        // init subviews
        listView = (ListView)findViewById(R.id.phone_num_list);
        topBar = (TopActiveBarView)findViewById(R.id.action_bar);

        // bind Adapter to list view
        adapter = new NumAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NumItemClickListener(this));

        topBar.setListener(new NumListBarListener(this));
    }

    public void setTitle(String title) {
        topBar.setTiltleText(title);
    }

    public void setTitle(int id) {
        topBar.setTiltleText(id);
    }

    public void setDataList(ArrayList<HashMap<String,String>> dataList) {
        this.data = dataList;
        // The view and its adapter share one list object.
        adapter.setData(dataList);
    }

    /**
     * Implemented by NumListCallbackImpl, which forwards each event to the activity.
     */
    public interface NumListCallback {
        void onClose();
        void onCall(String num);
        void onAddRecent(HashMap<String,String> addedNum);
    }
}

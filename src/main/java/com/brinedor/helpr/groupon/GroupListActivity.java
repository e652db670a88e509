/*
 * Shows a list of deals for one of three query kinds chosen by intent extras: keyword search,
 * nearby search, or one business. onCreate reads the extras, wires the top bar, list adapter and
 * API client, and then starts one request. The client's reply comes back through
 * DealsCallbackAdapter into showDeals. showDeals parses each JSON deal into a DealInfo, sorts the
 * list and replaces the adapter's items. A request is only sent when a location fix exists and the
 * needed fields are present; otherwise the list stays empty and no progress is shown.
 */
package com.brinedor.helpr.groupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.brinedor.json.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class GroupListActivity extends FullscreenActivity {
    private static final String TAG = "GroupListActivity";

    private TopActiveBarView actionBar;
    private ListView listView;

    GroupListAdapter adapter;

    private DealApiClient dealApiClient;

    /**
     * Defaults to "" and is only overwritten by non-null extras, so the length checks below never
     * see null here.
     */
    private String keyword = "";
    private String categoryName = "";
    private String city = "";
    private int businessId;
    private int dealType;
    private String customTitle = "";

    public static final int DEAL_TYPE_GROUPON = 0;
    public static final int DEAL_TYPE_NEARBY = 1;
    public static final int DEAL_TYPE_BUSINESS = 2;

    /**
     * Intent extra keys that callers use to choose the query and the title.
     */
    public static final String KEYWORD_TAG      =   "GROUP_TAG_KEYWORDBUSINESSNAME";
    public static final String CATEGORY_NAME_TAG =  "categoryName";
    public static final String CITY_NAME_TAG    =   "GROUP_TAG_CITYNAME";
    public static final String BUSINESS_ID_TAG  =   "GROUP_TAG_BUSINESSID";
    public static final String DEAL_TYPE_TAG    =   "GROUP_TAG_TYPE";
    public static final String CUSTOM_TITLE_TAG =   "GROUP_TAG_CUSTOMTITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);

        ImageView imageView = (ImageView) findViewById(R.id.img_bg);

        imageView.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

        Intent intent = getIntent();

        // Fields keep their defaults when there is no intent; dealType then stays 0, which equals
        // DEAL_TYPE_GROUPON.
        if (intent != null) {

            if (intent.getStringExtra(KEYWORD_TAG) != null) {
                keyword = intent.getStringExtra(KEYWORD_TAG);
            }
            if (intent.getStringExtra(CITY_NAME_TAG) != null) {
                city = intent.getStringExtra(CITY_NAME_TAG);
            }
            if (intent.getStringExtra(CATEGORY_NAME_TAG) != null) {
                categoryName = intent.getStringExtra(CATEGORY_NAME_TAG);
            }
            if(intent.getStringExtra(CUSTOM_TITLE_TAG)!=null){
                customTitle = intent.getStringExtra(CUSTOM_TITLE_TAG);
            }

            dealType = intent.getIntExtra(DEAL_TYPE_TAG, DEAL_TYPE_GROUPON);
            // A missing business id reads as 0, which loadBusinessDeals treats as invalid and
            // sends no request.
            businessId = intent.getIntExtra(BUSINESS_ID_TAG, 0);
        }

        actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
        actionBar.setListener(new BackClickListener(this));

        listView = (ListView) findViewById(R.id.group_list);
        adapter = new GroupListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DealItemClickListener(this));

        dealApiClient = new DealApiClient();
        // The callback is set before any request starts, so no reply arrives without a receiver.
        dealApiClient.setCallback(new DealsCallbackAdapter(this));

        // A dealType outside 0 to 2 sets no title and sends no request.
        if (dealType == DEAL_TYPE_GROUPON) {
            actionBar.setTiltleText((customTitle != null && customTitle.length() > 0) ? customTitle : "团购");
            loadKeywordDeals();
        } else if (dealType == DEAL_TYPE_NEARBY) {
            actionBar.setTiltleText((customTitle != null && customTitle.length() > 0) ? customTitle : "附近团购");
            loadNearbyDeals();
        } else if (dealType == DEAL_TYPE_BUSINESS) {
            actionBar.setTiltleText((customTitle != null && customTitle.length() > 0) ? customTitle : "团购");
            loadBusinessDeals();
        }

        FlurryAgent.logEvent("requesetDianpingGroupon_大众点评团购");

    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Uses the same exit animation as the top bar's back button.
     */
    @Override
    public void onBackPressed() {
        finish();
        this.overridePendingTransition(R.anim.hold, R.anim.push_right_out);
    }

    /**
     * Requires a location fix even when a city came from the intent, because the whole body is
     * guarded by the location check.
     */
    private void loadKeywordDeals() {
        if (LocationManager2.getInstance().getLocation() != null) {

            // The intent's city takes priority; the located city is only a fallback.
            String currentCityName = city.length() > 0 ? city : LocationManager2.getInstance().getLocation().cityName;

            // The progress indicator is shown only when a request is really sent, since only
            // showDeals hides it again.
            if (currentCityName != null && currentCityName.length() > 0 && keyword != null && keyword.length() > 0) {
                dealApiClient.requestDealsByKeyword(keyword, currentCityName,categoryName);

                actionBar.setProgressVisiable(View.VISIBLE);
            }
        }
    }

    private void loadNearbyDeals() {
        if (LocationManager2.getInstance().getLocation() != null) {
            double mylatitude = LocationManager2.getInstance().getLocation().latitude;
            double mylongitude = LocationManager2.getInstance().getLocation().longitude;
            String currentCityName = city.length() > 0 ? city : LocationManager2.getInstance().getLocation().cityName;

            // A latitude or longitude of exactly 0 counts as no fix and sends no request.
            if (mylatitude != 0 && mylongitude != 0 && currentCityName != null && currentCityName.length() > 0) {
                // Searches within a radius of 5000 around the current position.
                dealApiClient.requestNearbyDeals(mylatitude, mylongitude, currentCityName, categoryName, 5000);

                actionBar.setProgressVisiable(View.VISIBLE);
            }
        }
    }

    private void loadBusinessDeals() {
        if (LocationManager2.getInstance().getLocation() != null) {
            String currentCityName = city.length() > 0 ? city : LocationManager2.getInstance().getLocation().cityName;

            // Needs a positive business id as well as a city.
            if (currentCityName != null && currentCityName.length() > 0 && businessId > 0) {
                dealApiClient.requestDealsByBusiness(businessId, currentCityName);

                actionBar.setProgressVisiable(View.VISIBLE);
            }
        }
    }

    /**
     * Receives results from DealsCallbackAdapter. Null or empty input yields an empty list, which
     * clears any previous items.
     */
    final void showDeals(JSONArray jsonArray) {
        actionBar.setProgressVisiable(View.INVISIBLE);

        ArrayList<DealInfo> list = new ArrayList<DealInfo>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // A deal that cannot be read as an object is skipped, and the rest are still
                // shown.
                try {
                    JSONObject object = jsonArray.getJSONObject(i);

                    DealInfo item = new DealInfo();
                    item.currentPrice = JsonUtils.getFloat(object, "current_price");
                    item.description = JsonUtils.getString(object, "description");
                    item.details = JsonUtils.getString(object, "details");
                    item.imageUrl = JsonUtils.getString(object, "image_url");
                    item.smallImageUrl = JsonUtils.getString(object, "s_image_url");
                    item.title = JsonUtils.getString(object, "title");
                    item.listPrice = JsonUtils.getFloat(object, "list_price");
                    item.purchaseCount = JsonUtils.getInt(object, "purchase_count");
                    item.dealH5Url = JsonUtils.getString(object, "deal_h5_url");
                    item.dealUrl = JsonUtils.getString(object, "deal_url");
                    list.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // Any exception thrown by DealComparator is swallowed, and the list is shown as it
            // stands.
            Collections.sort(list, new DealComparator(this));
        } catch (Exception e) {
        }


        if (adapter != null) {
            adapter.setItems(list);
        }
    }

    /**
     * Holds the parsed deals and renders each one with a GroupListItemView.
     */
    class GroupListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<DealInfo> items;

        public GroupListAdapter(Context context) {
            this.context = context;
            items = new ArrayList<DealInfo>();
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            // Returns null for an empty list; otherwise the position must be in range.
            return (items.size() == 0) ? null : items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView by casting it to GroupListItemView, so this adapter must only receive
         * views it created.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            if (items.size() > 0) {
                DealInfo item = items.get(position);
                GroupListItemView view = (GroupListItemView) convertView;

                if (view == null) {
                    view = new GroupListItemView(this.context);
                }

                if (item != null) {
                    view.bind(item, position);
                }

                return view;
            }

            // With no items there are no rows, so this return only passes convertView back.
            return convertView;
        }

        /**
         * Replaces the list rather than copying it, then refreshes the ListView.
         */
        public void setItems(ArrayList<DealInfo> items) {
            this.items = items;

            notifyDataSetChanged();
        }

        /**
         * Out-of-range positions give "" instead of throwing.
         */
        public String getDealUrl(int position) {
            return (position < items.size()) ? items.get(position).dealH5Url : "";
        }
    }
}

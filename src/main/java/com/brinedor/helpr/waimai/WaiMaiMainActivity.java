/*
 * Lists the platform entries returned by WaimaiPlatformRegistry over a blurred wallpaper
 * background. ItemAdapter draws each entry and leaves its URL as the title view's tag, which
 * ItemClickListener reads when a row is tapped; the top bar's back closes the screen. When the
 * located city name is blank, a network toast is shown; when a city is known but no entries come
 * back, a notice appears instead. Analytics sessions open in onStart and close in onStop.
 */
package com.brinedor.helpr.waimai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;

public class WaiMaiMainActivity extends FullscreenActivity {

	private static final String TAG = "WaiMaiMainActivity";
	private ListView listView;
	private WaimaiPlatformRegistry dataSource;
	private ItemAdapter adapter = null;
	private ArrayList<WaiMaiItem> items = new ArrayList<WaiMaiItem>();
	private TopActiveBarView topBar;

	private TextView noticeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waimai_main);

		ImageView imgBg = (ImageView) findViewById(R.id.img_bg);

		// The background uses the blurred bitmap kept by WallpaperRepository.
		imgBg.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

		topBar = (TopActiveBarView) findViewById(R.id.action_bar);
		topBar.setTiltleText("外卖");
		topBar.setListener(new TopBarBackListener(this));
		noticeView = (TextView) findViewById(R.id.txt_notice);
		listView = (ListView) findViewById(R.id.oil_listveiw);

		dataSource = new WaimaiPlatformRegistry();
		// The adapter below is given this same list object, so the list is loaded once per
		// onCreate.
		items = dataSource.getPlatformsByCity();

		adapter = new ItemAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));

		// A blank city name counts as having no connection; only with a city does an empty list
		// show the notice.
		String city = LocationManager2.getInstance().getLocation().cityName;
		if (city == null || city.length() == 0) {
			Toast.makeText(this, R.string.no_network_connection_toast, Toast.LENGTH_SHORT)
					.show();
		} else {
			if (items == null || items.size() == 0) {

				noticeView.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Caches a row's three views on the row itself; titleView is not private because
	 * ItemClickListener reads its tag and text.
	 */
	class ItemViewHolder {
		private ImageView iconView;
		TextView titleView;
		private TextView detailView;

		private ItemViewHolder() {
		}
	}

	private class ItemAdapter extends BaseAdapter {
		private ArrayList<WaiMaiItem> items = new ArrayList<WaiMaiItem>();
		private Context c;

		public ItemAdapter(Context ctx, ArrayList<WaiMaiItem> items) {
			c = ctx;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null when the list is empty; otherwise the entry at that position.
			return items.size() <= 0 ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int pos, View cv, ViewGroup parent) {
			ItemViewHolder holder;
			WaiMaiItem item = items.get(pos);
			// A new row is inflated only when no recycled view is passed in; recycled rows reuse
			// the holder saved in their tag.
			if (cv == null) {
				holder = new ItemViewHolder();
				LayoutInflater li = (LayoutInflater) c
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				cv = li.inflate(R.layout.view_waimai_item, null);
				holder.iconView = (ImageView) cv.findViewById(R.id.img_icon);
				holder.titleView = (TextView) cv.findViewById(R.id.txt_title);
				holder.detailView = (TextView) cv.findViewById(R.id.txt_detail);
				cv.setTag(holder);
			} else {
				holder = (ItemViewHolder) cv.getTag();
			}
			holder.iconView.setBackgroundResource(item.iconResId);
			// the item's link travels on the title view for the click listener
			holder.titleView.setTag(item.url);
			holder.titleView.setText(item.name);
			holder.detailView.setText(item.description);
			return cv;
		}
	}

	/**
	 * Starts WaiMaiBrowserActivity with the URL and title extras, then logs an analytics event
	 * named from the title, so the title "X" logs "WaiMaiRequested_X".
	 */
	private void openBrowser(final String url, final String title) {
		Intent intent = new Intent(this, WaiMaiBrowserActivity.class);
		intent.putExtra(WaiMaiBrowserActivity.EXTRA_TITLE, title);
		intent.putExtra(WaiMaiBrowserActivity.EXTRA_URL, url);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.hold);
		FlurryAgent.logEvent("WaiMaiRequested_" + title);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each session opened here is ended in onStop, so the two calls stay paired over the
		// visible lifetime.
		FlurryAgent.onStartSession(getApplicationContext(), "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(getApplicationContext());
	}

}

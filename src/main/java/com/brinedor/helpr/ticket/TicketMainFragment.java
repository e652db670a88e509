/*
 * Shows the list of lottery types fetched from the lottery list endpoint. onCreateView sets up the
 * list's item click handler, the bar's title and listener, and an empty TicketListAdapter, then
 * calls loadLotteryList. That method sends the request and hands the reply, together with this
 * fragment, to TicketMainResponseHandler, which is expected to fill the adapter.
 */
package com.brinedor.helpr.ticket;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.HelprRequestCore;

public class TicketMainFragment extends Fragment {
	private static final String TAG = "TicketMainFragment";

	TopActiveBarView actionBar;

	TicketMainActivity activity;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a TicketMainActivity, otherwise attaching throws
		// ClassCastException.
		this.activity = (TicketMainActivity) activity;
		Log.d(TAG, "onAttach");

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layoutView = inflater.inflate(R.layout.fragment_ticket_main, container, false);
		ImageView bgImageView = (ImageView) layoutView.findViewById(R.id.img_bg);
		bgImageView.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

		// Looked up here for the click listener and again below before the adapter is set; both
		// lookups return the same view.
		this.lottoList = (ListView) layoutView.findViewById(R.id.list_lotto);

		this.lottoList.setOnItemClickListener(new TicketItemClickListener(this));

		this.actionBar = (TopActiveBarView) layoutView.findViewById(R.id.action_bar);
		this.actionBar.setTiltleText("彩票查询");
		this.actionBar.setListener(new TicketMainBarListener(this));

		this.lottoList = (ListView) layoutView.findViewById(R.id.list_lotto);
		this.adapter = new TicketListAdapter(getActivity());
		this.lottoList.setAdapter(this.adapter);

		this.loadLotteryList();
		return layoutView;
	}
	private ListView lottoList;
	/**
	 * Package-visible so other classes in this package can fill it with the fetched list.
	 */
	TicketListAdapter adapter;




	private void loadLotteryList()
	{
		// Progress is shown before the key check. With no key, no request is made and the
		// progress is hidden again.
		this.actionBar.setProgressVisiable(View.VISIBLE);

		// The key is read on every call.
		String key = HelprRequestCore.getConfigValue("LOTTERY_API_KEY");
		if (key != null) {
			// The key is the only query parameter.
			String lotteryString = String.format("key=%s", key);

			com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
			String requestUrl = String.format("%s%s","http://v.juhe.cn/lottery/lolist.php?", lotteryString);
			// Uses the same event name as the detail query, so both kinds of request are counted
			// together.
			FlurryAgent.logEvent("RequestLottData");
			client.get(this.getActivity(), requestUrl, new TicketMainResponseHandler(this));
		} else {
			this.actionBar.setProgressVisiable(View.INVISIBLE);
		}
	}

}

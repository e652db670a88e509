/*
 * Shows a list of Dream items passed in through fragment arguments and, in the same layout, a
 * detail pane with the tapped dream's title and explanation. newInstance packs the title and list
 * into arguments, onCreate reads them back, and onCreateView binds the list, its adapter, the
 * empty notice and the detail views. The back listener built in onAttach reads detailView, so it
 * relies on onCreateView having run. When the detail pane is visible it closes it; otherwise it
 * hands back to the activity.
 */
package com.brinedor.helpr.dream;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;

/**
 * The dreams found for a keyword or a category, and the explanation of the one tapped. Back from
 * an explanation returns to the list; back from the list steps the activity back.
 */
public class DreamResultFragment extends Fragment {
	private static final String ARG_TITLE = "title";
	private static final String ARG_DREAMS = "dreams";

	/**
	 * The back action is routed through this callback, which onAttach creates, so back depends on
	 * whether the detail pane or the list is showing.
	 */
	interface BackListener {
		void onBack();
	}

	ArrayList<Dream> dreamList = new ArrayList<Dream>();
	BackListener backListener;
	private String title;
	private TopActiveBarView actionBar;
	private ListView listView;
	private View detailView;
	private TextView detailTitle;
	private TextView detailContext;

	/**
	 * dreams may be null (nothing found): the list then stays empty and the notice shows.
	 */
	public static DreamResultFragment newInstance(String title, ArrayList<Dream> dreams) {
		DreamResultFragment fragment = new DreamResultFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putParcelableArrayList(ARG_DREAMS, dreams);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Attaching this fragment to any activity other than DreamMainActivity makes the cast
		// throw ClassCastException.
		final DreamMainActivity mainActivity = (DreamMainActivity) activity;
		backListener = new BackListener() {
			@Override
			public void onBack() {
				if (detailView.getVisibility() == View.VISIBLE) {
					closeDreamDetail();
				} else {
					mainActivity.handleBack();
				}
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getArguments().getString(ARG_TITLE);
		ArrayList<Dream> dreams = getArguments().getParcelableArrayList(ARG_DREAMS);
		// A null list in the arguments leaves the empty list from the field initializer in place.
		// As a result, the adapter and the size check in onCreateView never see null.
		if (dreams != null) {
			dreamList = dreams;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_dream_result, container, false);
		ImageView blurIv = (ImageView) root.findViewById(R.id.img_bg);
		blurIv.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		actionBar = (TopActiveBarView) root.findViewById(R.id.action_bar);
		actionBar.setTiltleText(title);
		actionBar.setListener(new DreamResultTopBarListener(this));

		listView = (ListView) root.findViewById(R.id.dream_result_listview);
		listView.setAdapter(new DreamAdapter());
		listView.setOnItemClickListener(new DreamResultItemClickListener(this));
		// The notice is only ever turned visible here, so it reflects the list as it was when the
		// view was created. An empty list shows it, and a non-empty list leaves the layout's own
		// visibility.
		if (dreamList.size() == 0) {
			root.findViewById(R.id.txt_notice).setVisibility(View.VISIBLE);
		}

		detailView = root.findViewById(R.id.dream_detail);
		detailTitle = (TextView) root.findViewById(R.id.txt_dream_title);
		detailContext = (TextView) root.findViewById(R.id.txt_dream_context);
		return root;
	}

	void showDreamDetail(Dream dream) {
		detailTitle.setText(dream.title);
		detailContext.setText(dream.context);
		// The list and the detail pane swap visibility, and closeDreamDetail swaps them back. The
		// back listener tells the two states apart by the detail pane's visibility.
		listView.setVisibility(View.GONE);
		detailView.setVisibility(View.VISIBLE);
	}

	private void closeDreamDetail() {
		detailView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	private class DreamAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return dreamList.size();
		}

		@Override
		public Object getItem(int position) {
			return dreamList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A row is inflated only when there is none to reuse. Both texts are set on every
				// call because a recycled row still holds another dream's title and sub-category.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.view_dream_result_item, parent, false);
			}
			Dream dream = dreamList.get(position);
			((TextView) convertView.findViewById(R.id.txt_title)).setText(dream.title);
			((TextView) convertView.findViewById(R.id.txt_detail)).setText(dream.subcat);
			return convertView;
		}
	}
}

/*
 * Shows dream categories from DreamMainActivity's item list over a blurred wallpaper, with a
 * search box and an action bar whose back button calls the activity's handleBack. Submitting a
 * search or tapping a category fetches matching dreams from DreamManager and slides a
 * DreamResultFragment into content_frame on the back stack. A result opens only when the back
 * stack is empty, so at most one result screen is shown at a time.
 */
package com.brinedor.helpr.dream;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.commonview.TopActiveBarView.ActionBarListener;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

import java.util.ArrayList;

public class DreamMainFragment extends Fragment {
	private static final String TAG = "DreamMainFragment";
	private TopActiveBarView actionBar;
	private ListView listView;
	private DreamCategoryAdapter adapter = null;
	DreamMainActivity mainActivity;
	EditText searchInput;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Attaching to any other activity type throws ClassCastException here. onCreateView and
		// setDreams skip their list work while this reference is null.
		mainActivity = (DreamMainActivity) activity;
		Log.d(TAG, "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "DreamMainFragment onCreate");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Log.v(TAG, "DreamMainFragment onCreateView");
		View root = inflater.inflate(R.layout.fragment_dream_main, container, false);
		ImageView blurIv = (ImageView) root.findViewById(R.id.img_bg);
		Bitmap bitmap = WallpaperRepository.getInstance().getBlurBitmap();
		blurIv.setImageBitmap(bitmap);
		actionBar = (TopActiveBarView) root.findViewById(R.id.action_bar);
		actionBar.setTiltleText("周公解梦");
		actionBar.setProgressVisiable(View.VISIBLE);

		actionBar.setListener(new ActionBarListener() {

			@Override
			public void onBackClick() {
				if (mainActivity != null) {
					mainActivity.handleBack();
				}
			}

			@Override
			public void onActionClick() {

			}
		});

		searchInput = (EditText) root.findViewById(R.id.txtiput);
		searchInput.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Acts on action id 0, the value of EditorInfo.IME_NULL, and 3, the value of
				// EditorInfo.IME_ACTION_SEARCH. The text is trimmed first, so blank input is
				// stopped by search's empty check. Returning false leaves the event unconsumed.
				if (actionId == 0 || actionId == 3) {
					String name = searchInput.getText().toString().trim();
					search(name);
				}
				return false;
			}
		});

		listView = (ListView) root.findViewById(R.id.dream_main_listveiw);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The category's name becomes the result title, and its id selects the dream
				// group.
				DreamCategory item = (DreamCategory) parent.getItemAtPosition(position);
				searchByCategory(item.name, item.categoryId);
			}
		});

		// onAttach has already run, so the list is bound at once from whatever the activity holds,
		// and the bar's progress indicator is hidden.
		if (mainActivity != null) {
			setDreams(mainActivity.getItems());
			actionBar.setProgressVisiable(View.INVISIBLE);
		}

		return root;
	}

	public void setDreams(ArrayList<DreamCategory> items) {
		// Needs listView from onCreateView. The first call creates the adapter and binds it, and
		// later calls swap the list and refresh. Calls made while detached do nothing.
		if (mainActivity != null && isAdded()) {
			if (adapter == null) {
				adapter = new DreamCategoryAdapter(getActivity());
				adapter.setItems(items);
				listView.setAdapter(adapter);
			} else {
				adapter.setItems(items);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	private class DreamCategoryAdapter extends BaseAdapter {
		private ArrayList<DreamCategory> items = new ArrayList<DreamCategory>();
		private Context context;

		public DreamCategoryAdapter(Context ctx) {
			this.context = ctx;
		}

		public void setItems(ArrayList<DreamCategory> items) {
			// Keeps the caller's list object itself, so the adapter and the activity share one
			// list; notifyDataSetChanged redraws the rows.
			this.items = items;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// An empty list yields null; any other position goes straight to get, which throws if
			// it is out of range.
			return items.size() <= 0 ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DreamCategory item = items.get(position);
			CategoryViewHolder holder = null;
			// A new row is inflated only when no recycled view is offered. Recycled rows reuse the
			// holder stored in their tag and skip the findViewById calls.
			if (convertView == null) {
				holder = new CategoryViewHolder();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(
						R.layout.view_dream_category_item, null);
				holder.categoryText = (TextView) convertView
						.findViewById(R.id.txt_category);
				holder.detailText = (TextView) convertView
						.findViewById(R.id.txt_category_detail);
				convertView.setTag(holder);
			} else {
				holder = (CategoryViewHolder) convertView.getTag();
			}
			// The category id is stored on the title view's tag.
			holder.categoryText.setTag(item.categoryId);
			holder.categoryText.setText(item.name);
			holder.detailText.setText(item.description);
			return convertView;
		}

	}

	class CategoryViewHolder {
		TextView categoryText;
		private TextView detailText;

		private CategoryViewHolder() {
		}
	}

	private void search(final String key) {
		// A null or empty key returns before any lookup.
		if (key == null || key.length() == 0) {
			return;
		}
		ArrayList<Dream> items = DreamManager.getInstance().searchByTitle(key);
		// A result is added only when the back stack is empty. While a result is showing, the
		// lookup still runs but its items are not used.
		if (getActivity().getSupportFragmentManager().getBackStackEntryCount() < 1) {
			FragmentTransaction transaction = getActivity()
					.getSupportFragmentManager().beginTransaction();
			DreamResultFragment fragment = DreamResultFragment.newInstance(key, items);
			// The first pair animates this add; the second pair plays when the back stack pops it.
			transaction.setCustomAnimations(
					R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_left_exit,
					R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_right_exit);
			transaction.add(R.id.content_frame, fragment);
			transaction.addToBackStack(null);
			// Lets the commit run even after the activity's state has been saved, accepting that
			// the change may be lost on restore.
			transaction.commitAllowingStateLoss();
		}
	}

	final void searchByCategory(final String title, int id) {
		// Same flow as search, except the dreams come from the group with this category id, the
		// title is the category name, and there is no empty check.
		ArrayList<Dream> items = DreamManager.getInstance().getDreamsByGroup(id);
		if (getActivity().getSupportFragmentManager().getBackStackEntryCount() < 1) {
			FragmentTransaction transaction = getActivity()
					.getSupportFragmentManager().beginTransaction();
			DreamResultFragment fragment = DreamResultFragment.newInstance(title, items);
			transaction.setCustomAnimations(
					R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_left_exit,
					R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_right_exit);
			transaction.add(R.id.content_frame, fragment);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
		}
	}
}

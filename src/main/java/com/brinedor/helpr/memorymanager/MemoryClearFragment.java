/*
 * A support fragment hosted by MemoryMainActivity. It inflates the notepad-add layout and shows
 * the blurred wallpaper bitmap from WallpaperRepository as its img_bg background. Its other
 * lifecycle overrides only log or call through to the superclass.
 */
package com.brinedor.helpr.memorymanager;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.notepad.NotePadAddFragment;
import com.brinedor.helpr.notepad.NoteItem;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class MemoryClearFragment extends Fragment {

	private String tag = "NotePadAddFragment";

	private MemoryMainActivity activity;

	public static NotePadAddFragment newInstance(int position,
			NoteItem entry) {
		return new NotePadAddFragment();
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast fails with ClassCastException if the fragment is attached to any other
		// activity.
		this.activity = (MemoryMainActivity) activity;
		Log.d(tag, "onAttach");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(tag, tag + " onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v(tag, tag + " onCreateView");
		View view = inflater.inflate(R.layout.fragment_notepad_add, container,
				false);
        ImageView img_bg = (ImageView) view.findViewById(R.id.img_bg);
        // The background comes from the WallpaperRepository singleton instead of being decoded here.
        img_bg.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		return view;
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}

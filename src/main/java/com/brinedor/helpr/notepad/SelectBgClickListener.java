/*
 * Opens the background picker as a full-size overlay on the activity's content root, wires its
 * callback back to the fragment and attaches an entry animation.
 */
package com.brinedor.helpr.notepad;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brinedor.helpr.R;

class SelectBgClickListener implements View.OnClickListener {
	final NotePadAddFragment fragment;

	SelectBgClickListener(NotePadAddFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// A non-null bgSelectView means a picker is already showing, so repeated taps never stack
		// a second one.
		if (this.fragment.bgSelectView == null && this.fragment.activity != null) {
			ViewGroup contentView = (ViewGroup)this.fragment.activity.findViewById(android.R.id.content);
			this.fragment.bgSelectView = new NotePadBgSelectView(this.fragment.activity, null);
			this.fragment.bgSelectView.setListener(new BgSelectCallback(this));
			// The overlay is added to the activity's content root rather than the fragment's
			// layout and is brought to the front so it covers the whole screen.
			contentView.addView(this.fragment.bgSelectView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			this.fragment.bgSelectView.bringToFront();
			Animation animation = AnimationUtils.loadAnimation(this.fragment.activity, R.anim.push_bottom_in);
			this.fragment.bgSelectView.setAnimation(animation);
		}

	}
}

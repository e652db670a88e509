/*
 * Opens a business's detail panel over the activity's content when a list row is tapped, and
 * records it on the activity so a second panel cannot open.
 */
package com.brinedor.helpr.merchant;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.brinedor.helpr.R;

/**
 * Slides the tapped business's detail panel in over the screen; the footer row has no business
 * and does nothing.
 */
class BusinessItemClickListener implements AdapterView.OnItemClickListener {
	final BusinessMainActivity activity;

	BusinessItemClickListener(BusinessMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BusinessInfo item = (BusinessInfo) activity.adapter.getItem(position);
		// A null item (the footer row) or a panel already showing ends the tap here;
		// ExitAnimationListener clears detailView once the panel has gone.
		if (item == null || activity.detailView != null) {
			return;
		}
		BusinessDetailView detailView = new BusinessDetailView(activity);
		detailView.setData(item);
		detailView.setListener(new BusinessDetailNavigator(this));
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(detailView);
		detailView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fragment_slide_left_enter));
		activity.detailView = detailView;
	}
}

/*
 * Switches the ruler screen between units: each click flips the switch button's selected state,
 * then shows the inch ruler when it is selected and the millimetre ruler otherwise, so exactly one
 * stays visible.
 */
package com.brinedor.helpr.ruler;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {
	final RulerMainActivity activity;

	SwitchClickListener(RulerMainActivity rulerMainActivity) {
		activity = rulerMainActivity;
	}

	@Override
	public void onClick(View v) {
		activity.switchButton.setSelected(!activity.switchButton.isSelected());
		activity.inchRulerView.setVisibility(activity.switchButton
				.isSelected() ? View.VISIBLE : View.INVISIBLE);
		activity.mmRulerView.setVisibility(activity.switchButton.isSelected() ? View.INVISIBLE: View.VISIBLE);
	}
}

/*
 * Starts a keyword search when the keyboard's search action or an Enter key (IME_NULL) fires with
 * non-empty text. It first clears the category and deal type and resets both filter rows to their
 * first entry, so the search runs unfiltered in the current location's city. It then hides the
 * keyboard before searching.
 */
package com.brinedor.helpr.merchant;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.location.LocationManager2;

class BusinessSearchEditorListener implements TextView.OnEditorActionListener {
	final BusinessMainActivity activity;

	BusinessSearchEditorListener(BusinessMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_NULL) {
			String text = this.activity.searchEdit.getText().toString();
			if (text.equals("") == false) {
				this.activity.category = "";
				this.activity.categoryType = 0;
				
				this.activity.selectView.resetSelection();
				DensityUtils.hideKeyboard(activity);
				this.activity.searchBusinesses(LocationManager2.getInstance().getLocation().city,
						text, this.activity.categoryType,
						this.activity.category);
			}
		}
		// Returns false in every case, so the event is never reported as consumed.
		return false;
	}
}

/*
 * Paged-list footer built in code: a 20dp spinner beside a text, centred with 12dp padding,
 * switched between two looks by setStatus.
 */
package com.brinedor.helpr.commonview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;

/**
 * The last cell of a paged list: status 1 offers to load more, status 2 shows that a page is
 * loading.
 */
public class FooterView extends LinearLayout {
	private final ProgressBar progressBar;
	private final TextView textView;
	private int status;

	public FooterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int padding = DensityUtils.dip2px(context, 12);
		setPadding(padding, padding, padding, padding);
		progressBar = new ProgressBar(context);
		int size = DensityUtils.dip2px(context, 20);
		addView(progressBar, new LinearLayout.LayoutParams(size, size));
		textView = new TextView(context);
		textView.setPadding(padding, 0, 0, 0);
		addView(textView);
		// Starts in status 1, with the spinner hidden and the load-more text shown.
		setStatus(1);
	}

	public void setLoadFontColor(int color) {
		textView.setTextColor(color);
	}

	/**
	 * Only 2 counts as loading; any other value, such as 0 or 3, hides the spinner and shows the
	 * load-more text, but the raw value is kept for getStatus.
	 */
	public void setStatus(int status) {
		this.status = status;
		progressBar.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
		textView.setText(status == 2 ? R.string.footer_loading : R.string.footer_more);
	}

	public int getStatus() {
		return status;
	}
}

/*
 * Builds one label of the business class strip in code with fixed styling, so callers only set its
 * text.
 */
package com.brinedor.helpr.merchant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;

/**
 * One label of a selector strip; it is highlighted while selected.
 */
public class BusinessClassItemView extends TextView {

	public BusinessClassItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only the sides get padding, from the 12 dp value; vertical padding stays 0.
		int padding = DensityUtils.dipToPx(context, 12f);
		setPadding(padding, 0, padding, 0);
		setGravity(Gravity.CENTER);
		setTextColor(getResources().getColor(R.color.white));
		setBackgroundResource(R.drawable.bg_business_class_item);
	}

	public void setItemText(int resId) {
		setText(resId);
	}
}

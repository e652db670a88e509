package com.brinedor.helpr.merchant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.brinedor.helpr.Utils.DensityUtils;

/**
 * A blank row below the business list, so its last entry can scroll clear of the screen edge.
 */
public class BusinessClassListFootView extends View {

	public BusinessClassListFootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context, 40f)));
	}
}

/*
 * Builds one cell of a month grid. The constructors inflate the cell layout, look up its child
 * views, set the title font and scale the cell to one seventh of the screen width. Callers then
 * set the texts, colors and sign icon. showDayView and showWeekFlag switch the cell between the
 * day container and the week label. setLunarHalfTxtSize keeps the first subtitle size it sees for
 * use on later calls.
 */
package com.brinedor.helpr.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;

public class CalendarItem extends RelativeLayout {

	private TextView	titleText;
	private TextView	subtitleText;
	private ImageView	signImage;
	private FrameLayout	container;
	private TextView	weekFlagText;

	/**
	 * Subtitle size in pixels, taken on the first setLunarHalfTxtSize call; textSizeSaved stays
	 * true until that capture happens.
	 */
	private float		originalTextSize	= 0;
	private boolean		textSizeSaved		= true;

	public CalendarItem(Context context) {
		super(context);
		initViews();
	}

	public CalendarItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_calendar_item, this, true);

		titleText = (TextView) findViewById(R.id.tvtext);
		subtitleText = (TextView) findViewById(R.id.tvtext1);
		signImage = (ImageView) findViewById(R.id.tvimage);
		container = (FrameLayout) findViewById(R.id.tvcontainer);
		weekFlagText = (TextView) findViewById(R.id.weekflag);

		Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
		titleText.setTypeface(font);

		applyItemSize();

		requestLayout();
	}

	public void setTextColor(int color) {
		titleText.setTextColor(color);
		subtitleText.setTextColor(color);
	}

	public void setText1Color(int color) {
		subtitleText.setTextColor(color);
	}

	public void setItemBackground(int color) {
		container.setBackgroundColor(color);
	}

	public void setIsSign(boolean isHas) {

		if (isHas) {
			signImage.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space in the layout.
			signImage.setVisibility(View.INVISIBLE);
		}

	}

	public void setTV1Text(String str) {
		titleText.setText(str);
	}

	public void setTV2Text(String str) {
		subtitleText.setText(str);
	}

	public void setWeekText(String str) {
		weekFlagText.setText(str);
	}

	public void showWeekFlag() {
		container.setVisibility(View.GONE);
		weekFlagText.setVisibility(View.VISIBLE);
	}

	public void showDayView() {
		container.setVisibility(View.VISIBLE);
		weekFlagText.setVisibility(View.GONE);
	}

	public void setIMGVisiable(int visiable) {
		signImage.setVisibility(visiable);
	}

	/**
	 * Scales the cell from its 55dp design size to a seventh of the screen width plus one pixel.
	 * For example, a 1080-pixel-wide screen gives a target of 155 px, and if dip2px(55) returns
	 * 165 px the scale is about 0.94.
	 */
	private void applyItemSize() {
		int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
		int width = widthPixels / 7 + 1;
		float scale = (float) width / DensityUtils.dip2px(getContext(), 55.0f);
		DensityUtils.scaleView(this, scale, getContext());
	}

	/**
	 * Repeats the scale calculation of applyItemSize, so the scaled 55dp height comes out at about
	 * the cell width, for example near 155 px on a 1080-pixel screen. The int cast truncates the
	 * fraction.
	 */
	public int getItemHeight() {
		int widthPixels = getContext().getResources().getDisplayMetrics().widthPixels;
		int width = widthPixels / 7 + 1;
		float scale = (float) width / DensityUtils.dip2px(getContext(), 55.0f);
		int height = (int) (DensityUtils.dip2px(getContext(), 55.0f) * scale);
		return height;
	}

	public void setLunarHalfTxtSize(boolean isHalf) {

		if (textSizeSaved) {
			originalTextSize = subtitleText.getTextSize();
			textSizeSaved = false;
		}

		if (isHalf) {
			// getTextSize returns pixels while setTextSize takes sp, so px2sp converts between
			// them. Scaling from the saved original means repeated half calls do not shrink the
			// text again each time.
			subtitleText.setTextSize(DensityUtils.px2sp(getContext(), originalTextSize * 2 / 3));
		} else {
			subtitleText.setTextSize(DensityUtils.px2sp(getContext(), originalTextSize));
		}
	}
}

/*
 * Header for a movie's show-time screen that inflates its own layout, keeps public references to
 * its text, poster and star views, and scales the whole tree to the screen width. It is filled
 * piece by piece: setData writes today's date label, loadPoster fetches the image asynchronously
 * and setStar sets the five rating stars. No method here sets the name, score, running-time or
 * language fields.
 */
package com.brinedor.helpr.movie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DateUtils;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.json.JsonUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class MovieShowTimeHeaderView extends LinearLayout {

	public TextView detailNameText;
	public TextView scoreText;

	public TextView timesText;
	public TextView languageText;
	public TextView dateText;
 
	public ImageView star1;
	public ImageView star2;
	public ImageView star3;
	public ImageView star4;
	public ImageView star5;

	public LinearLayout scoreLayout;
	public ImageView posterImage;

	/**
	 * Both constructors end in initViews, so every view field is set before any setter can run.
	 */
	public MovieShowTimeHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
  
		initViews();
	}

	public MovieShowTimeHeaderView(Context context) {
		super(context);
 
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to true, this LinearLayout becomes the parent of the inflated
		// children, so the findViewById calls below search inside it.
		inflater.inflate(R.layout.view_movie_showtime_header, this, true);

		detailNameText = (TextView) this.findViewById(R.id.detail_name);
		scoreText = (TextView) this.findViewById(R.id.txt_score);
		timesText = (TextView) this.findViewById(R.id.txt_times);
		languageText = (TextView) this.findViewById(R.id.txt_langguage);
		dateText = (TextView) this.findViewById(R.id.txt_date);

		posterImage = (ImageView) this.findViewById(R.id.detail_image);

		star1 = (ImageView) this.findViewById(R.id.detail_star_1);
		star2 = (ImageView) this.findViewById(R.id.detail_star_2);
		star3 = (ImageView) this.findViewById(R.id.detail_star_3);
		star4 = (ImageView) this.findViewById(R.id.detail_star_4);
		star5 = (ImageView) this.findViewById(R.id.detail_star_5);

		scoreLayout = (LinearLayout) this.findViewById(R.id.ly_score);

		scaleLayout();
	}

	public void setData(JSONObject json) {
		if (json != null) { 
			// The label always uses the device's current date, not a value from json; json only
			// decides whether it is written.
			SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
			String dateStr = format.format(new Date());
			String weekDayStr = DateUtils.formatWeekDay(new Date());
			dateText.setText(String.format("今日上映 (%s %s)", dateStr, weekDayStr));

			JsonUtils.getString(json, "movieId");
		}
	}

	public void loadPoster(String url) {
		ImageLoader imageLoader = ImageLoader
				.getInstance();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading((Drawable) null).showImageForEmptyUri((Drawable) null)
				.showImageOnFail(null).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader.displayImage(url, posterImage, options, null, null);
	}

	public void setStar(float rating) {
		// With rating 3.5, full is 3: stars 1 to 3 get gr_store_star3, star 4 gets gr_store_star2
		// for the fraction and star 5 keeps gr_store_star1. Ratings from 0 to 5 fit the five
		// slots.
		int full = (int) rating;
		int[] rs = new int[] { R.drawable.gr_store_star1,
				R.drawable.gr_store_star1, R.drawable.gr_store_star1,
				R.drawable.gr_store_star1, R.drawable.gr_store_star1 };
		for (int i = 0; i < full; i++) {
			rs[i] = R.drawable.gr_store_star3;
		}
		if (rating - full > 0) {
			rs[full] = R.drawable.gr_store_star2;
		}

		star1.setBackgroundResource(rs[0]);
		star2.setBackgroundResource(rs[1]);
		star3.setBackgroundResource(rs[2]);
		star4.setBackgroundResource(rs[3]);
		star5.setBackgroundResource(rs[4]);
	}

	private void scaleLayout() {
		// 基于宽度的缩放
		float scaleValue = (float) getResources().getDisplayMetrics().widthPixels
				/ DensityUtils.dipToPx(getContext(), 320f);

		DensityUtils.scaleView(this, scaleValue, getContext());
	}

}

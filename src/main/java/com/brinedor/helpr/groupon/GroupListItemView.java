/*
 * Displays one deal row: title, description, current and list price, purchase count and a remote
 * image. The constructors inflate the row layout into this frame, look up its child views and
 * scale it to the screen width. GroupListAdapter then calls bind for each position.
 */
package com.brinedor.helpr.groupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.Utils.NumberFormatter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GroupListItemView extends FrameLayout {
	private ImageView imageView;
	private TextView priceView;
	private TextView prePriceView;
	private TextView titleView;
	private TextView descriptionView;
	private TextView spendCountView;
	
	public GroupListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews();
	}

	public GroupListItemView(Context context) {
		super(context);
		
		initViews();
	}

	private void initViews() {
		LayoutInflater factory = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaches the inflated layout to this view, so the findViewById calls below search its
		// children.
		factory.inflate(R.layout.view_business_group_item, this, true);
		
		titleView = (TextView) findViewById(R.id.group_title);
		priceView = (TextView) findViewById(R.id.group_price);
		prePriceView = (TextView) findViewById(R.id.group_preprice);
		descriptionView = (TextView) findViewById(R.id.group_description);
		imageView = (ImageView) findViewById(R.id.group_image);
		spendCountView  = (TextView) findViewById(R.id.group_spend_count);


		// Scaling runs once, after the child views exist.
		scaleLayout();
	}

	public void bind(DealInfo item, int position) {
		descriptionView.setText(item.description);
		priceView.setText(NumberFormatter.formatPrice(item.currentPrice));
		prePriceView.setText(NumberFormatter.formatPrice(item.listPrice));
		titleView.setText(item.title);
		// A count of 0 leaves this text view unchanged.
		if(item.purchaseCount!=0){
		spendCountView.setText(String.valueOf(item.purchaseCount)+"人购买");
		}
		// The image loads asynchronously through the shared ImageLoader instance.
		loadImage(item.imageUrl);
	}

	private void loadImage(String url) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// No placeholder is shown while loading, for an empty URL, or on failure. Images are
		// cached in memory and on disk, and decoded as RGB_565, which uses 2 bytes per pixel and
		// no alpha.
		DisplayImageOptions imgOption = new DisplayImageOptions.Builder()
											.showImageOnLoading((Drawable) null)
											.showImageForEmptyUri((Drawable) null)
											.showImageOnFail(null)
											.cacheInMemory(true)
											.cacheOnDisk(true)
											.considerExifParams(true)
											.bitmapConfig(Bitmap.Config.RGB_565)
											.build();
		
		imageLoader.displayImage(url, imageView, imgOption, null, null);
	}

	// Scales the item layout from a 320dp wide design to the screen width.
	private void scaleLayout() {
		// The ratio of screen width to the 320-unit design width: if dipToPx gives 960 on a screen
		// 1080 pixels wide, the scale is 1.125.
		float scale = (float)getResources().getDisplayMetrics().widthPixels / DensityUtils.dipToPx(getContext(), 320.0F);
		DensityUtils.scaleView(this, scale, getContext());
	}

	public static interface BitmapLoadListener {
		public void onBitmapLoaded(Bitmap bitmap, int position);
	}
}

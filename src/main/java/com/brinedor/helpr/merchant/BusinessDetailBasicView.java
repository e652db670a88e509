/*
 * Compound view that inflates the business detail layout into itself and fills it from a
 * BusinessInfo. setData writes the text fields, renders the rating as five star images through
 * setStar and hands the image URL to the shared Universal Image Loader. The whole view is scaled
 * once at construction by the screen width relative to dipToPx of 320.
 */
package com.brinedor.helpr.merchant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BusinessDetailBasicView extends LinearLayout {

	private TextView categoryText,nameText,priceText,commentCountText,tasteText,environmentText,serviceText;;
	private ImageView imageView;
	private ImageView star1,star2,star3,star4,star5;
	
	public BusinessDetailBasicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	public BusinessDetailBasicView(Context context) {
		super(context);
		initViews();
	}
	
	private void initViews(){
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		mInflater.inflate(R.layout.view_business_detail_basic_component, this, true);
		categoryText = (TextView) findViewById(R.id.detail_category);
		nameText =  (TextView) findViewById(R.id.detail_name);
		priceText =  (TextView) findViewById(R.id.detail_arv_price);
		commentCountText = (TextView) findViewById(R.id.detail_comment_count);
		tasteText = (TextView) findViewById(R.id.detail_taste);
		environmentText =  (TextView) findViewById(R.id.detail_enviroment);
		serviceText = (TextView) findViewById(R.id.detail_service);
		imageView = (ImageView) findViewById(R.id.detail_image);
		
		star1 =  (ImageView) findViewById(R.id.detail_star_1);
		star2 =  (ImageView) findViewById(R.id.detail_star_2);
		star3 =  (ImageView) findViewById(R.id.detail_star_3);
		star4 =  (ImageView) findViewById(R.id.detail_star_4);
		star5 =  (ImageView) findViewById(R.id.detail_star_5);

		
		// Runs after inflation, so the scaling applies to a view that already holds its children.
		adjustScale();
	}
	public void setData(BusinessInfo item){
		categoryText.setText(item.category);
		nameText.setText(item.name);
		// Price is the yen sign plus avgPrice; the comment count is followed by the text of a
		// string resource.
		priceText.setText("￥"+item.avgPrice);
		commentCountText.setText(String.valueOf(item.commentCount)+getContext().getResources().getText(R.string.business_detail_talk));
		tasteText.setText(String.valueOf(item.taste));
		environmentText.setText(String.valueOf(item.environment));
		serviceText.setText(String.valueOf(item.service));
		setStar(item.rating);
		
		loadImage(item.imageUrl);
		
	}
	
	private void loadImage(String path){
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Null drawables for loading, an empty URI and failure leave no placeholder. Caching is in
		// memory only, and RGB_565 stores pixels without alpha at two bytes each.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading((Drawable)null).showImageForEmptyUri((Drawable)null).showImageOnFail(null)
				.cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		imageLoader.displayImage(path, imageView, options, new ImageLoadSuccessListener(this), new ImageLoadFailListener(this));
	}
	
	public void setStar(float num){
		// Truncation toward zero: 3.5 gives full 3, so indices 0 to 2 use star3, index 3 uses
		// star2 and index 4 keeps star1.
		int full = (int)num;
		int[] starResources = new int[5];
		for(int i=0;i<5;i++){
			starResources[i] = R.drawable.gr_store_star1;
		}
		for(int i=0;i<full;i++){
			starResources[i] = R.drawable.gr_store_star3;
		}
		// num must lie between 0 and 5; anything above 5 indexes past the five-element array.
		if((num - full) > 0 )
			starResources[full] = R.drawable.gr_store_star2;
		star1.setBackgroundResource(starResources[0]);
		star2.setBackgroundResource(starResources[1]);
		star3.setBackgroundResource(starResources[2]);
		star4.setBackgroundResource(starResources[3]);
		star5.setBackgroundResource(starResources[4]);
	}
	private void adjustScale(){
		// For a 720-pixel-wide screen where dipToPx returns 640, currentScale is 1.125.
		float currentScale = (float) getResources().getDisplayMetrics().widthPixels / DensityUtils.dipToPx(getContext(), 320f);
		
		DensityUtils.scaleView(this, currentScale, getContext());
	}

	
}

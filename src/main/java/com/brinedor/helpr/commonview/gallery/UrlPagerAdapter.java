/*
 * Pager adapter that creates one full-page ImageView per item when the pager asks for it, and
 * fills it asynchronously from the item's URL using the shared image loader and the given display
 * options.
 */
package com.brinedor.helpr.commonview.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Pages of pictures loaded from their URLs through the image loader.
 */
public class UrlPagerAdapter extends PagerAdapter {
	private final Context context;
	private final ArrayList<GalleryItem> items;
	private final DisplayImageOptions options;

	public UrlPagerAdapter(Context context, ArrayList<GalleryItem> items, DisplayImageOptions options) {
		this.context = context;
		// The list is kept by reference, so changing it needs notifyDataSetChanged on this
		// adapter.
		this.items = items;
		this.options = options;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The loader singleton must be initialised before any page is built.
		ImageLoader.getInstance().displayImage(items.get(position).getUrl(), imageView, options);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity comparison
		// is enough.
		return view == object;
	}
}

/*
 * Shows the wallpaper list full screen in a swipeable pager and lets the user download the current
 * image or set it as wallpaper. onCreate reads the list and start position from the intent, maps
 * each item's thumbnail URL into the pager adapter, and restores the last page after recreation.
 * The download and wallpaper actions look up the item at the pager's current position and load its
 * full image URL through the shared ImageLoader. The listener for each action drives the progress
 * overlay through showProgress and hideProgress.
 */
package com.brinedor.helpr.wallpaper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.gallery.GalleryItem;
import com.brinedor.helpr.commonview.gallery.GalleryViewPager;
import com.brinedor.helpr.commonview.gallery.UrlPagerAdapter;
import com.brinedor.helpr.home.FullscreenActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImagePagerActivity extends FullscreenActivity {
	
	private static final String TAG = "ImagePagerActivity";
	
	private static final String STATE_POSITION_KEY = "STATE_POSITION";
	
	private GalleryViewPager pager;
	private DisplayImageOptions displayOptions;
	private FrameLayout cancelButton;
	private FrameLayout wallpaperButton;
	private FrameLayout downloadButton;
    private FrameLayout processLayout;
    
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Kept in the same index order as the pager pages, so pager.getCurrentItem() indexes directly
     * into this list.
     */
    private ArrayList<WallpaperItem> imageList = new ArrayList<WallpaperItem>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_pager);
        
        cancelButton = (FrameLayout)findViewById(R.id.btn_cancel);
        downloadButton = (FrameLayout) findViewById(R.id.btn_download);
        wallpaperButton = (FrameLayout)findViewById(R.id.btn_wallpaper); 
        processLayout = (FrameLayout) findViewById(R.id.ly_process); 

        cancelButton.setOnClickListener(new CloseClickListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        wallpaperButton.setOnClickListener(new SetWallpaperClickListener(this));

		Bundle bundle = getIntent().getExtras();
		assert bundle != null;
		
		imageList = (ArrayList<WallpaperItem>) bundle.getSerializable(WallpaperMainActivity.EXTRA_IMAGES);
		int pagerPosition = bundle.getInt(WallpaperMainActivity.EXTRA_IMAGE_POSITION, 0);
		if (savedInstanceState != null) {
			// A position saved by a previous instance wins over the one in the intent.
			pagerPosition = savedInstanceState.getInt(STATE_POSITION_KEY, pagerPosition);
		}
		
		Log.v(TAG, "ImagePagerActivitylist count:" + imageList.size());
        Log.v(TAG, "ImagePagerActivity pagerPosition :" + pagerPosition);
		

		ArrayList<GalleryItem> resources = new ArrayList<GalleryItem>();
		
		for (int i = 0; i < imageList.size(); i++) {
			GalleryItem item = new GalleryItem();
			WallpaperItem wallpaperItem = imageList.get(i);
			// Null entries are skipped, so pager positions match imageList indices only while
			// nulls sit at the end, like the trailing placeholder that WallpaperMainActivity
			// appends.
			if(wallpaperItem!=null){
				item.setUrl(wallpaperItem.getThumbUrl());
				resources.add(item);
			}
		}

        // RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory; images are cached
        // both in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading((Drawable) null)
		.showImageForEmptyUri((Drawable) null)
		.resetViewBeforeLoading(true)
		.showImageOnFail((Drawable) null)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
        
		pager = (GalleryViewPager) findViewById(R.id.pager);
		pager.setAdapter(new UrlPagerAdapter(this, resources, displayOptions));
		pager.setCurrentItem(pagerPosition);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void downloadCurrentImage(){
		FlurryAgent.logEvent("WallpperBrower_下载壁纸");
		int pos = pager.getCurrentItem();
		// Out-of-range positions and null items start no load.
		if(pos>=0 && pos<imageList.size()){
			WallpaperItem item = imageList.get(pos);
			if(item!=null){
				String url = imageList.get(pos).getImageUrl();
				// The pager shows thumbnails, but the full-size image URL is loaded here, and
				// DownloadImageListener receives the bitmap.
				imageLoader.loadImage(url,new DownloadImageListener(this) );
			}
		}
	}
	
	final void setCurrentAsWallpaper(){
		FlurryAgent.logEvent("WallpperBrower_设置壁纸");

		int pos = pager.getCurrentItem();
		if(pos>=0 && pos<imageList.size()){
			WallpaperItem item = imageList.get(pos);
			if(item!=null){
				String url = imageList.get(pos).getImageUrl();
				// Uses the same lookup as downloadCurrentImage, but SetWallpaperImageListener
				// receives the full-size bitmap.
				imageLoader.loadImage(url,new SetWallpaperImageListener(this));
			}
		}
	}
	
	 protected void hideProgress() {
	        processLayout.setVisibility(View.INVISIBLE);
	    }
	  
	    /**
	     * Only makes the overlay visible; msg is not displayed by this method.
	     */
	    protected void showProgress(String msg) {  
	    	processLayout.setVisibility(View.VISIBLE);
	    }
	    
	    @Override
	    public void onSaveInstanceState(Bundle outState) {
	    	super.onSaveInstanceState(outState);
	    	// onCreate reads this back, so the same page reopens after the activity is recreated.
	    	outState.putInt(STATE_POSITION_KEY, pager.getCurrentItem());
	    }

}

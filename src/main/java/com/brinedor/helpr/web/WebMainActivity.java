/*
 * Full-screen activity that shows one web page in a WebContainerView with close, back, forward and
 * share buttons. start packs the URL, title and icon into an Intent; onCreate reads them back,
 * loads the URL and wires each button to a small listener class that works on the fields here.
 * WebMainListener enables back and forward as the page history changes, and the back state also
 * decides whether the system back key navigates the page or leaves the screen. Sharing goes
 * through a BottomAlertDialog whose row index picks the share mode.
 */
package com.brinedor.helpr.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.commonview.WebContainerView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.share.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A fullscreen activity to show html web page
 */
public class WebMainActivity extends FullscreenActivity  {
	/**
	 * These Intent extra keys are shared by start and onCreate; start never sets EXTRA_SHARE_FLAG,
	 * so shareSource is non-null only if a caller puts that extra in itself.
	 */
	public static String EXTRA_URL = "web_url";
	public static String EXTRA_TITLE = "web_title";
	public static String EXTRA_TITLE_ICON = "web_title_icon";
	public static String EXTRA_SHARE_FLAG = "share_flag";

	private String TAG = WebMainActivity.class.getSimpleName();
	
    protected WebContainerView webContainer;	
    protected Button closeButton;
    protected Button backButton;
    protected Button forwardButton;
    protected Button shareButton;
    
    /**
     * Built lazily by showShareMenu and set back to null by ShareMenuItemListener after each
     * choice or cancel, so the next share tap builds a new menu.
     */
    protected BottomAlertDialog shareMenu;
    
    protected String url = "";
    protected String title = "";
    protected Bitmap titleIcon = null;
    protected String shareSource = "";
	
    /**
     * title must be non-null, because title.equals is called on it. The transition is applied
     * right after startActivity: "WaiMai" slides in, which CloseClickListener reverses on close,
     * and other titles scale in from the centre.
     */
    public static void start(Activity activity, String weburl, String title, Bitmap icon) {
    	Intent intent = new Intent(activity, WebMainActivity.class);
    	intent.putExtra(WebMainActivity.EXTRA_URL, weburl);
    	intent.putExtra(WebMainActivity.EXTRA_TITLE, title);
    	intent.putExtra(WebMainActivity.EXTRA_TITLE_ICON, icon);
    	activity.startActivity(intent);

    	if (title.equals("WaiMai")) {
        	activity.overridePendingTransition(R.anim.push_left_in, R.anim.hold);
    	} else {
        	activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    	}
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_new);
		
		webContainer = (WebContainerView) findViewById(R.id.novel_content);
		backButton = (Button) findViewById(R.id.prevButton);
		forwardButton = (Button) findViewById(R.id.nextButton);
		closeButton = (Button) findViewById(R.id.closeButton);
		shareButton = (Button) findViewById(R.id.shareButton);
		
		// Both buttons start disabled until WebMainListener reports history to move through; this
		// also makes the first back-key press leave the screen.
		backButton.setEnabled(false);
		forwardButton.setEnabled(false);
		
		webContainer.setListener(new WebMainListener(this));
		
		
		
		Intent intent = getIntent();
		url = intent.getStringExtra(EXTRA_URL);
		title = intent.getStringExtra(EXTRA_TITLE);
		// The Bitmap travels through the Intent as a Parcelable and is null when the caller passed
		// none.
		titleIcon = intent.getParcelableExtra(EXTRA_TITLE_ICON);

		
		shareSource = intent.getStringExtra(EXTRA_SHARE_FLAG);
		
		// Without a URL extra the container is left empty, but the buttons are still wired.
		if (url != null) {
			webContainer.setUrl(url);
		}
		
		closeButton.setOnClickListener(new CloseClickListener(this));
		
		forwardButton.setOnClickListener(new NextClickListener(this));
		
		backButton.setOnClickListener(new PrevClickListener(this));
		
		shareButton.setOnClickListener(new ShareClickListener(this));
		
		
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		webContainer.destroyWebView();
	}

	@Override
	public void onBackPressed() {
		// The back key first walks the page history, and only when there is none does the activity
		// close normally.
		if (backButton.isEnabled()) {
			webContainer.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * pos 1 and 2 are the menu rows below the header, and they differ only in the final boolean
	 * passed to ShareHelper.shareWebPage. Every call still logs the click-count event with shareBy
	 * set to "TimeLIne:<pos>", for example "TimeLIne:2".
	 */
	final void shareWebLink(int pos) {
		
		if (pos == 1) {
			
			if ("dailyRead".equals(shareSource)) {
				FlurryAgent.logEvent("DailyRead_shareWebLink");
			}
			
			ShareHelper.shareWebPage(WebMainActivity.this, url, title, "", titleIcon, true);
			
		} else if (pos == 2) {
			if ("dailyRead".equals(shareSource)) {
				FlurryAgent.logEvent("DailyRead_shareWebLink");
			}
			
			ShareHelper.shareWebPage(WebMainActivity.this, url, title, "", titleIcon, false);
			
		}
		
		
		// 统计分享的点击率
		Map<String, String> shareWebLinkParam = new HashMap<String, String>();
		shareWebLinkParam.put("shareBy", "TimeLIne:"+pos);
		FlurryAgent.logEvent("shareWebLinkToWechat", shareWebLinkParam);
		
	}
	
	/**
	 * Builds the three-row data only when no menu exists. Row 0 is a grey, size-14 header with the
	 * share label and its own background; rows 1 and 2 hold the two share-target labels. The
	 * dialog is created and given its listener here; this method makes no show call.
	 */
	final void showShareMenu() {
		if (shareMenu == null) {
			ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String,Object>>();
			HashMap<String, Object> item1 = new HashMap<String, Object>();
			item1.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.share));
			item1.put(BottomAlertDialog.KEY_TEXT_COLOR, Color.GRAY);
			item1.put(BottomAlertDialog.KEY_TEXT_SIZE, 14);
			item1.put(BottomAlertDialog.KEY_PRESS_STATE, R.drawable.color_white_radius_3dp);
			
			data.add(item1);
			
			HashMap<String, Object> item2 = new HashMap<String, Object>();
			item2.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.wechat_moment));
			data.add(item2);
			
			HashMap<String, Object> item3 = new HashMap<String, Object>();
			item3.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.wechat_firend));
			data.add(item3);
			
			shareMenu = new BottomAlertDialog(WebMainActivity.this, data);
			shareMenu.setListener(new ShareMenuItemListener(this));
		}
	}
	



}

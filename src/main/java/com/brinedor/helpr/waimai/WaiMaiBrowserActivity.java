/*
 * Shows one web page full screen in a WebView, taking the page URL and title from the starting
 * intent's extras. Load progress and location prompts go to BrowserChromeClient. The inner
 * WebViewClient hands audio links to an external player, shows a loading title while the first
 * page starts, and then sets the real title and hides the progress bar once the start URL
 * finishes. Back steps through the page history before the screen closes.
 */
package com.brinedor.helpr.waimai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.CustomStyleDialog;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.webbrowser.CancelClickListener;
import com.brinedor.helpr.webbrowser.DialogDismissListener;
import com.brinedor.helpr.webbrowser.WebViewTouchListener;

public class WaiMaiBrowserActivity extends FullscreenActivity
		implements GeolocationPermissions.Callback {
	/**
	 * Intent extra keys; callers such as WaiMaiMainActivity.openBrowser put the URL and title
	 * under them, and BrowserChromeClient reads the URL back to decide location prompts.
	 */
	public final static String EXTRA_URL = "REQUEST_WEB_URL";
	public final static String EXTRA_TITLE = "REQUEST_WEB_TITLE";

	private WebView webView;
	private String url = "";
	private String title = "";
	private Button cancelButton;
	private TextView titleView;
	private ProgressBar progressBar;
	/**
	 * Stays true until the first page starts while a network is present, so the loading title is
	 * shown only once.
	 */
	private boolean firstPage = true;

	/**
	 * Created together with the activity so that the client holds this instance for progress and
	 * start-URL lookups.
	 */
	WebChromeClient chromeClient = new BrowserChromeClient(this);

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waimai_browser);

		progressBar = (ProgressBar) findViewById(R.id.downloadProgressbar);
		Intent intent = getIntent();
		// Missing extras leave url and title as empty strings; an empty url means nothing is
		// loaded.
		if (intent != null) {
			if (intent.getStringExtra(EXTRA_URL) != null) {
				url = intent.getStringExtra(EXTRA_URL);
			}
			if (intent.getStringExtra(EXTRA_TITLE) != null) {
				title = intent.getStringExtra(EXTRA_TITLE);
			}
		}

		webView = (WebView) findViewById(R.id.novel_content);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		titleView = (TextView) findViewById(R.id.game_title);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);

		// The geolocation database is kept in the app's private "database" directory.
		String databastpath = WaiMaiBrowserActivity.this
				.getDir("database", Activity.MODE_PRIVATE).getPath();
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setGeolocationDatabasePath(databastpath);

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setWebViewClient(new BrowserWebViewClient());
		webView.setWebChromeClient(chromeClient);
		webView.setOnTouchListener(new WebViewTouchListener(this));
		// Any exception while loading or focusing shows a toast and closes the screen.
		try {
			if (url != null && url.length() > 0) {
				webView.loadUrl(url);
			}
			webView.requestFocus();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this,
					getResources().getString(R.string.novel_activity_no_open), Toast.LENGTH_SHORT)
					.show();
			this.finish();
		}

	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy() releases the WebView.
		webView.removeAllViews();
		webView.destroy();
	}

	@Override
	public void onBackPressed() {
		// Pages in the WebView's history are revisited first; only with no history does back close
		// the screen with the slide-out animation.
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.push_right_out);
	}

	class BrowserWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Audio links are handed to an external player
			if (((url.endsWith(".mp3")) || (url.endsWith(".aac")))) {
				Intent mediaIntent = new Intent("android.intent.action.VIEW");
				mediaIntent
						.setDataAndType(Uri.parse(url), "audio/mpeg");
				try {
					WaiMaiBrowserActivity.this.startActivity(mediaIntent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				// The link counts as handled even when no player could be started, so the WebView
				// never loads an audio file itself.
				return true;
			} else {
				return false;
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Only the start URL, matched ignoring case, sets the title and hides the progress
			// bar; a page that ends on another URL leaves both unchanged.
			if (url.equalsIgnoreCase(WaiMaiBrowserActivity.this.url)) {
				titleView.setText(title);
				progressBar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// When offline, isNetworkAvailable shows a dialog each time a page starts, and
			// firstPage stays true.
			if (isNetworkAvailable()) {
				try {
					if (firstPage
							&& url.equalsIgnoreCase(WaiMaiBrowserActivity.this.url)) {
						titleView.setText(getResources().getString(
								R.string.webview_is_opening));
					}
				} catch (Exception e) {
				}
				firstPage = false;
			}

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}
	}

	@Override
	public void invoke(String origin, boolean allow, boolean remember) {

	}

	/**
	 * Returns false and shows a dismissable dialog when there is no active network or it is not
	 * connected or not available; otherwise returns true.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		if (net == null || !net.isConnected() || !net.isAvailable()) {
			CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(
					this);
			builder.setMessage(getString(R.string.noconnection));

			builder.setPositiveButton(R.string.ok, new DialogDismissListener(this));

			builder.create().show();
			return false;
		}
		return true;

	}
}

/*
 * Shows a web page in a full-screen WebView with JavaScript, DOM storage, databases and
 * geolocation enabled, framed by cancel, close and group buttons and a progress bar. onCreate
 * wires views and listeners, then loads a fixed address. GroupMainWebViewClient and
 * GroupMainChromeClient report loading, which swaps the progress bar and the group button through
 * showLoading and hideLoading. Each finished page receives the current location through a
 * javascript: URL. Back steps through the page history before leaving.
 */
package com.brinedor.helpr.group;

import com.brinedor.helpr.webbrowser.WebViewTouchListener;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.CustomStyleDialog;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.location.LocationManager2;
import com.brinedor.helpr.webbrowser.PageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class GroupMainActivity extends FullscreenActivity implements GeolocationPermissions.Callback{
	private Button cancelButton;
	Button closeButton;
	private TextView titleView;
	private TextView groupButton;
	WebView webView;
	private ProgressBar progressBar;
	private ArrayAdapter<PageInfo> adapter;
	private static final Pattern URL_PATTERN = Pattern.compile("^(https?|ftp|file)://(.*?)");
	/**
	 * Static, so every instance of this activity shares the last position; both start at 0.0 and
	 * are overwritten on each finished page.
	 */
	private static double latitude = 0.0;
	private static double longitude = 0.0;
	/**
	 * Built during field initialisation, before onCreate, and keeps this activity so it can call
	 * hideLoading at 100 percent progress.
	 */
	WebChromeClient chromeClient = new GroupMainChromeClient(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_main);
		webView = (WebView)findViewById(R.id.novel_content);
        cancelButton = (Button)findViewById(R.id.cancelButton);
        titleView = (TextView)findViewById(R.id.game_title);
        cancelButton.setOnClickListener(new MainCancelClickListener(this));
        closeButton = (Button)findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new MainCloseClickListener(this));
        closeButton.setVisibility(View.INVISIBLE);
        groupButton = (TextView)findViewById(R.id.groupButton);
        groupButton.setOnClickListener(new MainGroupClickListener(this));
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // The bar is shown before the first load starts; hideLoading, reached on page finish or
        // full progress, swaps it back for the group button.
        showLoading();
        
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        String databasePath = getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        
        webView.setWebViewClient(new GroupMainWebViewClient());
        webView.setWebChromeClient(chromeClient);
        webView.setOnTouchListener(new WebViewTouchListener(this));
		// If loading throws, the user sees a toast and the activity closes instead of showing an
		// empty page.
		try {
			webView.loadUrl("http://lite.m.dianping.com/wqqTqTXPyz?hasheader=0&uid=YOUR_PARTNER_ID");
			webView.requestFocus();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(GroupMainActivity.this,
					getResources().getString(R.string.novel_activity_no_open),
					Toast.LENGTH_SHORT).show();
            finish();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy; the WebView must not be touched after this call.
		webView.removeAllViews();
		webView.destroy();
	}
	/**
	 * Back walks the WebView history first and only leaves once nothing is left; after the first
	 * step back the close button becomes visible and stays so.
	 */
	public void onBackPressed() {
		if(webView.canGoBack())
		{
			webView.goBack();
			closeButton.setVisibility(View.VISIBLE);
		}else{	super.onBackPressed();	}
	}
	/**
	 * Returns true only when an active network is both connected and available; otherwise it shows
	 * a dialog and returns false, so every call made offline opens another dialog.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	    boolean isConnected = true;
	    if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
	       
	    }else{
	        isConnected = false;
	        CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(this);
			builder.setMessage(getString(R.string.noconnection));
			builder.setPositiveButton(R.string.ok,new MainNoConnectionListener(this));
	        builder.create().show();
	    }
	    return isConnected;
	}
	
	@Override
	public void invoke(String origin, boolean allow, boolean remember) {
	}
	
	class GroupMainWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links ending in ".mp3" or ".aac" go to an external audio/mpeg player and true keeps
			// the WebView from loading them, even with no player installed; "a.mp3?x=1" does not
			// match and loads in the page.
			if(url.endsWith(".mp3") || url.endsWith(".aac")){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), "audio/mpeg");
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				return true;
			}
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			boolean connected = isNetworkAvailable();
			// Offline, the loading bar is left as it is and the user only sees the dialog.
			if(connected){
				showLoading();
			}
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			// The chrome client also calls this at 100 percent, so either path ends with the bar
			// hidden.
			hideLoading();
			// Centre the page's map on the current location
			latitude = LocationManager2.getInstance().getLocation().latitude;
  	      longitude = LocationManager2.getInstance().getLocation().longitude;
  	      // Builds a call such as "javascript:centerAt(31.2,121.5)" from the doubles; it only has
  	      // an effect if the page defines a global centerAt function.
  	      String loadUrlCoords = "javascript:centerAt("
  	      + latitude + "," + longitude + ")";
  	      webView.loadUrl(loadUrlCoords);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}
	}
	//Loading
	private void showLoading()
	{
		progressBar.setVisibility(View.VISIBLE);
		groupButton.setVisibility(View.INVISIBLE);		
	}
	final void hideLoading()
	{
		progressBar.setVisibility(View.INVISIBLE);
		groupButton.setVisibility(View.VISIBLE);
	}
	//Download
	private class FileDownloadTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object... params) {
			return download((String[]) params);
		}

		@Override
		protected void onPostExecute(Object obj) {
			String result = (String) obj;
			showResult(result);
		}

		protected String download(String... params) {
			String loadUrl = params[0];
			InputStream is = null;
			FileOutputStream fos = null;
			String result;
			// Without mounted external storage nothing is fetched and the no-SD message is
			// returned.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				HttpClient httpClient = new DefaultHttpClient();
				HttpGet get = new HttpGet(loadUrl);
				try {
					HttpResponse response = httpClient.execute(get);
					// Buffering the whole body in memory lets the copy loop below rely on
					// available() for the bytes still unread.
					HttpEntity entity = new BufferedHttpEntity((response.getEntity()));
					is = entity.getContent();
					String filename = loadUrl.substring(loadUrl.lastIndexOf("/"));
					File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/koudaigongju");
					File file = new File(path, filename);
					path.mkdirs();
					fos = new FileOutputStream(file);

					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] bytes = new byte[1024];

					int n = -1;
					while ((is.available() > 0) && (n = is.read(bytes)) != -1) {
						bos.write(bytes, 0, n);
					}
					byte[] data = bos.toByteArray();
					fos.write(data);
					fos.flush();
					result = getString(R.string.result) + file.getAbsolutePath();
				} catch (Exception e) {
					// Any failure becomes the text shown to the user, made of the exception's
					// simple class name and message.
					result = e.getClass().getSimpleName() + " " + e.getMessage();
				} finally {
					// Both streams are closed whatever happened; a failing close replaces the
					// result, even a success message.
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							result = e.getClass().getSimpleName() + " " + e.getMessage();
						}
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							result = e.getClass().getSimpleName() + " " + e.getMessage();
						}
					}
				}
			} else
				result = getString(R.string.nosd);
			return result;
		}

		protected void showResult(String result) {
			// A finishing or recreating activity cannot host a new dialog, so the result is
			// dropped.
			if (isFinishing() || isChangingConfigurations()) {
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(GroupMainActivity.this);
			builder.setMessage(result)
					.setPositiveButton(R.string.ok, null)
					.setTitle(getString(R.string.download));

			builder.show();
		}
	}
}

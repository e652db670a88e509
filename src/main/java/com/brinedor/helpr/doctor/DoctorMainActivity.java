/*
 * Shows a mobile doctor site full screen in a WebView and wires up its behaviour.
 * DoctorChromeClient drives the progress bar through setProgress and hideProgress.
 * PageWebViewClient shows the bar on each page start if a network check passes, sends audio links
 * to an external player, and pushes the current location into the page's script after each load. A
 * download first shows a confirmation dialog; its OK button runs DownloadTask on a background
 * thread, which saves the file to a folder on external storage and reports the outcome in a
 * dialog.
 */
package com.brinedor.helpr.doctor;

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
import android.webkit.DownloadListener;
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
import com.brinedor.helpr.webbrowser.CancelClickListener;
import com.brinedor.helpr.webbrowser.DialogDismissListener;
import com.brinedor.helpr.webbrowser.PageInfo;
import com.brinedor.helpr.webbrowser.WebViewTouchListener;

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

public class DoctorMainActivity extends FullscreenActivity implements GeolocationPermissions.Callback {

	private WebView webView;
	/**
	 * Built at field initialisation with this activity, so the client can call back into
	 * setProgress and hideProgress.
	 */
	WebChromeClient chromeClient = new DoctorChromeClient(this);
	private ProgressBar progressBar;
	private Button cancelButton;
	private TextView titleView;
	private static final Pattern URL_PATTERN = Pattern.compile("^(https?|ftp|file)://(.*?)");
	private ArrayAdapter<PageInfo> adapter;
	/**
	 * Static, so the last injected coordinates are shared by every instance of the activity;
	 * onPageFinished overwrites both values on each load.
	 */
	private static double latitude=0;
	private static double longitude=0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_main);

		webView = (WebView) this.findViewById(R.id.novel_content);
		cancelButton = (Button) this.findViewById(R.id.cancelButton);
		titleView = (TextView) this.findViewById(R.id.game_title);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		progressBar = (ProgressBar)this.findViewById(R.id.progressbar);
		// The bar is visible before the first load, and the chrome client hides it once progress
		// reaches half.
		showProgress();


		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Location permission decisions that the chrome client asks to remember are stored in this
		// app-private directory.
		String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setGeolocationDatabasePath(dir);	
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebViewClient(new PageWebViewClient());
		webView.setWebChromeClient(chromeClient);
		webView.setOnTouchListener(new WebViewTouchListener(this));
		webView.setDownloadListener(new DownloadHandler());
		// If starting the load throws, a message is shown and the screen closes instead of staying
		// empty.
		try {
			webView.loadUrl("http://m.haodf.com/touch?from=koudaigongju");
			webView.requestFocus();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, getResources().getString(R.string.novel_activity_no_open), Toast.LENGTH_SHORT).show();
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    webView.removeAllViews();
	    webView.destroy();
	}

	@Override
	public void onBackPressed() {

		// Back steps through the page history first and leaves the activity only when there is no
		// page to return to.
		if (this.webView.canGoBack()) {
			webView.goBack();
		}else {
			super.onBackPressed();
		}

	}




	  /**
     * 检查网络
     */
    private boolean checkNetwork() {
        // Returns true only when an active network exists, is connected and is available.
        // Otherwise it shows a no-connection dialog and returns false. Because it runs on every
        // page start, an offline user sees one dialog per navigation.
        boolean flag = false;
        ConnectivityManager cwjManager = (ConnectivityManager) this.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cwjManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.isAvailable()) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        if(!flag){
        	CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(this);
        	builder.setMessage(getString(R.string.noconnection));
        	builder.setPositiveButton(R.string.ok, new DialogDismissListener(this));
        	CustomStyleDialog dialog = builder.create();
        	dialog.show();
        }
        return flag;
    }


	@Override
	public void invoke(String origin, boolean allow, boolean remember) {

	}

	class PageWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = false;
			// A link ending in .mp3 or .aac goes to an external app as audio/mpeg. Returning true
			// keeps the WebView from loading it, even when no app handles the intent. Every other
			// URL returns false and loads in the WebView.
			if(url.endsWith(".mp3")||url.endsWith(".aac")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), "audio/mpeg");
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				return true;
			}
			return result;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The bar is shown again only when the network check passes; otherwise it keeps its
			// current state.
			if(checkNetwork()) {
				showProgress();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			hideProgress();
			// The position comes from LocationManager2 and is passed to the page's centerAt
			// function. With both values at 0.0 the call is javascript:centerAt(0.0,0.0).
			latitude=LocationManager2.getInstance().getLocation().latitude;
			longitude=LocationManager2.getInstance().getLocation().longitude;
			String url2="javascript:centerAt("+latitude+","+longitude+")";
			webView.loadUrl(url2);
		}

	}





	class DownloadHandler implements DownloadListener {

		// Lets the dialog listeners reach the owning activity.
		DoctorMainActivity getActivity() {
			return DoctorMainActivity.this;
		}

		@Override
		public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

			
			// The prompt is not cancelable, so the user must choose either OK, which starts a
			// DownloadTask for this URL, or Cancel.
			AlertDialog.Builder builder = new AlertDialog.Builder(DoctorMainActivity.this);
			builder.setTitle(getString(R.string.download));
			builder.setMessage(getString(R.string.question));
			builder.setCancelable(false).
			setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
			.setNegativeButton(R.string.cancel, new DownloadCancelListener(this));

			AlertDialog alert = builder.create();
			alert.show();

		}

	}




	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Package-visible so DoctorChromeClient can call it; INVISIBLE keeps the bar's layout space.
	 */
	final void hideProgress() {
		progressBar.setVisibility(View.INVISIBLE);
	}


	/**
	 * doInBackground runs the download off the UI thread, and onPostExecute shows the message on
	 * the UI thread. The message is either the success text with the saved path or an exception's
	 * name and message.
	 */
	class DownloadTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return downloadFile(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		protected String downloadFile(String... urls) {
			InputStream in = null;
			FileOutputStream out = null;
			String result = null;
			String url = urls[0];
			// If external storage is not mounted, nothing is fetched and the R.string.nosd message
			// is returned.
			String state = Environment.getExternalStorageState();
			if(Environment.MEDIA_MOUNTED.equals(state)) {
				try {
					HttpClient httpClient = new DefaultHttpClient();
					HttpGet httpGet = new HttpGet(url);
					HttpResponse response = httpClient.execute(httpGet);
					HttpEntity entity = response.getEntity();
					BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(entity);
					in = bufferedHttpEntity.getContent();
					String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/koudaigongju";
					File dir = new File(dirPath);
					// The name is everything from the last slash, including the slash. File joins
					// it under dir, so a URL ending in /a/report.pdf saves as dir/report.pdf.
					File file = new File(dir, url.substring(url.lastIndexOf("/")));
					// The file must sit directly in dir. A URL ending in a slash or in /..
					// resolves outside dir and is rejected with an IOException before any folder
					// is created.
					if(!dir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile())) {
						throw new IOException(file.getName());
					}
					dir.mkdirs();
					out = new FileOutputStream(file);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					byte buffer[] = new byte[1024];
					int len;
					// Reads until available() reports nothing left. The whole body is collected in
					// memory and written to the file in one call.
					while(in.available() > 0) {
						len = in.read(buffer);
						if(len == -1)
							break;
						stream.write(buffer, 0, len);
					}
					out.write(stream.toByteArray());
					out.flush();
					result = getString(R.string.result) + file.getAbsolutePath();
				} catch(Exception e) {
					// Any failure becomes the result text, as the exception's simple name followed
					// by its message.
					result = e.getClass().getSimpleName() + " " + e.getMessage();	
				} finally {
					// A close failure overwrites the result, so a completed download can still
					// report an error.
					if(in != null)
						try {
							in.close();
						} catch (IOException e) {
							result = e.getClass().getSimpleName() + " " + e.getMessage();
						}
						// This check is a separate statement, not part of the in branch, so out is
						// closed even when in is null.
						if(out != null)
							try {
								out.close();
							} catch (IOException e) {
								result = e.getClass().getSimpleName() + " " + e.getMessage();
							}
				}
			} else 
				result = getString(R.string.nosd);
			return result;
		}

		protected void showResult(String result) {
			// The result is dropped when the activity is finishing or being recreated for a
			// configuration change.
			if(isFinishing() || isChangingConfigurations()) {
				return;
			}
			AlertDialog.Builder dialog = new AlertDialog.Builder(DoctorMainActivity.this);
			dialog.setMessage(result).setPositiveButton(R.string.ok, null).setTitle(getString(R.string.download));
			dialog.show();
		}

	}
}

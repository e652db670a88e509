/*
 * Hosts a WebView browser screen: launch passes a URL in the "url_str" extra, and onCreate loads
 * it and wires the toolbar buttons to listener classes that call back into goBack, goForward,
 * reload or finish. PageWebViewClient and ChromeEventHandler report page events back here to
 * update the title, the progress bar and the back/forward button states. Downloads, whether
 * started by the WebView or by a link with a listed file suffix, go through showSaveDialog, whose
 * saveDialog field allows one prompt at a time and is cleared by the dialog's listeners.
 * Confirming a prompt hands the URL to downloadFile and the system DownloadManager. Navigation
 * actions check connectivity first and show a dialog when offline.
 */
package com.brinedor.helpr.webbrowser;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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

import java.net.URLDecoder;
import java.util.regex.Pattern;

public class WebViewDemoActivity extends FullscreenActivity implements GeolocationPermissions.Callback {
	private final static Pattern urlPattern = Pattern.compile("^(https?|ftp|file)://(.*?)");
	
	/**
	 * Entry point for other screens: the URL travels in the "url_str" extra that onCreate reads,
	 * and without it no page is loaded.
	 */
	public static void launch(Activity a, String url) {
		Intent i = new Intent(a, WebViewDemoActivity.class);
        i.putExtra("url_str", url);
		a.startActivity(i);
	}
	WebChromeClient chromeClient = new ChromeEventHandler(this);
	private WebView webView;
	
	private ArrayAdapter<PageInfo> pageAdapter;
	private TextView titleView;
	ProgressBar progressBar;
	
	/**
	 * 返回按钮
	 */
	private Button backButton;
	
	/**
	 * 前进按钮
	 */
	private Button forwardButton;
	
	/**
	 * 刷新按钮
	 */
	private Button refreshButton;
	
	/**
	 * 取消按钮
	 */
	private Button cancelButton;
	/**
	 * Static, so the last location read in onPageFinished is shared by every instance of this
	 * activity.
	 */
	private static double latitude = 0.0;  
	private static double longitude = 0.0; 
	private View.OnClickListener cancelListener = new CancelClickListener(this);;

	private View.OnClickListener backListener = new BackClickListener(this);

	private View.OnClickListener forwardListener = new ForwardClickListener(this);

	private View.OnClickListener refreshListener = new RefreshClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_web_browser);
        this.webView = (WebView)this.findViewById(R.id.webkit);
    	titleView = (TextView) this.findViewById(R.id.title);
    	progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
    	
        // 刷新按钮
    	refreshButton = (Button) this.findViewById(R.id.refreshButton);
    	refreshButton.setOnClickListener(refreshListener);
    	
    	// 取消按钮
    	cancelButton = (Button) this.findViewById(R.id.cancelButton);
    	cancelButton.setOnClickListener(cancelListener);
    	
    	// 返回按钮
    	backButton = (Button) this.findViewById(R.id.backButton);
    	backButton.setOnClickListener(backListener);
    	
    	// 前进按钮
    	forwardButton = (Button) this.findViewById(R.id.forwardButton);
    	forwardButton.setOnClickListener(forwardListener);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // App-private directory, created if absent, that the WebView uses to store geolocation
        // permission data.
        String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationEnabled(true);//启用地理定位
        webView.getSettings().setGeolocationDatabasePath(dir);//设置定位的数据库路径
        webView.getSettings().setDomStorageEnabled(true);//启用DOM存储
        
        // 禁止缩放控件
        webView.getSettings().setBuiltInZoomControls(false); 
        // 设置插件的状态  
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);  
        // 设置下载监听  
        webView.setDownloadListener(new DownloadStartListener());
        
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(chromeClient);
        webView.setOnTouchListener(new WebViewTouchListener(this));

		// Any failure while reading the extra or starting the load closes the activity.
		try {
			String url = getIntent().getStringExtra("url_str");
			if (url != null) {
				try {
					// A missing string resource only leaves the title unchanged; loading still
					// goes ahead.
					setTitleText(getResources().getText(R.string.webview_is_opening).toString());
				} catch (Exception e) {
				}
				webView.loadUrl(url);
			}

			webView.requestFocus();
		} catch (Exception e) {
			e.printStackTrace();
			this.finish();
		}
        
        // Registered after the try block, so it is registered even when onCreate calls finish;
        // onDestroy unregisters it and relies on this field being set.
        receiver = new DownloadCompleteReceiver();
        registerReceiver(receiver,  new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
    
    private DownloadCompleteReceiver receiver;
    
    class DownloadCompleteReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getAction();
		}
    }
    
	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate; unregisterReceiver throws for a receiver that
		// is not registered.
		unregisterReceiver(receiver);
		webView.removeAllViews();
		webView.destroy();
		super.onDestroy();
	}

	@Override
    public void onBackPressed() {
    	// System back walks the page history without the connectivity check that the toolbar back
    	// button uses, and closes the screen only when no history remains.
    	if (webView.canGoBack())
    		webView.goBack();
    	else
    		finish();
    }
    
    public void goBack() {
    	// When offline, the check shows the no-connection dialog and the navigation is skipped;
    	// the same guard precedes goForward and reload.
    	if (!isNetworkAvailable())
    		return;
    	
    	webView.goBack();
    }
    
    public void goForward() {
    	if (!isNetworkAvailable())
    		return;
    	
    	webView.goForward();
    }
    
    public void reload() {
    	if (!isNetworkAvailable())
    		return;
    	
    	webView.reload();
    }

    /**
     * Enables each arrow only when the WebView has history in that direction; it runs at page
     * start and page finish, so the button states follow navigation.
     */
    private void updateNavButtons() {
    	Button backButton = (Button) this.findViewById(R.id.backButton);
    	if (this.webView.canGoBack())
    		backButton.setEnabled(true);
    	else
    		backButton.setEnabled(false);

    	Button forwardButton = (Button) this.findViewById(R.id.forwardButton);
    	if (this.webView.canGoForward())
    		forwardButton.setEnabled(true);
    	else
    		forwardButton.setEnabled(false);
    }
    
    CustomStyleDialog.Builder saveDialog = null;
    
    class DownloadStartListener implements DownloadListener {
		@Override  
		public void onDownloadStart(String url, String userAgent,  
				String contentDisposition, String mimetype, long contentLength) {  
			showSaveDialog(url);
		}  
		
	}
    
    private void showSaveDialog(final String url) {    	    	
    	// While saveDialog is set, further download requests are ignored until one of the dialog's
    	// listeners clears it.
    	if (saveDialog == null) {
    		saveDialog = new CustomStyleDialog.Builder(this);
    		String filename = url.substring(url.lastIndexOf("/") + 1);
    		saveDialog.setMessage("您需要保存" + filename + "的文件吗");
    		saveDialog.setPositiveButton(getResources().getString(R.string.ok),
    				new SaveDialogConfirmListener(this,url));
    		
    		saveDialog.setNegativeButton(getResources().getString(R.string.cancel),
    				new SaveDialogCancelListener(this));
    		
    		saveDialog.create().show();
    	}
    }

    final void downloadFile(String url) {
		try {
			DownloadManager downloadManager = (DownloadManager) this
					.getSystemService(Context.DOWNLOAD_SERVICE);

			url = url.replaceFirst("^HTTP", "http");
			
			Uri uri = Uri.parse(url);
			Request request = new Request(uri);
			// 设置允许使用的网络类型，这里是移动网络和wifi都可以
			request.setAllowedNetworkTypes(Request.NETWORK_MOBILE
					| Request.NETWORK_WIFI);

			// 在下载界面中显示
			request.setVisibleInDownloadsUi(true);
			
			request.setDescription("下载中...");
			
			request.allowScanningByMediaScanner();
			String fileName = url.substring(url.lastIndexOf("/") + 1);
			// Percent-escapes are decoded for the saved file name, e.g. "a%20b.zip" becomes "a
			// b.zip"; a malformed escape throws and lands in the catch that shows the failure
			// toast.
			fileName = URLDecoder.decode(fileName, "UTF-8");
			String root = Environment.DIRECTORY_DOWNLOADS;
			// The storage check runs after the request is built but before it is queued, so an
			// unmounted card ends with a toast and nothing in the queue.
			if (!Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				Toast.makeText(this, "存储卡不可用，无法下载。", Toast.LENGTH_SHORT).show();
				return;
			}

			request.setDestinationInExternalPublicDir(root, fileName);
			request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

			downloadManager.enqueue(request);

			Toast.makeText(this, "已经开始下载，下载完成后请到" + Environment.getExternalStoragePublicDirectory(root) + "查看。", Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a URL that Request rejects, reports failure without closing
			// the screen.
			Toast.makeText(this, "下载失败。", Toast.LENGTH_SHORT).show();
		}
	}
    
    class PageWebViewClient extends WebViewClient {
    	
    	@Override
    	public void onReceivedError(WebView view, int errorCode,
    			String description, String failingUrl) {
    	}

    	@Override
    	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
    		// The suffix match is case-sensitive and covers the whole URL, so "a.PDF" or
    		// "a.pdf?x=1" does not bring up the prompt.
    		if (url.endsWith(".mp3")
    				|| url.endsWith(".xml") || url.endsWith(".apk")
                    || url.endsWith(".txt") || url.endsWith(".pdf")
                    || url.endsWith(".png") || url.endsWith(".doc")
                    || url.endsWith(".docx") || url.endsWith(".gif")
                    || url.endsWith(".jpg") || url.endsWith(".avi")
                    || url.endsWith(".gz") || url.endsWith(".bmp")
                    || url.endsWith(".pic") || url.endsWith(".wav")
                    || url.endsWith(".swf") || url.endsWith(".exe")
                    || url.endsWith(".dot") || url.endsWith(".bat")
                    || url.endsWith(".dll") || url.endsWith(".sys")
                    || url.endsWith(".xls") || url.endsWith(".xlsx")
                    || url.endsWith(".ppt") || url.endsWith(".pptx")
                    || url.endsWith(".hex") || url.endsWith(".java")
                    || url.endsWith(".rmvb") || url.endsWith(".zip")
                    || url.endsWith(".rar") || url.endsWith(".wps")) {
    			showSaveDialog(url);
    		}
    		// Returning false lets the WebView load the URL itself, even when a save prompt was
    		// shown.
    		return false;
    	}

    	@Override
    	public void onPageStarted(WebView view, String url, Bitmap favicon) {

    		// When offline, the title and button states are left as they were and the
    		// no-connection dialog appears.
    		if (!isNetworkAvailable())
    			return;
    		try {
    			setTitleText(getResources().getString(
    					R.string.webview_is_opening));
    		} catch (Exception e) {
    		}
    		updateNavButtons();
    	}

    	@Override
    	public void onPageFinished(WebView view, String url) {
    		try {
    			// A null title throws here and is swallowed, so the earlier title stays.
    			setTitleText(view.getTitle().toString());
    		} catch (Exception ex) {
    		}

			WebViewDemoActivity.latitude = LocationManager2.getInstance().getLocation().latitude;
			WebViewDemoActivity.longitude = LocationManager2.getInstance().getLocation().longitude;
			// Calls the page's centerAt function with the coordinates after every finished page,
			// e.g. 31.2 and 121.5 give "javascript:centerAt(31.2,121.5)"; %s uses Double's default
			// string form.
			String centerScript = String.format("javascript:centerAt(%s,%s)", WebViewDemoActivity.latitude,WebViewDemoActivity.longitude);
			webView.loadUrl(centerScript);
			updateNavButtons();
    	}
    }
    
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Connected and available must both hold; with no active network the info is null and the
        // result counts as offline.
        boolean netstat = (info != null && info.isConnected() && info.isAvailable());
        if (!netstat) {
	    	// The dialog is a side effect of every false result, so each caller that checks
	    	// connectivity while offline pops one.
	    	CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(this);
			builder.setMessage(getString(R.string.noconnection));
			builder.setPositiveButton(R.string.ok, new DialogDismissListener(this));
			builder.create().show();	            	            	
        }
        
        return netstat;
    }

	final void setTitleText(String title) {
		titleView.setText(title);
	}

	@Override
	public void invoke(String origin, boolean allow, boolean retain) {
		
	}
}

/*
 * Full-screen activity showing a web novel site in a WebView, loaded from the AppConfig URL. When
 * the page starts a file download, NovelDownloadListener asks for confirmation. DownloadTask then
 * fetches the file off the UI thread, saves it on external storage and reports the result in a
 * dialog. Back and the close button both go through showExitDialog, whose dialog lives in
 * exitDialog, a field shared with ExitDialogListener and cleared on pause or dismissal. fromPush,
 * set in onStart by the XG SDK, decides whether leaving also reopens the splash screen.
 */
package com.brinedor.helpr.novel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.home.SplashAcitivity;
import com.brinedor.helpr.webbrowser.WebViewDemoActivity;
import com.brinedor.helpr.webbrowser.WebViewTouchListener;
import com.helpr.application.AppConfig;
import com.tencent.android.tpush.XGPushManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class NovelMainActivity extends FullscreenActivity {
	
	private WebView webView;
	/**
	 * Default only; onCreate replaces it with AppConfig's novel URL before anything loads.
	 */
	private String url = "http://m.sm.cn/novel/?uc_param_str=frvednpintnwsspfgijbprbi";			//网络小说地址
	private FrameLayout closeButton;
	/**
	 * Once set by onStart it stays true for the activity's lifetime.
	 */
	private boolean fromPush = false;
	/**
	 * Package-visible so ExitDialogListener can dismiss it and null it; null means no exit dialog
	 * is open.
	 */
	BottomAlertDialog exitDialog = null;
	
	ProgressBar progressBar;
	/**
	 * WebView download hook. The confirmation dialog is not cancelable, so the user must press OK
	 * (start DownloadTask) or Cancel. The MIME type, size and user agent are ignored.
	 */
	class NovelDownloadListener implements DownloadListener{
		// 供对话框按钮监听器访问外部Activity
		final NovelMainActivity activity = NovelMainActivity.this;

		@Override
		public void onDownloadStart(final String url, String userAgent,
				String contentDisposition, final String mimetype, long contentLength) {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(NovelMainActivity.this);
	        builder.setTitle(NovelMainActivity.this.getString(R.string.download));
	        builder.setMessage(NovelMainActivity.this.getString(R.string.question));
	        builder.setCancelable(false)
	               .setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
	               .setNegativeButton(R.string.cancel, new CancelClickListener(this));
	        AlertDialog alert = builder.create();
	        alert.show();
		}
	}
	
	 /**
	  * Fetches a URL off the UI thread and saves it under /webviewdemo on external storage. The
	  * result string is either the saved path or an error description, and it is shown in a
	  * dialog unless the activity has been closed or rotated meanwhile.
	  */
	 class DownloadTask extends AsyncTask<String,Integer,String> {   
		 
		 @Override
		protected String doInBackground(String... paths) {
			String response = "";
			String url = paths[0];
			
	        // Without mounted external storage, no request is made and the nosd message is
	        // returned.
	        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		        InputStream input = null;
		        FileOutputStream output = null;
		        HttpGet httpGet = new HttpGet(url);                              
		        HttpClient httpclient = new DefaultHttpClient();    
		        
		        
		        try {
		        	HttpResponse httpResponse = httpclient.execute(httpGet);
		        	// BufferedHttpEntity holds a non-repeatable body in memory, which is what lets
		        	// the available() loop below see all remaining bytes.
		        	input = new BufferedHttpEntity(httpResponse.getEntity()).getContent();

		        	String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/webviewdemo";
		        	File file = new File(path);
		        	File outputFile =new File(file, url.substring(url.lastIndexOf("/")));
		        	// Creates the folder on first use; without it, opening the output stream would
		        	// fail with FileNotFoundException.
		        	file.mkdirs();

		        	output = new FileOutputStream(outputFile);
		        	ByteArrayOutputStream content = new ByteArrayOutputStream();
		        	int readBytes = 0;
		        	byte[] sBuffer = new byte[1024];
		        	// Copies in 1024-byte chunks into memory and writes once. A 2500-byte body
		        	// reads as 1024, 1024 and 452.
		        	while(input.available() > 0){
		        		readBytes = input.read(sBuffer);
		        		if(readBytes == -1){
		        			break;
		        		}
		        		content.write(sBuffer, 0, readBytes);
		        	}
		        	output.write(content.toByteArray());
		        	output.flush();
		        	response = getString(R.string.result) + outputFile.getAbsolutePath();
		       } catch (ClientProtocolException e) {
		            Log.e(WebViewDemoActivity.class.toString(), e.getMessage(), e);
		            response = e.getClass().getSimpleName() + " " + e.getMessage();
		        } catch (IOException e) {
		            Log.e(WebViewDemoActivity.class.toString(), e.getMessage(), e);
		            response = e.getClass().getSimpleName() + " " + e.getMessage();
		        } catch (Exception e) {
		            Log.e(WebViewDemoActivity.class.toString(), e.getMessage(), e);
		            response = e.getClass().getSimpleName() + " " + e.getMessage();
		        } finally {
		        	if(input != null){
		        		try{
		        			input.close();
		        		}catch(IOException e){
		        			Log.e(WebViewDemoActivity.class.toString(), e.getMessage(), e);
		        			response = e.getClass().getSimpleName() + " " + e.getMessage();
		        		}
		        	}

		        	if(output != null){
		        		try{
		        			output.close();
		        		}catch(IOException e){
		        			Log.e(WebViewDemoActivity.class.toString(), e.getMessage(), e);
		        			response = e.getClass().getSimpleName() + " " + e.getMessage();
		        		}
		        	}
		        }            
	        }else{
	        	response = getString(R.string.nosd);
	        }
			return response;
		} 
		         
		@Override
		 protected void onPostExecute(String result) {    
			// Runs on the UI thread, so building a dialog here is allowed.
			showResult(result);
		} 
		         
		protected void showResult(String result) {   
			// The activity may have finished or be recreating by the time the download ends;
			// showing a dialog on its window then would fail, so the result is dropped.
			if(isFinishing() || isChangingConfigurations()){
				return;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(NovelMainActivity.this);                                    
			builder.setMessage(result)                           
			.setPositiveButton(R.string.ok, null)                   
			.setTitle(NovelMainActivity.this.getString(R.string.download));
			
			builder.show();       
		} 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_novel_main);
		url = AppConfig.getInstance().getNovelUrl();
		
		progressBar = (ProgressBar)findViewById(R.id.progressbar);

		webView = (WebView) this.findViewById(R.id.novel_content);

		closeButton = (FrameLayout) findViewById(R.id.btn_close);




		// The close button opens the same exit dialog as the back key.
		closeButton.setOnClickListener(new BackClickListener(this));
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// Downloads triggered by the page go through the confirmation dialog rather than loading
		// in the view.
		webView.setDownloadListener(new NovelDownloadListener());

		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new NovelWebChromeClient(this));

		webView.setOnTouchListener(new WebViewTouchListener(this));
		
		// If loading throws, a toast is shown and the activity closes instead of showing an empty
		// page.
		try {
			webView.loadUrl(url);
			webView.requestFocus();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, getResources().getString(R.string.novel_activity_no_open), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Returns false and shows a non-cancelable alert when there is no active network or it is not
	 * connected or available.
	 */
	private boolean checkNetwork() {
        boolean result = true;
        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);//判断网络是否连接
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
            result = false;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setMessage(this.getString(R.string.noconnection));
            builder.setCancelable(false);
            builder.setNeutralButton(R.string.ok, null);
            builder.setTitle(this.getString(R.string.error));
            AlertDialog alert = builder.create();
            alert.show();
        }
		return result;
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
    	// Dismissed without nulling, since the activity is going away.
    	if(exitDialog != null){
    		exitDialog.dismiss();
    	}
        
    	// Child views are removed before destroy so the WebView is torn down empty.
    	webView.removeAllViews();
        webView.destroy();

    }

	@Override
	protected void onStart() {
		super.onStart();
		// A non-null result means the SDK saw this activity opened from a push click.
		if(XGPushManager.onActivityStarted(this)!=null){
			fromPush = true;
		};
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Paired with onActivityStarted so the SDK sees both sides of the visible period.
		XGPushManager.onActivityStoped(this);
	}
	
    @Override
    protected void onPause() {
        super.onPause();
        // A dialog is not kept across a pause; the next back press builds a new one.
        if(exitDialog != null){
        	exitDialog.dismiss();
        	exitDialog = null;
        }
    }
	
	  @Override
	    public void onBackPressed(){
	        showExitDialog();
	   }

	
	/**
	 * Builds the one-entry exit dialog (blue text, size 18) only when none is open, so repeated
	 * back presses do not stack dialogs.
	 */
	final void showExitDialog(){
		if(exitDialog == null){

			ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String,Object>>();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.novel_exit));
			map.put(BottomAlertDialog.KEY_TEXT_COLOR, getResources().getColor(R.color.color_btn_blue_txt));
			map.put(BottomAlertDialog.KEY_TEXT_SIZE, 18);
			listItem.add(map);
			exitDialog = new BottomAlertDialog(this, listItem);
			exitDialog.setListener(new ExitDialogListener(this));
		}
	}
	
	/**
	 * Calls finish() first; if the activity came from a push click, it then starts the splash
	 * screen so leaving does not drop the user out of the app.
	 */
	final void finishToSplash(){
		finish();
		//如果是点击推送消息进入到该界面,按退出键返回到闪屏界面
		if(fromPush){
			startActivity(new Intent(NovelMainActivity.this, SplashAcitivity.class));
		}
	}

}

/*
 * Shows the configured game center page in a WebView with JavaScript, DOM storage, databases and
 * geolocation enabled. GameWebViewClient hands audio links to an outside player, shows progress on
 * page start after a network check, and on each finished page calls the page's centerAt with the
 * device's latitude and longitude. A download first asks for confirmation; DownloadTask then saves
 * the file to a koudaigongju folder on external storage and shows the path or error in a dialog.
 * Back, from the key or the button, walks the page history before closing.
 */
package com.brinedor.helpr.gamecenter;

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
import com.brinedor.helpr.webbrowser.DialogDismissListener;
import com.brinedor.helpr.webbrowser.PageInfo;
import com.brinedor.helpr.webbrowser.WebViewTouchListener;
import com.helpr.application.AppConfig;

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

public class GameCenterMainActivity extends FullscreenActivity implements GeolocationPermissions.Callback {

    /**
     * Package-private so BackClickListener can use its history.
     */
    WebView webView;
    private TextView titleView;
    private Button cancelButton;
    private String url = "";
    private ArrayAdapter<PageInfo> adapter;
    private ProgressBar progressBar;
    WebChromeClient chromeClient = new GameChromeClient(this);
    /**
     * Static, so shared by every instance and overwritten on each page finish.
     */
    private static double latitude = 0;
    private static double longitude = 0;
    /**
     * Accepts any string starting with http, https, ftp or file followed by ://, since the
     * trailing group can match the rest.
     */
    private static final Pattern patten = Pattern
            .compile("^(https?|ftp|file)://(.*?)");

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_center_main);
        // If loadUrl below throws, a toast is shown and the screen closes.
        url = AppConfig.getInstance().getGameCenterUrl();
        webView = (WebView) findViewById(R.id.novel_content);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        titleView = (TextView)findViewById(R.id.game_title);
        cancelButton.setOnClickListener(new BackClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        showProgress();
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // getDir creates the private directory when needed; its path holds WebView's geolocation
        // data.
        String dir = getDir("database", Context.MODE_PRIVATE).getPath();
        // enable HTML5 support
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.setWebViewClient(new GameWebViewClient());
        webView.setWebChromeClient(chromeClient);

        webView.setOnTouchListener(new WebViewTouchListener(this));
        webView.setDownloadListener(new DownloadStartListener());
        try {
            webView.loadUrl(url);
            webView.requestFocus();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,
                    getResources().getString(R.string.novel_activity_no_open),
                    Toast.LENGTH_SHORT).show();
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Closes only when the WebView has no page to go back to.
     */
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True only when an active network is connected and available; otherwise shows a dialog that
     * OK dismisses and returns false. It runs on every page start, so each offline start raises a
     * new dialog.
     */
    private boolean checkNetwork() {
        ConnectivityManager cManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        if (null != info && info.isConnected() && info.isAvailable()) {
            return true;
        } else {
            CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(
                    this);
            builder.setMessage(getString(R.string.noconnection));
            builder.setPositiveButton(R.string.ok, new DialogDismissListener(this));
            builder.create().show();
            return false;
        }
    }

    @Override
    public void invoke(String origin, boolean allow, boolean remember) {

    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Package-private for GameChromeClient; INVISIBLE keeps the bar's space in the layout.
     */
    final void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The activity field lets the dialog listeners reach the outer activity. The dialog can't be
     * cancelled by back or touching outside, so the user must choose a button.
     */
    class DownloadStartListener implements DownloadListener {
        final GameCenterMainActivity activity = GameCenterMainActivity.this;

        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            AlertDialog.Builder b = new AlertDialog.Builder(
                    GameCenterMainActivity.this);
            b.setTitle(getString(R.string.download));
            b.setMessage(getString(R.string.question));
            b.setCancelable(false)
                    .setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
                    .setNegativeButton(R.string.cancel, new CancelClickListener(this));
            AlertDialog dlg = b.create();
            dlg.show();
        }
    }

    class GameWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links ending in .mp3 or .aac are handed to another app as audio/mpeg and return true
            // so the WebView skips them; if no app handles them the exception is printed and the
            // link is still consumed. Other links return false and load in the WebView.
            if (url.endsWith(".mp3") || url.endsWith(".aac")) {
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setDataAndType(uri, "audio/mpeg");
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
            // When offline the check shows its dialog and the progress bar is left as it is.
            if (checkNetwork()) {
                showProgress();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // For latitude 31.2 and longitude 121.5 this loads javascript:centerAt(31.2,121.5)
            // into the current page.
            hideProgress();
            GameCenterMainActivity.latitude = LocationManager2.getInstance().getLocation().latitude;
            GameCenterMainActivity.longitude = LocationManager2.getInstance().getLocation().longitude;
            String loadurl = "javascript:centerAt(" +GameCenterMainActivity.latitude+","+GameCenterMainActivity.longitude+")";
            webView.loadUrl(loadurl);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {

        }
    }

    /**
     * Downloads one URL off the UI thread and returns a message string for onPostExecute.
     */
    class DownloadTask extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... url) {
            try {
                String address = url[0];
                String result = "";
                InputStream is = null;
                // Without mounted external storage nothing is fetched and the result is the no-SD
                // message.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpGet httpGet = new HttpGet(address);
                    FileOutputStream fout = null;
                    try {
                        HttpResponse response = httpclient.execute(httpGet);
                        HttpEntity entity = response.getEntity();
                        BufferedHttpEntity bit = new BufferedHttpEntity(entity);
                        is = bit.getContent();
                        String sd = Environment.getExternalStorageDirectory()
                                .getAbsolutePath();
                        String path = sd + "/" + "koudaigongju";
                        File dir = new File(path);
                        // The name is the address from its last slash on: an address ending
                        // /files/game.apk gives /game.apk, which File places inside the
                        // koudaigongju folder. An address with no slash makes substring throw,
                        // producing the error message.
                        File file = new File(dir, address.substring(address
                                .lastIndexOf("/")));
                        // An already present folder is fine; the mkdirs result is not checked.
                        dir.mkdirs();

                        fout = new FileOutputStream(file);
                        ByteArrayOutputStream bout = new ByteArrayOutputStream();
                        byte[] buf = new byte[1024];

                        // Reads 1024-byte chunks into memory while available() reports bytes, then
                        // writes the whole buffer to the file in one call.
                        while (is.available() > 0) {
                            int st = is.read(buf);
                            if (st == -1) {
                                break;
                            }
                            bout.write(buf, 0, st);
                        }
                        fout.write(bout.toByteArray());
                        fout.flush();
                        result = getString(R.string.result)
                                + file.getAbsolutePath();
                    } catch (Exception e) {
                        // A failure becomes the exception's simple class name and message; a
                        // failing close below overwrites any earlier message.
                        result = e.getClass().getSimpleName() + " "
                                + e.getMessage();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                result = e.getClass().getSimpleName() + " "
                                        + e.getMessage();
                            }
                        }
                        if (fout != null) {
                            try {
                                fout.close();
                            } catch (IOException e) {
                                result = e.getClass().getSimpleName() + " "
                                        + e.getMessage();
                            }
                        }
                    }
                } else {
                    result = getString(R.string.nosd);
                }
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Runs on the UI thread, so the result dialog can be shown directly, unless the activity
         * has been closed or rotated meanwhile.
         */
        protected void onPostExecute(String result) {
            showResult(result);
        }

        protected void showResult(String data) {
            if (isFinishing() || isChangingConfigurations()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    GameCenterMainActivity.this);
            builder.setMessage(data)
                    .setPositiveButton(R.string.ok, null)
                    .setTitle(getString(R.string.download));
            builder.show();
        }
    }
}

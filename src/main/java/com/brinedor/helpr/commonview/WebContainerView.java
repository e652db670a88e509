/*
 * Wraps a WebView and its progress bar in one view that loads a URL, reports titles and
 * back/forward state to a NavigationListener, and goes back or forward on request.
 * ContainerChromeClient handles progress, titles and location prompts, and the inner
 * ContainerWebViewClient handles navigation. setUrl records the host of the URL it loads. Each
 * link navigation adds the login JavaScript bridge only for that same host and removes it for any
 * other.
 */
package com.brinedor.helpr.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;
import com.brinedor.helpr.R;

public class WebContainerView extends FrameLayout {

    public interface NavigationListener {
        void onTitleChanged(String title);

        void onForwardStateChanged(boolean state);

        void onBackStateChanged(boolean state);
    }

    private WebView webView;
    /**
     * Package-private so ContainerChromeClient can update the bar and its layout and call the
     * listener.
     */
    ProgressBar progressBar;
    FrameLayout progressBarLayout;
    NavigationListener listener;
    /**
     * Field initializers run before the constructor body, so this client already exists when
     * initView installs it.
     */
    WebChromeClient chromeClient = new ContainerChromeClient(this);
    /**
     * Host of the last non-null URL passed to setUrl; it is null until then, so no page gets the
     * login bridge before a URL is set.
     */
    private String trustedHost;

    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    public WebContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebContainerView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_web_browser_container, this, true);
        progressBarLayout = (FrameLayout) findViewById(R.id.progressBarLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.webkit);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // App-private directory, created if missing, that serves as the geolocation database path.
        String dir = getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 设置定位的数据库路径
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new ContainerWebViewClient());
        webView.setWebChromeClient(chromeClient);
       
        webView.setOnTouchListener(new ContainerTouchListener(this));
    }
   
    public void setUrl(String url) {
        try {
            // A null url loads nothing, but the WebView still takes focus; any exception is
            // printed and reported to Crashlytics instead of being thrown.
            if (url != null) {
                trustedHost = Uri.parse(url).getHost();
                webView.loadUrl(url);
            }
            webView.requestFocus();
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }
    /**
     * True only when the active network is both connected and available; otherwise shows a
     * no-connection dialog whose OK button closes it, and returns false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.isAvailable()) {
            return true;
        } else {
            CustomStyleDialog.Builder builder = new CustomStyleDialog.Builder(getContext());
            builder.setMessage(getContext().getString(R.string.noconnection));
            builder.setPositiveButton(R.string.ok, new DismissClickListener(this));
            builder.create().show();
        }
        return false;
    }
  
    public void destroyWebView() {
        // Child views are removed before destroy(); after this the WebView must not be used, so
        // goBack, goForward and setUrl must not be called.
        webView.removeAllViews();
        webView.destroy();
    }
    public void goBack() {
        webView.goBack();
    }

    public void goForward() {
        webView.goForward();
    }
    class ContainerWebViewClient extends WebViewClient {

        private ContainerWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String host = Uri.parse(url).getHost();
            // The bridge is attached before loadUrl so it is present on the page about to load;
            // any other host, or a URL with no host, has it removed.
            if (host != null && host.equals(trustedHost)) {
                view.addJavascriptInterface(new LoginJsBridge(ContainerWebViewClient.this), "login");
            } else {
                view.removeJavascriptInterface("login");
            }
            view.loadUrl(url);
            // Returning true tells WebView that this client handled the URL, since it loaded the
            // URL itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // When offline, the check itself shows the dialog on every page start and the listener
            // is not told; when online, back and forward state is sent as the load begins.
            if (!isNetworkConnected()) {
            } else {
                if(listener != null){
                    listener.onBackStateChanged(webView.canGoBack());
                    listener.onForwardStateChanged(webView.canGoForward());
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (listener != null) {
                listener.onBackStateChanged(webView.canGoBack());
                listener.onForwardStateChanged(webView.canGoForward());
            }
        }
    }

   
}

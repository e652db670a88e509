package com.brinedor.helpr.commonview.activity;

import android.os.Bundle;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.commonview.WebContainerView;
import com.brinedor.helpr.home.FullscreenActivity;

/**
 * A web page under a top bar. A subclass sets url and title before super.onCreate. The bar's back
 * button and the back key step back through the page history and then close; its right button
 * closes.
 */
public class WebBrowserActivity extends FullscreenActivity implements TopActiveBarView.ActionBarListener, WebContainerView.NavigationListener {

	protected String url;
	protected String title;

	protected TopActiveBarView actionBar;
	protected WebContainerView webContainer;
	private boolean canGoBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_browser_common);

		actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
		actionBar.setTiltleText(title);
		actionBar.setSureText(R.string.web_close);
		actionBar.setListener(this);

		webContainer = (WebContainerView) findViewById(R.id.web_content);
		webContainer.setListener(this);
		webContainer.setUrl(url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webContainer.destroyWebView();
	}

	@Override
	public void onBackPressed() {
		if (canGoBack) {
			webContainer.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onBackClick() {
		onBackPressed();
	}

	@Override
	public void onActionClick() {
		finish();
	}

	@Override
	public void onTitleChanged(String title) {
	}

	@Override
	public void onForwardStateChanged(boolean state) {
	}

	@Override
	public void onBackStateChanged(boolean state) {
		canGoBack = state;
	}
}

/*
 * Shows the configured ticket page in an embedded web view with previous, next and close buttons.
 * onCreate reads the page address from the app config into a static field and hides the navigation
 * bar. It starts both navigation buttons disabled. WebBrowserListener then enables them as the web
 * view reports history, and the click listeners and the back key read those enabled states to
 * decide whether to navigate.
 */
package com.brinedor.helpr.ticket;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.WebContainerView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.helpr.application.AppConfig;

public class TicketBrowserActivity extends FullscreenActivity {
	private static String url = "";
	WebContainerView webView;
	Button prevButton;
	Button nextButton;
	private Button closeButton;
	private String tag = "TicketBrowserActivity";

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_web_new);

		url = AppConfig.getInstance().getTicketUrl();

		View decorView = getWindow().getDecorView();
		// Hide the navigation bar.
		int uiOption = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		decorView.setSystemUiVisibility(uiOption);

		this.webView = (WebContainerView) findViewById(R.id.novel_content);
		this.webView.setBackgroundColor(Color.rgb(250, 140, 19));

		this.prevButton = (Button) this.findViewById(R.id.prevButton);
		this.nextButton = (Button) this.findViewById(R.id.nextButton);
		this.closeButton = (Button) this.findViewById(R.id.closeButton);

		// No page has history yet, so both start disabled until the web view reports that back or
		// forward is possible.
		this.prevButton.setEnabled(false);
		this.nextButton.setEnabled(false);

		// Set before the address is loaded, so history changes from the first page already reach
		// the buttons.
		this.webView.setListener(new WebBrowserListener(this));

		this.webView.setUrl(url);

		this.closeButton.setOnClickListener(new CloseClickListener(this));

		this.nextButton.setOnClickListener(new NextClickListener(this));

		this.prevButton.setOnClickListener(new TicketBrowserClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases the web view together with the activity.
		this.webView.destroyWebView();
	}

	@Override
	public void onBackPressed() {
		// Back walks the web history while the previous button says there is some; only after that
		// does it leave the activity.
		if (this.prevButton.isEnabled())
			this.webView.goBack();
		else
			super.onBackPressed();
	}
}

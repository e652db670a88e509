/*
 * Shows a full-screen web page described by intent extras for a URL, a title and an icon, and
 * wires its back and close controls. start packs those extras and opens this screen with a
 * scale-in animation, and onCreate reads them back and loads the URL into the web container.
 * WebStateListener keeps the back button's enabled flag in step with the page history. Both the
 * back button and the system back key read that flag to choose between going back in the page and
 * leaving the screen.
 */
package com.brinedor.helpr.QQMisic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.WebContainerView;
import com.brinedor.helpr.home.FullscreenActivity;

public class QQMisicBrowserActivity extends FullscreenActivity {
    /**
     * These keys are shared by start and onCreate, so renaming one on either side breaks the
     * hand-off of that value.
     */
    public static String extraUrl = "web_url";
    public static String extraTitle = "web_title";
    public static String extraTitleIcon = "web_title_icon";

    protected String url = "";
    protected String title = "";
    protected Bitmap titleIcon = null;

    protected WebContainerView webContainer;
    protected TextView closeButton;
    protected Button backButton;

    public static void start(Activity from, String url, String title, Bitmap icon) {
        Intent intent =new Intent(from, QQMisicBrowserActivity.class);
        intent.putExtra(extraUrl, url);
        intent.putExtra(extraTitle, title);
        intent.putExtra(extraTitleIcon, icon);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qqmisic_main);
        getWindow().getDecorView().setSystemUiVisibility(2);

        webContainer = (WebContainerView)findViewById(R.id.qqmisic_content);
        closeButton = (TextView)findViewById(R.id.qqmisic_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
        backButton = (Button)findViewById(R.id.qqmisic_back);
        // Starts disabled so the system back key leaves the screen until the listener reports
        // history to go back to.
        backButton.setEnabled(false);
        webContainer.setListener(new WebStateListener(this));

        url = getIntent().getStringExtra(extraUrl);
        title = getIntent().getStringExtra(extraTitle);
        titleIcon = getIntent().getParcelableExtra(extraTitleIcon);

        // With no URL extra, setUrl is skipped and the container gets nothing to load.
        if(url != null) {
            webContainer.setUrl(url);
        }

        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webContainer.destroyWebView();
    }

    @Override
    public void onBackPressed() {
        if(backButton.isEnabled()) {
            webContainer.goBack();
        }
        else {
            super.onBackPressed();
        }
    }
}

/*
 * Screen where the user types a phone number and looks up its carrier and region details through
 * an HTTP service. onCreate wires the views: the search button reaches searchLocale through
 * SearchClickListener, and the top bar's back action closes the screen through BackListener.
 * searchLocale checks the input, shows progress, clears the old result and sends an asynchronous
 * GET. Its LocaleResponseHandler later reads topBar and contentView directly, which is why those
 * fields are package-private. Analytics sessions are opened in onStart and closed in onStop.
 */
package com.brinedor.helpr.mobilelocale;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.HelprRequestCore;
import com.loopj.android.http.AsyncHttpClient;

public class MobileLocaleMainActivity extends FullscreenActivity {

    TopActiveBarView topBar;
    EditText numberInput;
    private Button searchButton;
    MobileLocaleContentView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_locale_main);

        ImageView bgImage = (ImageView) findViewById(R.id.img_bg);
        Bitmap bgBitmap = WallpaperRepository.getInstance().getBlurBitmap();
        bgImage.setImageBitmap(bgBitmap);

        topBar = (TopActiveBarView) findViewById(R.id.action_bar);
        contentView = (MobileLocaleContentView) findViewById(R.id.locale_content);
        numberInput = (EditText) findViewById(R.id.edit_locale_number);
        searchButton = (Button) findViewById(R.id.btn_locale_search);
        searchButton.setOnClickListener(new SearchClickListener(this));

        topBar.setTiltleText(R.string.locale_title);
        topBar.setListener(new BackListener(this));
        topBar.setProgressVisiable(View.INVISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(getApplicationContext(), "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(getApplicationContext());
    }

    /**
     * Blank or whitespace-only input is rejected with an error toast. If no API key is configured,
     * the call does nothing at all, with no toast and no progress.
     */
    final void searchLocale(String phoneNumber) {
        String trimPhone = phoneNumber.trim();
        if (trimPhone.equals("")) {
            contentView.setVisibility(View.INVISIBLE);
            Toast.makeText(MobileLocaleMainActivity.this, R.string.locale_serach_error, Toast.LENGTH_SHORT).show();
            return;
        }
        String apikey = HelprRequestCore.getConfig("PHONENUMBERPLACE_API_KEY");
        if (apikey != null) {
            topBar.setProgressVisiable(View.VISIBLE);
            // Clearing the previous result with empty strings keeps a stale answer from showing
            // while the new request is pending.
            contentView.setLocaleInfo("", "", "", "", "");
            // The number is URL-encoded, so a leading '+' is sent as %2B instead of being read as
            // a space.
            String url = String.format("http://apis.juhe.cn/mobile/get?phone=%s&key=%s", Uri.encode(trimPhone), apikey);
            FlurryAgent.logEvent("RequestMoibleInfo");
            AsyncHttpClient httpclient = new AsyncHttpClient();
            httpclient.get(this, url, new LocaleResponseHandler(this));
        }
    }
}

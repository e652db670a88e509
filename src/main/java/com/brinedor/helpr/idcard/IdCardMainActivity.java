/*
 * Screen that looks up an ID-card number through a remote service and shows the sex, birthday and
 * area it returns. The search button and editor action both lead to searchIdCard, which starts an
 * asynchronous GET. IdCardSearchResponseHandler then fills contentView and hides the progress
 * indicator. That handler reaches back into the package-visible actionBar, contentView and
 * idCardInput fields, so onCreate must set them before any search runs.
 */
package com.brinedor.helpr.idcard;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.HelprRequestCore;
import com.loopj.android.http.AsyncHttpClient;

public class IdCardMainActivity  extends FullscreenActivity {
	
	TopActiveBarView actionBar;
	IdCardContentView contentView;
	
	EditText idCardInput;
	private Button searchButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_idcard_main);
		
		ImageView img = (ImageView)findViewById(R.id.img_bg);		
		img.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
		
		actionBar = (TopActiveBarView)findViewById(R.id.action_bar);
		contentView = (IdCardContentView)findViewById(R.id.idcard_content);
		idCardInput = (EditText)findViewById(R.id.edit_idcard_number);
        searchButton = (Button)findViewById(R.id.btn_idcard_search);        
        searchButton.setOnClickListener(new IdCardSearchClickListener(this));
        
        actionBar.setTiltleText(R.string.idcard_title);
        actionBar.setListener(new IdCardActionBarListener(this));    
        // Progress stays hidden until a search starts.
        actionBar.setProgressVisiable(View.INVISIBLE);
        
        idCardInput.setOnEditorActionListener(new IdCardEditorActionListener(this));
        
	}
	
	@Override
	protected void onStart() {	
		super.onStart();
		// The analytics session opened here is closed in onStop, so start and end calls stay
		// paired.
		FlurryAgent.onStartSession(this.getApplicationContext(), "YOUR_FLURRY_API_KEY");
	}
	
	@Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this.getApplicationContext());
    }
	
	final void searchIdCard(String idno){

        idno = idno.trim();
        actionBar.setProgressVisiable(View.VISIBLE);
        // Earlier results are blanked before the request so stale values aren't shown while the
        // new lookup runs.
        contentView.setIdCardInfo("", "", "");
        
        String jhKey = HelprRequestCore.getApiKey("IDCARDNO_API_KEY");
        if (jhKey != null) {
            // The number is percent-encoded with Uri.encode before it goes into the query string.
            String reqUrl = String.format("https://apis.juhe.cn/idcard/index?key=%s&cardno=%s", jhKey, Uri.encode(idno));
            FlurryAgent.logEvent("RequestIdcardData");
            AsyncHttpClient reqClient = new AsyncHttpClient();
            reqClient.get(this, reqUrl, new IdCardSearchResponseHandler(this));
        } else {
            // Without an API key no request is sent, so the progress shown above is hidden again
            // here.
            actionBar.setProgressVisiable(View.INVISIBLE);
        }
    }
	
	
	

}

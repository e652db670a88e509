/*
 * Full-screen in-app browser: onCreate loads the url, title and icon from the intent extras, and
 * onStart may replace the title and url with values from a tapped push notification's custom JSON.
 * The web container reports back and forward availability to WebViewListener, which enables
 * prevButton and nextButton. The back key and the click listeners read those enabled states to
 * choose between navigating and closing. Sharing runs from the share button to a lazily built
 * BottomAlertDialog, whose SharePopupListener calls shareLink with the chosen row. closeBrowser
 * finishes the activity and, only for a push-opened page, starts the splash screen.
 */
package com.brinedor.helpr.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.commonview.WebContainerView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.home.SplashAcitivity;
import com.brinedor.helpr.share.ShareHelper;
import com.brinedor.json.JsonUtils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class NewBrowserActivity extends FullscreenActivity {

    /**
     * Intent extra keys: EXTRA_URL and EXTRA_TITLE carry strings, and EXTRA_TITLE_ICON carries a
     * Parcelable Bitmap that is passed on to ShareHelper.
     */
    static public String EXTRA_URL = "web_url";
    static public String EXTRA_TITLE = "web_title";
    static public String EXTRA_TITLE_ICON ="web_title_icon";

    protected WebContainerView webContainer;
    protected Button closeButton;
    protected Button prevButton;
    protected Button nextButton;
    protected Button shareButton;

    private String logTag = "NewBrowserActivity";

    protected String url = "";
    protected String title = "";
    protected Bitmap titleIcon = null;

    /**
     * Set only when onStart loads a push link; it makes closeBrowser start the splash screen.
     */
    private boolean openedFromPush = false;

    /**
     * Built on the first showShareDialog call and set back to null by SharePopupListener once
     * dismissed, so the next call builds a fresh one.
     */
    protected BottomAlertDialog shareDialog;

    @Override
    protected void onStart(){
        super.onStart();

        //Push notification
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        Log.v(logTag, logTag + "onStart clickedResult:" + (click != null?" is not null":"is null"));
        {


            if(click != null){
                // 判断是否来自信鸽的打开方式
                String customContext = click.getCustomContent();
                Log.v(logTag, logTag + "onStart customContent:" + customContext);

                // The custom content is parsed as a JSON object; an empty or missing title or link
                // leaves the intent value as it was.
                if(customContext != null && customContext.length() > 0) {

                    try{
                        JSONObject jsonObj = new JSONObject (customContext);

                        String title = JsonUtils.getString(jsonObj, "title");
                        String link  = JsonUtils.getString(jsonObj, "link");

                        if(title != null && title.length() > 0)
                            this.title = title;

                        if(link != null && link.length() > 0)
                            this.url = link;

                        // The flag is raised only when a url is actually loaded, and any exception
                        // in this block is caught and ignored.
                        if(webContainer != null && url != null) {
                            webContainer.setUrl(url);
                            openedFromPush = true;
                        }

                    }catch (Exception ex){

                    }
                }
            }

        }
    }

    @Override
    protected void onStop(){
        super.onStop();

        //TPush
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_new);

        webContainer = (WebContainerView)findViewById(R.id.novel_content);
        prevButton   = (Button)findViewById(R.id.prevButton);
        nextButton   = (Button)findViewById(R.id.nextButton);
        closeButton  = (Button)findViewById(R.id.closeButton);
        shareButton  = (Button)findViewById(R.id.shareButton);

        shareButton.setVisibility(View.VISIBLE);
        // Both buttons start disabled until WebViewListener reports history, and the click
        // listeners and back key check these flags before navigating.
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);

        webContainer.setListener(new WebViewListener(this));

        // A missing url extra leaves url null, and nothing is loaded unless a push link arrives in
        // onStart.
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        titleIcon  = getIntent().getParcelableExtra(EXTRA_TITLE_ICON);

        if(url != null) {
            webContainer.setUrl(url);
        }

        closeButton.setOnClickListener(new CloseClickListener(this));
        nextButton.setOnClickListener(new ForwardClickListener(this));
        prevButton.setOnClickListener(new BackClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webContainer.destroyWebView();
    }

    @Override
    public void onBackPressed(){
        // The back key walks web history first and leaves the activity only when there is no back
        // history.
        if(prevButton.isEnabled()) {
            webContainer.goBack();
        } else {
            super.onBackPressed();

            closeBrowser();
        }
    }

    /**
     * menuIndex is the dialog row: 1 is the row labelled wechat_moment and 2 the row labelled
     * wechat_firend, which differ only in the last flag passed to ShareHelper. Row 0 is the title
     * and never reaches here. The analytics event is logged for any index.
     */
    final void shareLink(int menuIndex){
        if(menuIndex == 1)
            ShareHelper.shareWebPage(this, url, title, "", titleIcon, true);
        else if(menuIndex == 2)
            ShareHelper.shareWebPage(this, url, title, "", titleIcon, false);

        HashMap<String, String> flurryParam = new HashMap<String, String>();
        flurryParam.put("shareBy", "TimeLIne:" + menuIndex);

        FlurryAgent.logEvent("shareWebLinkToWechat_文章", flurryParam);
    }

    final void showShareDialog(){

        // Built once and cached in shareDialog: row 0 is a grey size-14 title row, and rows 1 and
        // 2 are the share targets, matching the indexes shareLink expects.
        if(shareDialog == null){
            ArrayList<HashMap<String, Object>> lists = new ArrayList<HashMap<String, Object>>();

            HashMap<String, Object> shareTitle = new HashMap<String, Object>();
            shareTitle.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.share));
            shareTitle.put(BottomAlertDialog.KEY_TEXT_COLOR, Color.GRAY);
            shareTitle.put(BottomAlertDialog.KEY_TEXT_SIZE, 14);
            shareTitle.put(BottomAlertDialog.KEY_PRESS_STATE, R.drawable.color_white_radius_3dp);
            lists.add(shareTitle);

            HashMap<String, Object> shareToTimeLine = new HashMap<String, Object>();
            shareToTimeLine.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.wechat_moment));
            lists.add(shareToTimeLine);

            HashMap<String, Object> shareToFriend = new HashMap<String, Object>();
            shareToFriend.put(BottomAlertDialog.KEY_NAME, getResources().getString(R.string.wechat_firend));
            lists.add(shareToFriend);

            shareDialog = new BottomAlertDialog(this, lists);
            shareDialog.setListener(new SharePopupListener(this));
        }
    }

    final void closeBrowser(){
        // finish comes first; the splash start below still runs, because finish only schedules the
        // end of the activity.
        finish();

        if(openedFromPush){
            // opened from a push notification: return to the app's start screen
            Intent intent = new Intent(this, SplashAcitivity.class);
            startActivity(intent);
        }
    }
}

/*
 * Hosts the constellation fortune screen. It restores the chosen constellation from preferences,
 * shows its header in the basic view, and asks a FortuneLoader for data keyed by a day string and
 * the constellation index, with the progress bar showing while it waits. The date selector turns a
 * label into a day key, switches between the today and week layouts and reloads. A slide-in list
 * overlay, added directly to the window content, lets the user change constellation. selectView
 * and pendingDialog also act as flags for what is on top, so back closes the dialog first, then
 * the overlay, then the activity.
 */
package com.brinedor.helpr.constelltion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.commonview.RightPublishTextView;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.share.ShareHelper;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class ConstelltionMainActivity extends FullscreenActivity {
    private ConstelltionSelectDateView dateView;
    ConstelltionSelectView selectView;
    ConstelltionDetailInfoView detailInfoView;
    ProgressBar progressBar;
    TopActiveBarView actionBar;

    ConstelltionBasicView basicView;
    RightPublishTextView contentView;
    LinearLayout todayInfoLayout;
    LinearLayout weekInfoLayout;

    /**
     * Position of the chosen constellation in ConstellationData; it is saved under the
     * "select_constelltion" preference key.
     */
    int selectedIndex;

    /**
     * Holds the share dialog while it is open, otherwise null. It is cleared when a share choice
     * finishes, on pause and on back.
     */
    BottomAlertDialog pendingDialog;

    private Button shareButton;
    FortuneLoader dataLoader;

    /**
     * Key passed to the loader; it starts as "today" and afterwards holds whatever mapDayLabel
     * returned.
     */
    String dayKey = "today";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constelltion_main);

       ImageView bgImgView = (ImageView)findViewById(R.id.img_bg);
       // The blurred wallpaper is set here and again in onResume, because shareScreenshot clears
       // this image before sharing.
       bgImgView.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());

       actionBar = (TopActiveBarView) findViewById(R.id.action_bar);
       basicView = (ConstelltionBasicView)findViewById(R.id.constelltion_basicview);
       contentView = (RightPublishTextView)findViewById(R.id.constelltion_content);
        detailInfoView = (ConstelltionDetailInfoView)findViewById(R.id.constelltion_detail_info);
        todayInfoLayout = (LinearLayout)findViewById(R.id.detail_info_today);
        weekInfoLayout = (LinearLayout)findViewById(R.id.detail_info_week);
        weekInfoLayout.setVisibility(View.GONE);
        progressBar = (ProgressBar)findViewById(R.id.waitbar);

        dateView = (ConstelltionSelectDateView)findViewById(R.id.constelltion_date);
        dateView.setListener(new ConstelltionSelectDateView.DateSelectListener(){
            @Override
            public void onDateSelected(String day) {
             // For labels outside the five known ones, mapDayLabel returns null; the null check
             // sends that case to the today layout.
             dayKey = mapDayLabel(day);
                if(dayKey!=null && dayKey.equals("week")){
                    showWeekLayout();
                }else{
                    showTodayLayout();
                }


             // The layout switch runs before the load, so the old text is already cleared while
             // the progress bar shows.
             dataLoader.getData(dayKey, selectedIndex);
                progressBar.setVisibility(View.VISIBLE);

            }
        });

        shareButton = (Button)findViewById(R.id.constelltion_share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomAlertDialog dialog = new BottomAlertDialog(ConstelltionMainActivity.this);
                dialog.setWeChatCallBack(new BottomAlertDialog.WeChatCallback() {
                    @Override
                    public void onFinished(int result) {
                        // result selects the share target in shareScreenshot: 1 and 2 share, and
                        // any other value does nothing.
                        shareScreenshot(result);
                        pendingDialog = null;
                    }
                });
                dialog.show();

                // Stored so that onPause and onBackPressed can dismiss the dialog.
                pendingDialog = dialog;
            }
        });
        actionBar.setTiltleText(R.string.constelltion_today_fortune);
        actionBar.setSureTextColor(getResources().getColor(R.color.color_little_blue));
        actionBar.initSureButton();
        actionBar.showSureButton();
        actionBar.setSureText(R.string.constelltion_txt_all);
        actionBar.setListener(new TopActiveBarView.ActionBarListener() {
            @Override
            public void onBackClick() {
                // The action-bar back arrow returns result code 100, while the system back key
                // (onBackPressed) returns RESULT_OK.
                setResult(100);
                finish();
            }

            @Override
            public void onActionClick() {
                showSelectView();
            }
        });

       Typeface typeFace =Typeface.createFromAsset(getAssets(),"fonts/FZKTJT.ttf");
        contentView.setTypeface(typeFace);

        // Falls back to position 0 when nothing has been saved.
        selectedIndex = PreferenceUtils.getInt("select_constelltion",0);
        basicView.setSelectedConstelltion(selectedIndex);
        dataLoader = new FortuneLoader();
        progressBar.setVisibility(View.VISIBLE);
        // The first load always uses "today", which matches the date selector's initial item 0.
        dataLoader.getData(dayKey, selectedIndex);
            dataLoader.setCallback(new FortuneLoadCallback(this));



    }

    /**
     * Clears the old text, shows the today block and the text view, hides the week block, and
     * shows the progress bar until new data arrives.
     */
    final void showTodayLayout(){
        contentView.setText("");
        todayInfoLayout.setVisibility(View.VISIBLE);
        weekInfoLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showTodayLayout with the two blocks swapped; contentView's visibility is left
     * unchanged here.
     */
    final void showWeekLayout(){
        contentView.setText("");
        todayInfoLayout.setVisibility(View.GONE);
        weekInfoLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageView bgImgView = (ImageView)findViewById(R.id.img_bg);
        bgImgView.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the reference here means the next back press goes on to the overlay or to
        // finishing the activity.
        if(pendingDialog != null){
            pendingDialog.dismiss();
            pendingDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Order matters: an open dialog is closed first, then the select overlay, and only when
        // neither is showing does back finish the activity.
        if(pendingDialog != null){
            pendingDialog.dismiss();
            pendingDialog = null;
        }else if( selectView != null){
            hideSelectView();
        }else{
            setResult(RESULT_OK);
            finish();
        }
    }

    private void shareScreenshot(int index){
        // Draws the R.id.constelltion view into a screen-sized RGB_565 bitmap at 2 bytes per
        // pixel, so a 1080x1920 screen takes about 4 MB.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        Bitmap b = Bitmap.createBitmap(w,h, Bitmap.Config.RGB_565);
        View fillView = this.findViewById(R.id.constelltion);
        Canvas c = new Canvas(b);
        fillView.draw(c);
        // Crop the capture to the window size, minus a 10px margin
        if(getWindow().getDecorView().getWidth() - 10 <= b.getWidth() && getWindow().getDecorView().getHeight() - 10 <= b.getHeight()){
            // Reached only when both window dimensions minus 10 fit inside the bitmap; for a
            // 1080x1920 window and capture, the result is 1070x1910.
            b = Bitmap.createBitmap(b,0,0,getWindow().getDecorView().getWidth() - 10,getWindow().getDecorView().getHeight() - 10);
        }

        if(b != null){
            ImageView bgImgView = (ImageView)findViewById(R.id.img_bg);
            // Releases the background bitmap from the view before sharing; onResume sets it again.
            bgImgView.setImageBitmap(null);
            // 1 shares to a WeChat chat and 2 to WeChat Moments, each with an empty result
            // callback; any other value skips sharing.
            switch (index){
                case 1:
                    FlurryAgent.logEvent("Constelltion_shareWeChat_click");
                    ShareHelper.shareImageToWechat(ConstelltionMainActivity.this,b,"sync_wechat",ConstelltionMainActivity.this,new ShareHelper.ShareResultCallback() {
                        @Override
                        public void onShareResult(boolean succ, boolean cancelled) {
                        }
                    });

                    break;
                case 2:
                    FlurryAgent.logEvent("Constelltion_shareWeChat_click");
                    ShareHelper.shareImageToMoment(ConstelltionMainActivity.this, b, "sync_moment", ConstelltionMainActivity.this, new ShareHelper.ShareResultCallback() {
                        @Override
                        public void onShareResult(boolean succ, boolean cancelled) {
                        }
                    });
                    break;
                default:

                    break;
            }
        }

    }


    /**
     * Does nothing while an overlay already exists, so repeated taps on the action button add only
     * one list.
     */
    final void showSelectView(){
        if( selectView == null){
            ViewGroup content = (ViewGroup)findViewById(android.R.id.content);
            selectView = new ConstelltionSelectView(this,null);
            selectView.setListener(new ConstelltionSelectView.SelectListener() {
                @Override
                public void onClose() {
              hideSelectView();
                }

                @Override
                public void onItemSelected(int index) {
               basicView.setSelectedConstelltion(index);
               // Choosing the current constellation only refreshes the header and closes the list.
               // A new choice resets the day to today, moves the date selector to its first item,
               // reloads the data and saves the index.
               if(index != selectedIndex){
                   selectedIndex = index;
                   dayKey = "today";
                   dateView.selectItem(0);
                   showTodayLayout();
                   dataLoader.getData(dayKey,selectedIndex);
                   PreferenceUtils.putInt("select_constelltion",selectedIndex);
                  }
                    hideSelectView();
                }
            });
            content.addView(selectView);
            Animation enterAnim = AnimationUtils.loadAnimation(this,R.anim.fragment_slide_left_enter);
            selectView.setAnimation(enterAnim);
        }

    }

    /**
     * selectView stays non-null until the exit animation ends. At that point the view is removed
     * from the content view and the field is set to null, which is the state that onBackPressed
     * and showSelectView check.
     */
    final void hideSelectView(){
        if( selectView != null){
            final ViewGroup content = (ViewGroup)findViewById(android.R.id.content);
            Animation exitAnim = AnimationUtils.loadAnimation(this,R.anim.fragment_slide_right_exit);
            exitAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    content.removeView(selectView);
                    selectView = null;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            selectView.startAnimation(exitAnim);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Maps the five labels that ConstelltionSelectDateView emits to the loader keys "today",
     * "tomorrow", "week", "month" and "year"; any other string gives null. day must not be null.
     */
    private String mapDayLabel(String day){
        String lable = null;
        if(day.equals("今日")){
            lable = "today";
        }else if(day.equals("明日")){
            lable = "tomorrow";
        }else if(day.equals("本周")){
            lable = "week";
        }else if(day.equals("本月")){
            lable = "month";
        }else if(day.equals("今年")){
            lable = "year";
        }

        return lable;
    }

}

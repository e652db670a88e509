/*
 * Sets up the train search screen with two tabs, city and times, each backed by its own item view
 * in the same layout. onCreate puts a blurred wallpaper behind the content and shows the city tab
 * first. It then attaches separate listeners for cancel, both tab buttons and both item views,
 * each given this activity so it can reach the package-visible views. A result view, when present,
 * is handled before the activity closes on back.
 */
package com.brinedor.helpr.train;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtil;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class TrainMainActivity extends FullscreenActivity {

    private Button cancelButton;
    Button cityButton;
    Button timesButton;
    TrainMainItem1View item1View;
    TrainMainItem2View item2View;
    FrameLayout progressContainer;
    TrainTimesResultView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_main);

        ((ImageView) findViewById(R.id.img_bg)).setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
        
        cancelButton = (Button) findViewById(R.id.bar_cancel);


        cityButton = (Button) findViewById(R.id.btn_search_city);
        timesButton = (Button) findViewById(R.id.btn_search_times);

        item1View = (TrainMainItem1View) findViewById(R.id.train_main_item1);
        item2View = (TrainMainItem2View) findViewById(R.id.train_main_item2);

        progressContainer = (FrameLayout) findViewById(R.id.progress_contaienr);

        // Initial state: the progress overlay is hidden, the city tab is selected and its item
        // view is visible, while the times view stays hidden but keeps its layout space.
        progressContainer.setVisibility(View.INVISIBLE);
        cityButton.setSelected(true);
        timesButton.setSelected(false);
        item1View.setVisibility(View.VISIBLE);
        item2View.setVisibility(View.INVISIBLE);

        // Listeners are attached only after every view is looked up, because each listener
        // receives this activity and uses its fields.
        cancelButton.setOnClickListener(new TrainCancelClickListener(this));
        cityButton.setOnClickListener(new TrainCityClickListener(this));
        timesButton.setOnClickListener(new TrainTimesClickListener(this));
        item1View.setListener(new TrainItem1Listener(this));
        item2View.setListener(new TrainItem2Listener(this));



    }

    @Override
    public void onBackPressed() {
    	
        // An open result is dismissed first, so back needs a second press to leave the screen.
        if (resultView != null) {
            hideResult();
        } else {
        	
            // The helper is called before finish() so it runs while the activity is still open.
            DensityUtil.beforeFinish(this);
            
            finish();
            
        }
    }

    // slides the result view out of the content view
    final void hideResult() {
        // When no result view is set, nothing happens, so repeated calls are harmless.
        if (resultView != null) {
            final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.fragment_slide_right_exit);
            // The listener gets the content view that holds the result view, so it can act on that
            // container once the slide-out animation finishes.
            hideAnimation.setAnimationListener(new TrainResultHideListener(this, contentView));
            resultView.startAnimation(hideAnimation);
        }
    }


}

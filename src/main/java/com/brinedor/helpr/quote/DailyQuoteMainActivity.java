/*
 * Shows one daily quote over a background picture and lets the user share a rendered image of it.
 * onCreate binds the views, applies asset fonts, records today's date and starts
 * DailyQuoteManager. The manager's callback later calls showQuote with the first loaded quote,
 * which fills the date, text and source and starts the picture download. The share button and
 * popup listeners reach back into package-visible fields such as sharePopup, backButton and
 * loadingBar. shareQuote draws the quote layout into a bitmap and passes it to ShareHelper.
 */
package com.brinedor.helpr.quote;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.BottomAlertDialog;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.share.ShareHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class DailyQuoteMainActivity extends FullscreenActivity {

	Button backButton;
	BottomAlertDialog sharePopup;
	private ImageView picView;
	private FrameLayout quoteLayout;
	private TextView dayText;
	private TextView monthText;
    private TextView contentText;
    private TextView fromText;
    private Button shareButton;
	private TextView titleText;
	ProgressBar loadingBar;
    private DisplayImageOptions displayOptions;
    
    private ImageView bgView;
    
    /**
     * Picture file name from the current quote's pic entry; it is appended to the fixed prefix to
     * form imageUrl.
     */
    private String picName;
    private int year;
    private int month;
    private int day;
    private Calendar calendar = Calendar.getInstance();
    
    private DailyQuoteManager quoteManager;
    
    /**
     * Replaced wholesale by QuoteLoadListener with the manager's list, which is null if no reply
     * carried a quotes array.
     */
    ArrayList<HashMap<String, String>> quotes = new ArrayList<HashMap<String,String>>();
    
    String imageUrl;
    private boolean pending = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_quote_main);
		
		picView = (ImageView) this.findViewById(R.id.pic);
		picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		dayText = (TextView) this.findViewById(R.id.day);
		monthText = (TextView)this.findViewById(R.id.month);
		contentText = (TextView) this.findViewById(R.id.content);
		fromText = (TextView) this.findViewById(R.id.from);
		shareButton = (Button) this.findViewById(R.id.share);
		backButton = (Button) this.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		titleText = (TextView) this.findViewById(R.id.quote_title);
		loadingBar = (ProgressBar) this.findViewById(R.id.quote_waitbar);
		
		quoteLayout = (FrameLayout) this.findViewById(R.id.daily_quote);
		bgView = (ImageView) this.findViewById(R.id.img_bg);
		Typeface titleTypface = Typeface.createFromAsset(getAssets(), "fonts/SnellRoundhand Script.ttf");
		titleText.setTypeface(titleTypface);
		titleText.getPaint().setFakeBoldText(true);
		
		Typeface fromTypeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
		contentText.setTypeface(fromTypeface);
		fromText.setTypeface(fromTypeface);
		

		displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri((Drawable) null)
			.showImageOnFail((Drawable) null)
			.cacheInMemory(true)
			.cacheOnDisk(false)
			.resetViewBeforeLoading(false)
			.build();
		
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the usual month number: March comes back
        // as 2 and is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
		
		quoteManager = new DailyQuoteManager();
		// The callback is read only inside parseQuotes once the reply has been handled, which is
		// why it can be set after the request has been started.
		quoteManager.loadQuotes();
		quoteManager.setCallback(new QuoteLoadListener(this));
		
		backButton.setOnClickListener(new CloseClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
	}
	
	/**
	 * Expects a map with date, content, from and pic keys, as built by
	 * DailyQuoteManager.parseQuotes.
	 */
	void showQuote(HashMap<String, String> quote){
		
		ImageLoader loader = ImageLoader.getInstance();
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading((Drawable) null)
		.showImageForEmptyUri((Drawable) null)
		.showImageOnFail((Drawable) null)
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
        // date is formatted as year-month-day
        String[] d = quote.get("date").split("-");
        // These locals shadow the year, month and day fields, which keep today's date.
        String day = d[2];
        String month = d[1];
        dayText.setText(day);
        monthText.setText(month + "月");
        contentText.setText(quote.get("content"));
        fromText.setText(quote.get("from"));
        picName = quote.get("pic");
        imageUrl  = "http://download.dailyquotes.example/quotes/pics/" + picName;
        // A missing or empty pic skips the download. It clears the picture, hides the loading bar
        // that ImageLoadListener would otherwise manage, and shows a toast.
        if(picName!=null && picName.length()>0){
            // The options keep the bitmap in memory only and decode it as RGB_565, which uses 2
            // bytes per pixel instead of the 4 of ARGB_8888.
            loader.displayImage(imageUrl,picView, options, new ImageLoadListener(this));
        }else{
        	picView.setImageBitmap(null);
			loadingBar.setVisibility(View.INVISIBLE);
			Toast.makeText(DailyQuoteMainActivity.this, "获取图片失败!", Toast.LENGTH_LONG).show();
        }
	}
	
	/**
	 * Saves the bitmap as a PNG file in the DCIM directory and asks the media scanner to index it.
	 * @param picName file name without extension
	 * @param bitmap the bitmap to save
	 */
	public void saveBitmap(String picName, Bitmap bitmap) {         
        String path = Environment.getExternalStorageDirectory() +  "/DCIM/";

        File file = new File(path + picName + ".png");   
        // createNewFile returns false without error if the file exists, and the FileOutputStream
        // below then truncates and overwrites it.
        try {   
            file.createNewFile();            
        } catch (IOException e1) {    
        
        }   
        
        // a new file
        FileOutputStream f;   
        // If the stream cannot be opened, the method returns before compressing or scanning.
        try {   
            f = new FileOutputStream(file);   
        } catch (FileNotFoundException e) {   
            f = null;
            e.printStackTrace();   
            return;
        }   
        
        // Compression
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);      
      
        // Registers the file with the media store so gallery apps can list it; no completion
        // callback is passed.
        MediaScannerConnection.scanFile(DailyQuoteMainActivity.this,  
                new String[] { Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()+"/"+picName + ".png" }, null, null);
        
        try {   
            f.flush();   
        } catch (IOException e) {   
            e.printStackTrace();   
        }   
        try {   
            f.close();   
        } catch (IOException e) {   
            e.printStackTrace();   
        }   
    }
	
	Bitmap shareBitmap;

	/** Renders the quote layout into a bitmap and shares it: 1 = WeChat friend, 2 = WeChat Moments. */
	void shareQuote(int method){
		// The bitmap takes quoteLayout's laid-out size; a width or height of zero before layout
		// makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(quoteLayout.getWidth(), quoteLayout.getHeight(), Bitmap.Config.RGB_565);
		// The back button is hidden before the layout is drawn, and SharePopupListener makes it
		// visible again after shareQuote returns.
		backButton.setVisibility(View.INVISIBLE);
		// This is the same view as quoteLayout, looked up again by its id.
		View v = findViewById(R.id.daily_quote);
		Canvas canvas = new Canvas(bitmap);
		
		v.draw(canvas);
		if(bitmap!=null){
			// method matches the popup row index: 1 sends to a WeChat friend and 2 to Moments. Any
			// other value draws the bitmap but shares nothing.
			switch (method) {
			case 1:
				FlurryAgent.logEvent("DailyQuote_shareWechat_click");
				ShareHelper.shareImageToWechat(this, bitmap, "sync_wechat", this, new WechatShareListener(this));
				break;
			case 2:
				FlurryAgent.logEvent("DailyQuote_shareWechat_click");
				ShareHelper.shareImageToMoment(this, bitmap, "sync_moment", this, new MomentShareListener(this));
				break;
			default:
				break;
			}
		}
	}

}

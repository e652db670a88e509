/*
 * Shows the daily fortune for one zodiac sign: its icon, name and date range from
 * ConstellationData, plus love, money, work, health and composite indexes with a summary. The sign
 * index comes from preferences in newInstance and refresh, and survives recreation through the
 * saved-instance bundle. It selects a ConstellationInfo from ConstellationManager. A loaded entry
 * is drawn at once; otherwise a spinner runs and an HTTP request is sent, limited by a four-hour
 * interval unless the sign changes. parseConstellationData fills a given info object from a reply,
 * shows it if it is still current, and saves it.
 */
package com.brinedor.helpr.infos;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.common.util.JSONUtils;

import com.flurry.android.FlurryAgent;
import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.Utils.PreferenceUtils;
import com.brinedor.helpr.commonview.BallImageView;
import com.brinedor.helpr.commonview.CircleProgressBar;
import com.brinedor.helpr.constelltion.ConstellationData;
import com.brinedor.helpr.constelltion.ConstellationInfo;
import com.brinedor.helpr.constelltion.ConstellationManager;
import com.helpr.application.HelprRequestCore;
import com.loopj.android.http.AsyncHttpClient;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class infosViewPage4 extends Fragment {

	/**
	 * 星座名称
	 * */
	private TextView constellationName; 

	/**
	 * 综合指数
	 * */
	private TextView compositeIndexText; 

	/**
	 * 星座爱情指数
	 * */
	private TextView loveText; 
	
	/**
	 * 星座钱财指数
	 * */
	private TextView moneyText;
	
	/**
	 * 星座工作指数
	 * */
	private TextView workText; 
	
	/**
	 * 星座健康指数
	 * */
	private TextView healthText;
	
	/**
	 * 日期范围
	 * */
	private TextView dateRangeText; 
	
	/**
	 * 星座简介
	 * */
	private TextView contentText;
	
	/**
	 * 健康头像
	 * */
	private BallImageView healthImage; 

	/**
	 * 爱情头像
	 * */
	private BallImageView loveImage;
	
	/**
	 * 钱财头像
	 * */
	private BallImageView moneyImage;
	
	/**
	 * 工作头像
	 * */
	private BallImageView workImage;
	
	
	/**
	 * Zero means no request time is recorded, so the next request always passes the interval
	 * check. refresh resets it to zero when the sign changes.
	 */
	long lastRequestTime = 0;
	
	/**
	 * 1000*60*60*4 = 14,400,000 ms.
	 */
	private long requestInterval = 1000*60*60*4;//四小时更新一次
	
	private ImageView constellationIcon;
	
	/**
	 * Indexes the parallel arrays in ConstellationData, so it must stay within their bounds.
	 */
	private int selectedConstellation;
	
	public static infosViewPage4 newInstance(){
		infosViewPage4 page4 = new infosViewPage4();
		page4.selectedConstellation = PreferenceUtils.getInt("select_constelltion", 0);
		return page4;
	}
	
	private PageActionListener pageListener;
	
	public void setPageListener(PageActionListener pageListener) {
		this.pageListener = pageListener;
	}
	
	FrameLayout pageContainer;
	CircleProgressBar progressBar;
	private LinearLayout someIndexLayout;
	private FrameLayout constellationBg;

	@Override
	public void onSaveInstanceState(Bundle bundle){
		super.onSaveInstanceState(bundle);
		// Restored in onCreateView under the same key, overriding the value set in newInstance.
		bundle.putInt("SelectConstelltionId", selectedConstellation);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	if(savedInstanceState!=null){
    		selectedConstellation = savedInstanceState.getInt("SelectConstelltionId");
    	}
    	
    	// Fetched before the views, since its loaded flag decides between showing content and
    	// starting a request.
    	constellationInfo = ConstellationManager.getInfo(selectedConstellation);
    	
        View view = inflater.inflate(R.layout.infos_page_4, container, false);

        pageContainer = (FrameLayout)view.findViewById(R.id.infos_page_container);
        compositeIndexText = (TextView) view.findViewById(R.id.item_composite_index1);
        loveText = (TextView) view.findViewById(R.id.txt_love);
        moneyText = (TextView) view.findViewById(R.id.txt_money);
        workText = (TextView) view.findViewById(R.id.txt_work);
        healthText = (TextView) view.findViewById(R.id.txt_health);
        
        healthImage = (BallImageView)view.findViewById(R.id.img_health1);
        loveImage = (BallImageView)view.findViewById(R.id.img_love1);
        moneyImage = (BallImageView)view.findViewById(R.id.img_money1);
        workImage = (BallImageView)view.findViewById(R.id.img_work1);
        contentText = (TextView)view.findViewById(R.id.txt_content);

        constellationIcon = (ImageView)view.findViewById(R.id.img_constelltion1);
        constellationName = (TextView)view.findViewById(R.id.txt_constelltion1);
        dateRangeText = (TextView)view.findViewById(R.id.txt_date_range1);
        
    	progressBar = (CircleProgressBar)view.findViewById(R.id.circle_progress_bar);
    	someIndexLayout = (LinearLayout)view.findViewById(R.id.constelltion_some_index);
    	
    	constellationBg = (FrameLayout)view.findViewById(R.id.infos_constelltion_bg);
        
        // Each index ball has a fixed color per category.
        healthImage.setViewBackGroundColor(Color.rgb(166,	181,	20));
        loveImage.setViewBackGroundColor(Color.rgb(252,	86,	98));
        moneyImage.setViewBackGroundColor(Color.rgb(255,	192,	25));
        workImage.setViewBackGroundColor(Color.rgb(97,	171,	244));
        
        pageContainer.setOnClickListener(new Page4ClickListener(this));
        
        Typeface mFaceA = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FZKTJT.ttf");
        contentText.setTypeface(mFaceA);
        
        // Applied before content is filled so the scaling covers every view.
        adjustLayout(view);
        
        showConstellation(selectedConstellation);
        // A loaded entry stops the spinner and shows content. Otherwise the container stays hidden
        // while the data is requested.
        if(constellationInfo.loaded){
        	progressBar.stopLoading();
        	pageContainer.setVisibility(View.VISIBLE);
        	
            showConstellationInfo(constellationInfo);
        }else{
        	progressBar.startLoading();
        	pageContainer.setVisibility(View.INVISIBLE);
        	requestConstellationData();
        }
        
        return view;
    }
    
    public void showConstellation(int index){
    	constellationIcon.setBackgroundResource(ConstellationData.iconResIds[index]);
    	constellationName.setText(ConstellationData.names[index]);
    	dateRangeText.setText(ConstellationData.dateRanges[index]);
    }
    
    final void notifyClick(){
    	if(pageListener!=null){
    		// The page id "infos4" is sent with an empty action string.
    		pageListener.onAction("infos4", "");
    	}
    }
    
    private void showConstellationInfo(ConstellationInfo info){
    	if(info!=null){
    		contentText.setText(info.summary);//星座内容
    		loveText.setText(String.valueOf(info.love));//爱情指数
    		healthText.setText(String.valueOf(info.health));//健康指数
    		workText.setText(String.valueOf(info.work));//工作指数
    		moneyText.setText(String.valueOf(info.money));//金钱指数
    		// The composite index is kept as raw text, e.g. "85%", and shown as "85". The other
    		// indexes are already integers.
    		compositeIndexText.setText(info.all.replace("%", ""));//综合指数
    	}
	}

    private ConstellationInfo constellationInfo;
    public void requestConstellationData(){
    	// Example: right after a request time is recorded, a call 3 hours later sees 10,800,000 <
    	// 14,400,000 and sends nothing. This method never writes lastRequestTime.
    	if(lastRequestTime==0 || (System.currentTimeMillis()-lastRequestTime)>=requestInterval){
    		
    		// Without an API key, no request is sent.
    		String key = HelprRequestCore.getApiKey("CONSTELLATION_API_KEY");
    		
    		if(key!=null){
        		// Puts the sign's name from ConstellationData into the URL and asks for "today".
        		String url = String.format("http://web.juhe.cn:8080/constellation/getAll?consName=%s&type=%s&key=%s", ConstellationData.names[selectedConstellation],"today",key);
        		
        		FlurryAgent.logEvent("RequestConstelltionData");
        		
        		AsyncHttpClient client = new AsyncHttpClient();
        		// The handler receives the info object selected now, so the reply belongs to this
        		// sign even if the selection changes first.
        		client.get(getActivity(), url, new Page4ResponseHandler(this, constellationInfo));//发送请求
    		}
    	}
    }
    
    void parseConstellationData(JSONObject json, ConstellationInfo constellationInfo){
		String all = JSONUtils.getString(json, "all","");
		String qfriend = JSONUtils.getString(json, "QFriend","");
		String number = JSONUtils.getString(json, "number","");
		String color = JSONUtils.getString(json, "color","");
		// Takes the text before "%": "72%" gives 72. A missing key gives "", whose
		// NumberFormatException is caught and leaves 0.
		String health = JSONUtils.getString(json, "health","").split("%")[0];
		int healthCount = 0;
		try{
			healthCount = Integer.valueOf(health);
		}catch(Exception e){}
		
		String love = JSONUtils.getString(json, "love","").split("%")[0];
		int loveCount = 0;
		try{
			loveCount = Integer.valueOf(love);
		}catch(Exception e){}		

		String money = JSONUtils.getString(json, "money","").split("%")[0];
		int moneyCount = 0;
		try{
			moneyCount = Integer.valueOf(money);
		}catch(Exception e){}
		
		String work = JSONUtils.getString(json, "work","").split("%")[0];
		int workCount = 0;
		try{
			workCount = Integer.valueOf(work);
		}catch(Exception e){}
		String summary = JSONUtils.getString(json, "summary", "");
		
		// Writes into the fortune of the sign the request was for and stores it; it is shown only
		// while that sign is still the selected one.
		constellationInfo.loaded = true;
		constellationInfo.all = all;
		constellationInfo.color = color;
		constellationInfo.health = healthCount;
		constellationInfo.love = loveCount;
		constellationInfo.money = moneyCount;
		constellationInfo.friend = qfriend;
		constellationInfo.number = number;
		constellationInfo.work = workCount;
		constellationInfo.summary = summary;
		
		// This is a reference comparison. It matches only if the fragment still holds the exact
		// object that was filled.
		if (constellationInfo == this.constellationInfo) {
			showConstellationInfo(constellationInfo);
		}
		
		ConstellationManager.saveInfo(constellationInfo);
    }
    
    public void adjustLayout(View rootView) {
	    DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics(); 
	    final float displayWidth = metrics.widthPixels;
	    int displayHeight = metrics.heightPixels-getStatusBarHeight(getActivity());
  
	    // Scales from a 320 dp design width. Example: 1080 px over a dip2px(320) of 960 gives
	    // 1.125.
	    float scale = displayWidth / DensityUtils.dip2px(getActivity(),320);
	    
	    DensityUtils.scaleView(rootView,scale,getActivity());
	    rootView.requestLayout();
	    
	    int indexContainerHeight = (int)(DensityUtils.dip2px(getActivity(), 245)*scale);	    
	    int footerHeight = displayHeight - DensityUtils.dip2px(getActivity(),96)
	    		- (int)(displayWidth/2) - (int)(displayWidth/9);
	    
	    // When the footer is shorter than the scaled 245 dp index block, the block is hidden.
	    // INVISIBLE still keeps its space.
	    if(footerHeight<indexContainerHeight){
	    	someIndexLayout.setVisibility(View.INVISIBLE);
	    }else{
	    	someIndexLayout.setVisibility(View.VISIBLE);
	    }
	    
	    FrameLayout.LayoutParams bgLp = (FrameLayout.LayoutParams)constellationBg.getLayoutParams();	   
	    // Example: a footer of 900 with 35 dp at 105 px and a scale of 1.125 gives (int)(900 -
	    // 118.125) = 781.
	    bgLp.height = (int)(footerHeight - (scale*DensityUtils.dip2px(getActivity(), 35)));
	    
	    constellationBg.requestLayout();

    }
    
    /**
     * Looks up the platform status bar height by reflection, as on page 3. Any failure is logged
     * and gives 0.
     */
    public static  int getStatusBarHeight(Context context) {

	     int result = 0;

	     try {
	         Class<?> c = Class.forName("com.android.internal.R$dimen");
	         Object obj = c.newInstance();
	         Field field = c.getField("status_bar_height");
	         int x = Integer.parseInt(field.get(obj).toString());
	         result = context.getResources().getDimensionPixelSize(x);
	     } catch (Exception e) {
	         e.printStackTrace();
	     }
	     
	     return result;
	}

	public void refresh() {
		// Rereads the stored selection. The header updates at once. Another sign brings its own
		// fortune: the saved one, or one requested now; the same sign's request is still subject
		// to the interval.
		int sign = PreferenceUtils.getInt("select_constelltion", 0);
		if (sign != selectedConstellation) {
			selectedConstellation = sign;
			constellationInfo = ConstellationManager.getInfo(sign);
			// The reset lets the new sign's first request bypass the interval check.
			lastRequestTime = 0;
		}
		if (constellationInfo.loaded) {
			showConstellationInfo(constellationInfo);
		} else {
			requestConstellationData();
		}
		showConstellation(selectedConstellation);
	}

}

/*
 * Shows one constellation's header (icon, name and date range) and its fortune figures for today
 * or tomorrow. Construction inflates the layout, looks up the child views, gives each of the four
 * index items a fixed color, and then scales the whole subtree to the screen width.
 * setSelectedConstelltion fills the header from the ConstellationData arrays by position.
 * updateDetail copies text and index values from a ConstellationInfo, using either the plain
 * fields or the tomorrow-prefixed fields depending on the day key.
 */
package com.brinedor.helpr.constelltion;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;

public class ConstelltionBasicView extends LinearLayout {
   private ImageView imageView;
   private TextView titleView;
   private TextView dateRangeView;
    private TextView lukyColorView;
    private TextView lukyNumView;
    private TextView matchIndexView;
    private TextView compositeIndexView;

    /**
     * Holds the four item views for health, money, work and love; each gets its color in initViews
     * and its index value in updateDetail.
     */
    private ConstelltionItemView healthItem;
    private ConstelltionItemView moneyItem;
    private ConstelltionItemView workItem;
    private ConstelltionItemView loveItem;


    public ConstelltionBasicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConstelltionBasicView(Context context) {
        super(context);
        initViews();
    }


    /**
     * Both constructors call this. Passing true to inflate attaches the layout to this
     * LinearLayout, and the findViewById lookups that follow depend on that.
     */
    private void initViews(){
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_constelltion_basic, this, true);
        imageView = (ImageView)findViewById(R.id.img_constelltion);
        titleView = (TextView)findViewById(R.id.txt_constelltion);
        dateRangeView = (TextView)findViewById(R.id.txt_date_range);
        compositeIndexView = (TextView)findViewById(R.id.item_composite_index);
        matchIndexView = (TextView)findViewById(R.id.item_match_index);
        lukyNumView = (TextView)findViewById(R.id.item_luky_num);
        lukyColorView = (TextView)findViewById(R.id.item_luky_color);
        healthItem = (ConstelltionItemView ) findViewById(R.id.img_health);
        loveItem = (ConstelltionItemView )findViewById(R.id.img_love);
        moneyItem = (ConstelltionItemView )findViewById(R.id.img_money);
        workItem = (ConstelltionItemView )findViewById(R.id.img_work);
        healthItem.setViewColor(Color.rgb(166, 181, 20));
        loveItem.setViewColor(Color.rgb(252,86,98));
        moneyItem.setViewColor(Color.rgb(255,192,25));
        workItem.setViewColor(Color.rgb(97,171,244));


        // Runs last, after every child exists, so the scaling covers the whole inflated subtree.
        this.scaleToScreen();
    }

    /**
     * index is used directly in iconResIds, names and dateRanges, so it must be a valid position
     * in all three arrays or an ArrayIndexOutOfBoundsException is thrown. The icon is set as the
     * background, not as the image source.
     */
    public void setSelectedConstelltion(int index){
        int res =0;
        String title = "";
        String rangeValue = "";
       res = ConstellationData.iconResIds[index];
        title = ConstellationData.names[index];
        rangeValue = ConstellationData.dateRanges[index];
        imageView.setBackgroundResource(res);
        titleView.setText(title);
        dateRangeView.setText(rangeValue);
    }

    /**
     * Only the keys "today" and "tomorrow" change anything. A null info, or any other key such as
     * "week", leaves the previous values on screen. When info is non-null, day is compared right
     * away, so day must not be null.
     */
    public void updateDetail(ConstellationInfo info,String  day){
      if(info != null && day.equals("today")){
          compositeIndexView.setText(info.compositeIndex);
          matchIndexView.setText(info.matchIndex);
          lukyNumView.setText(info.lukyNum);
          lukyColorView.setText(info.lukyColor);

          healthItem.setIndex(info.healthIndex);
          loveItem.setIndex(info.loveIndex);
          moneyItem.setIndex(info.moneyIndex);
          workItem.setIndex(info.workIndex);
      }else if(info!= null && day.equals("tomorrow")){
          compositeIndexView.setText(info.tomorrowCompositeIndex);
          matchIndexView.setText(info.tomorrowMatchIndex);
          lukyNumView.setText(info.tomorrowLukyNum);
          lukyColorView.setText(info.tomorrowLukyColor);

          healthItem.setIndex(info.tomorrowHealthIndex);
          loveItem.setIndex(info.tomorrowLoveIndex);
          moneyItem.setIndex(info.tomorrowMoneyIndex);
          workItem.setIndex(info.tomorrowWorkIndex);

      }

    }


    // Scales the layout relative to a 320dp reference width
    public void scaleToScreen(){
        // The scale is the screen width in pixels divided by what DensityUtils.dip2px returns for
        // 320. For example, a 1080px-wide screen where 320 converts to 960 gives 1080 / 960 =
        // 1.125, and a screen exactly as wide as the reference gives 1.0. The float cast keeps the
        // fraction.
        float scaleWidth =0;
        scaleWidth = (float)this.getContext().getResources().getDisplayMetrics().widthPixels / DensityUtils.dip2px(this.getContext(),320.0F);

        DensityUtils.scaleView(this,scaleWidth,this.getContext());

    }

}

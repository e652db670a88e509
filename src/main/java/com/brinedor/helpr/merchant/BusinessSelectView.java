/*
 * Shows two horizontal selection rows, one of categories and one of deal filters, and reports
 * choices to an optional listener through a click listener on each row. initView inflates the
 * layout, fills both rows from string resource lists built in initData, wires the listeners, and
 * scales the whole view to the screen width.
 */
package com.brinedor.helpr.merchant;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BusinessSelectView extends LinearLayout {
	public interface BusinessSelectListener{
		
		public void onCategorySelected(String category);
		
		public void onItemSelected(int position);
	}
	BusinessSelectListener listener;
	
	private BusinessClassScrollView topScroll, bottomScroll;
	private ArrayList<Integer> topItems, bottomItems;

	int slotId100= 100,slotId101= 101,slotId102= 102,slotId103= 103;

	/**
	 * Category texts for queries; index 0 is empty, which the query builders treat as no category.
	 */
	List<String> categories;

	public BusinessSelectView(Context context) {
		super(context);

		
		initView();
	}

	public BusinessSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);

		
		initView();
	}

	public void setListener(BusinessSelectListener listener) {
		this.listener = listener;
	}

	private void initData() {
		topItems = new ArrayList<Integer>();
		topItems.add(R.string.business_all);
		topItems.add(R.string.business_scroll_food);
		topItems.add(R.string.business_scroll_hotel);
		topItems.add(R.string.business_scroll_shoping);
		topItems.add(R.string.business_scroll_beauty);
		topItems.add(R.string.business_scroll_marry);
		topItems.add(R.string.business_scroll_son);
		topItems.add(R.string.business_scroll_sport);
		topItems.add(R.string.business_scroll_car);

		// The four entries follow the same order as deal types 0 to 3 in the query builders.
		bottomItems = new ArrayList<Integer>();
		bottomItems.add(R.string.business_all);
		bottomItems.add(R.string.business_group);
		bottomItems.add(R.string.business_coupon);
		bottomItems.add(R.string.business_order);
		
		categories = Arrays.asList("", "美食","休闲娱乐","购物","丽人","结婚","亲子","运动健身","酒店","汽车服务","生活服务");
	}
	
	public void setTargetListener(BusinessSelectListener listener){
		this.listener = listener;
	}

	private void initView() {
		LayoutInflater mInflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_business_select_container, this, true);

		this.topScroll = (BusinessClassScrollView) this.findViewById(R.id.scroll_select_1);
		this.bottomScroll = (BusinessClassScrollView) this.findViewById(R.id.scroll_select_2);

		initData();
		this.topScroll.populateItems(topItems, 1);
		this.bottomScroll.populateItems(bottomItems, 0);

		this.topScroll.setLinstener(new CategoryClickListener(this));
		this.bottomScroll.setLinstener(new PositionClickListener(this));
		
		this.adjustScale();
	}
	
	/**
	 * Selects index 0 in both rows, which is the "all" entry in each list.
	 */
	public void resetSelection(){
		this.topScroll.setItemSelceted(0);
		this.bottomScroll.setItemSelceted(0);
	}
	
	/**
	 * Scales the view by the screen width divided by dip2px of 320. A screen exactly as wide as
	 * dip2px(320) gives a factor of 1, and one twice as wide gives 2.
	 */
	private void adjustScale() {
	    DisplayMetrics dm = this.getResources().getDisplayMetrics();
	    int width = dm.widthPixels;
	    float density = (float)width/DensityUtils.dip2px(this.getContext(), 320f);
	    DensityUtils.scaleView(this, density, this.getContext());
	}
}

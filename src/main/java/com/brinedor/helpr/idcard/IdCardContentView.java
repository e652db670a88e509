/*
 * Compound view that inflates view_idcard_content into itself and shows the sex, birthday and
 * address from an ID-card lookup in three TextViews. Both constructors run initViews, which binds
 * the TextViews and then scales the whole layout to the screen width. setIdCardInfo only writes
 * text, so it relies on initViews having bound the views during construction.
 */
package com.brinedor.helpr.idcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtil;

/**
 * 身份查看内容详细内容
 *
 */
public class IdCardContentView extends LinearLayout {
	public IdCardContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public IdCardContentView(Context context) {
		super(context);
		initViews();
	}
	
	//自定义TextView
	TextView sexView;//性别
	TextView birthdayView;//生日
	TextView addressView;//地址
	
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater)getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_idcard_content, this, true);
		//初始化TextView
		sexView = (TextView)findViewById(R.id.idcard_sex);
		birthdayView = (TextView)findViewById(R.id.idcard_birthday);
		addressView = (TextView)findViewById(R.id.idcard_address);
		
		adjustScale();
	}
	
	//填充内容
	/**
	 * 身份证信息填充
	 * @param sex 性别
	 * @param birthday 生日
	 * @param address 地址
	 */
	public void setIdCardInfo(String sex,String birthday,String address) {
		this.sexView.setText(sex);
		this.birthdayView.setText(birthday);
		this.addressView.setText(address);
	}
	
	/**
	 * 自定义尺寸大小
	 */
	private void adjustScale() {
		// Ratio of the screen width to the pixel value of 320dp; for example, if 320dp converts to
		// 960px on a 1080px-wide screen, scale is 1080/960 = 1.125.
		float scale = (float)getResources().getDisplayMetrics().widthPixels / DensityUtil.dipToPx(getContext(), 320.0F);
		DensityUtil.scaleView(this, scale, getContext());
	}
	
}

/*
 * A LinearLayout that inflates view_account_detail_component and holds eight label and icon pairs,
 * filled by index through setItem. Each slot shows a text and a solid color block, the color being
 * set as the icon's background.
 */
package com.brinedor.helpr.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;

public class AccountDetailView extends LinearLayout {

	private TextView accountText1;
	private TextView accountText2;
	private TextView accountText3;
	private TextView accountText4;
	private TextView accountText5;
	private TextView accountText6;
	private TextView accountText7;
	private TextView accountText8;

	private ImageView accountIcon1;
	private ImageView accountIcon2;
	private ImageView accountIcon3;
	private ImageView accountIcon4;
	private ImageView accountIcon5;
	private ImageView accountIcon6;
	private ImageView accountIcon7;
	private ImageView accountIcon8;


	public AccountDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public AccountDetailView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {

		LayoutInflater layoutInflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated views to this layout, which the findViewById calls
		// below depend on.
		layoutInflater.inflate(R.layout.view_account_detail_component, this,
				true);

		// The view ids count from 1, while setItem's index counts from 0.
		accountText1 = (TextView) this.findViewById(R.id.account_1);
		accountText2 = (TextView) this.findViewById(R.id.account_2);
		accountText3 = (TextView) this.findViewById(R.id.account_3);
		accountText4 = (TextView) this.findViewById(R.id.account_4);
		accountText5 = (TextView) this.findViewById(R.id.account_5);
		accountText6 = (TextView) this.findViewById(R.id.account_6);
		accountText7 = (TextView) this.findViewById(R.id.account_7);
		accountText8 = (TextView) this.findViewById(R.id.account_8);

		accountIcon1 = (ImageView) this.findViewById(R.id.icon_1);
		accountIcon2 = (ImageView) this.findViewById(R.id.icon_2);
		accountIcon3 = (ImageView) this.findViewById(R.id.icon_3);
		accountIcon4 = (ImageView) this.findViewById(R.id.icon_4);
		accountIcon5 = (ImageView) this.findViewById(R.id.icon_5);
		accountIcon6 = (ImageView) this.findViewById(R.id.icon_6);
		accountIcon7 = (ImageView) this.findViewById(R.id.icon_7);
		accountIcon8 = (ImageView) this.findViewById(R.id.icon_8);
	}

	
	
	/**
	 * Index 0 to 7 selects a pair, so setItem(2, "x", Color.RED) writes to account_3 and icon_3;
	 * any other index, including a negative one, changes nothing. The color is an ARGB int passed
	 * to setBackgroundColor, not a resource id, so a value from R.color must be resolved first.
	 */
	public  void setItem(int index,String itemText,int color) {
		
		switch (index) {
		case 0:
			accountText1.setText(itemText);
			accountIcon1.setBackgroundColor(color);
			
			break;
		case 1:
			accountText2.setText(itemText);
            accountIcon2.setBackgroundColor(color);
			break;
		case 2:
			accountText3.setText(itemText);
            accountIcon3.setBackgroundColor(color);
			break;
		case 3:
			accountText4.setText(itemText);
            accountIcon4.setBackgroundColor(color);
			break;
		case 4:
			accountText5.setText(itemText);
            accountIcon5.setBackgroundColor(color);
			break;
		case 5:
			accountText6.setText(itemText);
            accountIcon6.setBackgroundColor(color);
			break;
		case 6:
			accountText7.setText(itemText);
            accountIcon7.setBackgroundColor(color);
			break;
		case 7:
			accountText8.setText(itemText);
            accountIcon8.setBackgroundColor(color);
			break;

		default:
			break;
		}
	}
}

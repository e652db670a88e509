/*
 * Compound button that inflates its icon-and-title layout into itself and sizes itself to a fifth
 * of the screen width. Touches on its inner container go to a WebItemTouchListener.
 */
package com.brinedor.helpr.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;

public  class webItemButton extends FrameLayout
{
	ImageView iconView ;
	TextView titleText ;

	FrameLayout container ;

	public webItemButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	public webItemButton(Context context){
		super(context);
		initViews();
	}



	private void initViews(){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachToRoot true puts the layout under this frame, so the findViewById
		// lookups below only work after this call.
		inflater.inflate(R.layout.view_web_button_item, this,true);

		iconView = (ImageView)findViewById(R.id.item_image);
		titleText = (TextView)findViewById(R.id.item_text);
		container = (FrameLayout)findViewById(R.id.itembutton_container);


		updateItemWidth();

		container.setOnTouchListener(new WebItemTouchListener(this));

	}

	// scale the item so that five of them fit across the screen width
	public void updateItemWidth() {
		DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
		// The +1 before truncating makes five items at least as wide as the screen: 1080 pixels
		// gives 217, and 5 × 217 = 1085.
		float width = metrics.widthPixels  / 5f  + 1;
		int iw = (int) width;
		// The scale factor is the target width divided by dipToPx(160).
		DensityUtils.scaleView(this, (float) iw/DensityUtils.dipToPx(getContext(), 160f), getContext());
	}


	public void setIconAndText(int dr , String title){
		// The icon is set as a background resource, not as image content.
		iconView.setBackgroundResource(dr);
		titleText.setText(title);
	}

}

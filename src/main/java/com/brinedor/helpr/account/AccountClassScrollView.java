package com.brinedor.helpr.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Horizontal strip of category items in one LinearLayout; each child's tag is its list index.
 */
public class AccountClassScrollView extends HorizontalScrollView {

	LinearLayout container;
	public interface OnItemSelectedListener{
		public void onItemSelected(int index);
	}
	public void setLinstener(OnItemSelectedListener linstener) {
		this.listener = linstener;
	}
	OnItemSelectedListener listener;
	View selectedView;
	public AccountClassScrollView(Context context,AttributeSet attributes) {
		super(context,attributes);
		container = new LinearLayout(getContext());
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT));
		container.setOrientation(LinearLayout.HORIZONTAL);
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
		addView(container);
	}
	/**
	 * One AccountClassItemView per string id, tagged with its index; selectedIndex starts selected.
	 */
	public void setItems(ArrayList<Integer> items,int selectedIndex){
		for(int i=0;i < items.size();i++){
			AccountClassItemView child = new AccountClassItemView(getContext(), null);
			child.setItemText(items.get(i));
			child.setTag(i);
			child.setOnClickListener(new ClassItemClickListener(this));
			container.addView(child);
			if(i == selectedIndex){
				selectedView = child;
				child.setSelected(true);
			}
		}
	}
	// scrolls so that an item near either edge of the screen becomes fully visible
	final void setStartScroll(View view){
		int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		int childLeft = view.getLeft();
		int childWidth = view.getWidth();
		int scrollX = getScrollX();
		if(childLeft - scrollX > (screenWidth - childWidth * 2) && childLeft - scrollX < (screenWidth + childWidth) ){
			smoothScrollTo(childLeft - screenWidth + 2 * childWidth, view.getTop());
		}
		if(childLeft - scrollX < childWidth && childLeft - scrollX >= -view.getWidth()){
			smoothScrollTo(childLeft - childWidth, view.getTop());
		}
	}
	/**
	 * Selects the item tagged index without telling the listener, and scrolls it to the start once
	 * it is laid out.
	 */
	public void setItemSelceted(int index){
		for(int i=0;i<container.getChildCount();i++){
			if(index == (Integer)container.getChildAt(i).getTag()){
				if(selectedView!=null){
					selectedView.setSelected(false);
				}
				selectedView = container.getChildAt(i);
				selectedView.setSelected(true);
				post(new ScrollToSelectedRunnable(this));
				break;
			}
		}
	}
}

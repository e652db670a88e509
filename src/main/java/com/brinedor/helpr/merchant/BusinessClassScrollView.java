/*
 * Horizontal strip of selectable item views placed in one LinearLayout child. populateItems adds
 * one BusinessClassItemView per title resource, tags it with its index and wires it to a click
 * listener that receives this view. setItemSelceted later moves the selected state by tag and
 * scrolls to it. setStartScroll nudges the scroll when a view sits near a screen edge.
 */
package com.brinedor.helpr.merchant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BusinessClassScrollView extends HorizontalScrollView {

	LinearLayout container;
	public interface OnScrollListener{
		public void onItemSelected(int id);
	}
	public void setLinstener(OnScrollListener linstener) {
		this.listener = linstener;
	}
	OnScrollListener listener;
	public BusinessClassScrollView(Context context) {
		super(context);
		initViews();
	}
	public BusinessClassScrollView(Context context,AttributeSet attributes) {
		super(context,attributes);
		initViews();
	}
	
	/**
	 * 初始化
	 */
	private void initViews(){
		// A HorizontalScrollView holds a single direct child, so every item goes into this
		// container.
		container = new LinearLayout(getContext());
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		container.setLayoutParams(containerParams);
		container.setOrientation(LinearLayout.HORIZONTAL);
		setSmoothScrollingEnabled(true);
		setScrollbarFadingEnabled(true);
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
		addView(container);
	}
	/**
	 * 生成item标签，添加到滚动视图种
	 * @param items
	 */
	public void populateItems(ArrayList<Integer> items,int selectedId){
		// selectedId is an index into items and must be in range, because selectedView is used
		// after the loop; each call appends children and never clears them.
		for(int i=0;i < items.size();i=i+1){
			if(i == selectedId){
				selectedView = createItemView(items.get(i),i);
			}else{
			 
				createItemView(items.get(i),i);
			}
		}
		selectedView.setSelected(true);
	}
	private View createItemView(int titleId,int itemId){
		BusinessClassItemView child = new BusinessClassItemView(getContext(), null);
		child.setItemText(titleId);
		child.setTag(itemId);
		child.setOnClickListener(new BusinessClassItemClickListener(this));
		container.addView(child);
		return child;
	}
	View selectedView;
	// scrolls so that an item near either edge of the screen becomes fully visible
	final void setStartScroll(View view){
		int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
		int childLeft = view.getLeft();
		int childWidth = view.getWidth();
		int scrollX = getScrollX();
		// Example with a 1080-pixel screen and 200-pixel items: an on-screen left of 800 lies
		// between 680 and 1280, so the view is scrolled to 680, leaving one item width to its
		// right.
		if(childLeft - scrollX > (screenWidth - childWidth * 2) && childLeft - scrollX < (screenWidth + childWidth) ){
			smoothScrollTo(childLeft - screenWidth + 2 * childWidth, view.getTop());
		}
		// A view less than one item width from the left edge, or partly off it, is scrolled to sit
		// one item width in; both tests use the scrollX read above.
		if(childLeft - scrollX < childWidth && childLeft - scrollX >= -view.getWidth()){
			smoothScrollTo(childLeft - childWidth, view.getTop());
		}
		
	}
	public void setItemSelceted(int id){
		if(selectedView!=null){
			selectedView.setSelected(false);
			
		}
			for(int i=0;i<container.getChildCount();i++){
				System.out.println("allTag:"+container.getChildAt(i).getTag());
				// Tags hold the Integer indices set in createItemView and are unboxed for the
				// comparison; when no tag matches, the old view stays deselected and remains
				// selectedView.
				if(id == (Integer)container.getChildAt(i).getTag()){
					selectedView.setSelected(false);
					selectedView = container.getChildAt(i);
					selectedView.setSelected(true);
					smoothScrollTo(selectedView.getLeft(), 0);
					break;
					}
			}
		
		
	}
}

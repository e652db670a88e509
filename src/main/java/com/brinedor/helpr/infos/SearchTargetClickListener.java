/*
 * Keeps a single selected target view: clicking an unselected view deselects the previous one,
 * records this one and reports its SearchSource tag.
 */
package com.brinedor.helpr.infos;

import android.view.View;

class SearchTargetClickListener implements View.OnClickListener {
	final searchTargetView targetView;
	
	SearchTargetClickListener(searchTargetView view){
		this.targetView = view;
	}
	
	@Override
	public void onClick(View v) {
		// Clicking the view that is already selected does nothing.
		if(!v.isSelected()){
			if(targetView.selectedView != null) targetView.selectedView.setSelected(false);
			v.setSelected(true);
			targetView.selectedView = v;
			if(targetView.targetListener != null){
				targetView.targetListener.onTargetSelected((SearchSource)v.getTag());
			}
		}
	}
}

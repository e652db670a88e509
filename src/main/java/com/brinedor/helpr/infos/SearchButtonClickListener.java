/*
 * On click, turns the search box text into a URL with the page's buildSearchUrl and passes it to
 * the page listener under "infos1"; without a listener, nothing is sent.
 */
package com.brinedor.helpr.infos;

import android.view.View;

/**
 * 搜索点击事件的监听
 */
class SearchButtonClickListener implements View.OnClickListener {

	final infosViewPage1 page;
	
	SearchButtonClickListener(infosViewPage1 view) {
		this.page = view;
	}
	
	@Override
	public void onClick(View v) {
		//将关键字与地址进行整合
		String keywords = this.page.searchInput.getText().toString();
		String url = this.page.buildSearchUrl(keywords);
		//添加地址请求
		if (this.page.listener != null) {
			this.page.listener.onAction("infos1",url);
		}
	}

}

/*
 * Stores the search target picked in the page's target selector as page.source and sets the search
 * box hint to match, so the prompt tells the user which site the next search goes to.
 */
package com.brinedor.helpr.infos;

import com.brinedor.helpr.R;

/**
 * 搜索资源事件监听
 */
class SearchSourceListener implements com.brinedor.helpr.infos.searchTargetView.SearchTargetListener {

	final infosViewPage1 page;
	
	SearchSourceListener(infosViewPage1 view) {
		this.page = view;
	}
	
	@Override
	public void onTargetSelected(SearchSource source) {
		//设置提示语
		this.page.source = source;
		switch(this.page.source){
			case SEARCH_FROM_BAIDU_WEB:
				this.page.searchInput.setHint(R.string.input_search_baidu);
				break;
			case SEARCH_FROM_BAIDU_MAP:
				this.page.searchInput.setHint(R.string.input_search_map);
				break;
			case SEARCH_FROM_JD:
				this.page.searchInput.setHint(R.string.input_search_jd);
				break;
			case SEARCH_FROM_TAOBAO:
				this.page.searchInput.setHint(R.string.input_search_taobao);
				break;
			// Tmall reuses the Taobao hint, so both sources show the same prompt.
			case SEARCH_FROM_TMALL:
				this.page.searchInput.setHint(R.string.input_search_taobao);
				break;
			case SEARCH_FROM_BAIDU_PIC:
				this.page.searchInput.setHint(R.string.input_search_picture);
				break;
			case SEARCH_FROM_GOOGLE_WEB:
				this.page.searchInput.setHint(R.string.input_search_google);
				break;
			case SEARCH_FROM_NOVEL:
				this.page.searchInput.setHint(R.string.input_search_novel);
				break;
			// Any other source keeps the previous hint, although page.source has already been
			// updated above.
			default:
				break;
		}
	}
	


}

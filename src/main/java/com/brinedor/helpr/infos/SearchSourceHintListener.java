/*
 * Records the chosen search target on the page and shows a matching hint in its search input.
 */
package com.brinedor.helpr.infos;

import com.brinedor.helpr.R;

class SearchSourceHintListener implements searchTargetView.SearchTargetListener{
	
	final infosViewPage1 page;
	
	SearchSourceHintListener(infosViewPage1 page){
		this.page = page;
	}
	
	@Override
	public void onTargetSelected(SearchSource target) {
		
		page.source = target;
		switch (page.source) {
		case SEARCH_FROM_BAIDU_WEB:
			page.searchInput.setHint(R.string.input_search_baidu);
			break;
			
		case SEARCH_FROM_BAIDU_MAP:
			page.searchInput.setHint(R.string.input_search_map);
			break;
			
		case SEARCH_FROM_JD:
			page.searchInput.setHint(R.string.input_search_jd);
			break;
			
		case SEARCH_FROM_TAOBAO:
			page.searchInput.setHint(R.string.input_search_taobao);
			break;
			
		// SEARCH_FROM_TMALL reuses the Taobao hint string.
		case SEARCH_FROM_TMALL:
			page.searchInput.setHint(R.string.input_search_taobao);
			break;

		case SEARCH_FROM_BAIDU_PIC:
			page.searchInput.setHint(R.string.input_search_picture);
			break;
			
		case SEARCH_FROM_GOOGLE_WEB:
			page.searchInput.setHint(R.string.input_search_google);
			break;
			
		case SEARCH_FROM_NOVEL:
			page.searchInput.setHint(R.string.input_search_novel);
			break;
			
		// SEARCH_FROM_DIANPING, SEARCH_FROM_58 and SEARCH_FROM_BAIDU_VIDEO have no case, so the
		// target is still stored above but the previous hint stays.
		default:
			break;
		}
	
	}
	
}

/*
 * Copies the loaded news list into the page; only the adapter refresh is skipped when the list
 * view or adapter isn't built yet.
 */
package com.brinedor.helpr.infos;

import com.brinedor.helpr.news.NewsManager;

class InfosNewsLoadedListener implements NewsManager.NewsLoadListener{
	final infosNewsViewPage page;
	
	InfosNewsLoadedListener(infosNewsViewPage page){
		this.page = page;
	}
	
	@Override
	public void onNewsLoaded() {
		
		page.newsItems = NewsManager.getInstance().getNewsList();
		if(page.newsList != null && page.adapter != null){
			page.adapter.updateData(page.newsItems);
		}
	}
}

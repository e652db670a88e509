/*
 * Builds a search URL from the page's input with buildSearchUrl and passes it, tagged "infos1", to
 * the page listener when one is set.
 */
package com.brinedor.helpr.infos;

import android.view.View;

class InfosSearchClickListener implements View.OnClickListener{
	final infosViewPage1 page;
	
	InfosSearchClickListener(infosViewPage1 page){
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		
		String input = page.searchInput.getText().toString();		
		String url = page.buildSearchUrl(input);
		
        if(page.listener != null ) page.listener.onAction("infos1", url);	
	}
	
}

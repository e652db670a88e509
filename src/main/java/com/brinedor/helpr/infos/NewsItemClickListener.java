/*
 * Opens a tapped news item by passing its JSON object and a bitmap taken from the row's icon to
 * the page's openNewsLink.
 */
package com.brinedor.helpr.infos;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

class NewsItemClickListener implements AdapterView.OnItemClickListener{
	final infosNewsViewPage page;
	
	NewsItemClickListener(infosNewsViewPage page){
		this.page = page;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		
		// The range check keeps getJSONObject within the loaded array.
		if(pos >= 0 && pos < page.newsItems.length()){
			
			try {
				JSONObject obj = page.newsItems.getJSONObject(pos);		
				
				ImageView imageView = (ImageView)view.findViewWithTag("imageicon");
				// The bitmap is created while the drawing cache is enabled, because the cache is
				// switched off right after.
				imageView.setDrawingCacheEnabled(true);
				Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache(false));
				imageView.setDrawingCacheEnabled(false);
				
				page.openNewsLink(obj, bitmap);
				
			} catch (JSONException e) {			
				e.printStackTrace();
			}
			
		}
		
	}
}

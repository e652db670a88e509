/*
 * Splits a flat ToolModel list into pages of two rows of DensityUtils.getColumnCount() columns and
 * serves each page as a ToolItemPageTabView fragment with an indicator icon. getItem caches one
 * fragment per position in pageViews. instantiateItem gives whichever fragment it gets a
 * PocketMarketInstanceForwarder and that page's current slice. Item selections reach the
 * PocketMarketPageListener through those forwarders.
 */
package com.brinedor.helpr.maintab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class PocketMarketAdapter extends  FragmentPagerAdapter implements IconPagerAdapter {
		    private Context context;
		    private ArrayList<ToolModel> toolModels = new ArrayList<ToolModel>();
		    HashMap<String, ToolItemPageTabView> pageViews = new HashMap<String, ToolItemPageTabView>();  
		    PocketMarketPageListener pageListener;

		    public PocketMarketAdapter(Context context, FragmentManager fm,ArrayList<ToolModel> list) {
		        super(fm);
		        this.context = context;
		        toolModels=list;
		    }
		    
		    public void setPageListener(PocketMarketPageListener pageListener) {
		        this.pageListener = pageListener;
		    }
		    
		    public void setToolModels(ArrayList<ToolModel> tools) {
		    	this.toolModels = tools;
		    	this.notifyDataSetChanged(); 
		    }

		    @Override
		    public int getCount() {
		        int size = 0;
		        if (this.toolModels != null) {
		            size = this.toolModels.size();
		        }
		        int columnNumber  =  DensityUtils.getColumnCount();
		        if (size != 0) {		      
		            // Rounds up to whole pages: 17 tools with 4 columns give ceil(17/8) = 3 pages,
		            // and an empty or null list gives 0.
		            size = (int) Math.ceil((float) size / (columnNumber * 2));
		        }
		        return size;
		    }

		    @Override
		   	public Fragment getItem(int position)
		    {
		        // The key is built from the position, for example "page_2", so a repeated position
		        // reuses the cached fragment.
		        String key = String.format("page_%d", position);
		        ToolItemPageTabView item = pageViews.get(key);
		        if (item == null) {
		        	
		            System.out.println("pocketMarketpage1 created");
		        	
		            // new page
		            item = ToolItemPageTabView.newInstance();
		           
		            item.setItemListener(new PocketMarketItemForwarder(this));
		            pageViews.put(key, item);
		            
		            
		        }
		         // The slice is refreshed even for a cached fragment, because setToolModels may
		         // have replaced the list.
		         item.setTools(getToolsForPage(position));
		        		       
		       return item;
		    }
		    @Override
		    public int  getIconResId (int position){
		    	int res=0;
		    	
		    	// The same indicator icon is returned for every position.
		    	res=R.drawable.home_page4_icon;
		    	
		    	return res;
		    }
		    
		    @Override
		    public Object instantiateItem(ViewGroup container, int position)
		    {
		        // The cast assumes every fragment the manager returns for this pager is a
		        // ToolItemPageTabView.
		        ToolItemPageTabView item = (ToolItemPageTabView)super.instantiateItem(container, position);
		        
		        if ( item != null) {
		        	
		        	// Replaces any listener set in getItem, so the fragment reports through this
		        	// adapter even when it was restored rather than created.
		        	item.setItemListener(new PocketMarketInstanceForwarder(this));
		        	item.setTools(getToolsForPage(position));
		        	
		        	return item;
		        	
		        }	 
		        
		        return null;
		       
		       
		    }
		    @Override
            public int getItemPosition(Object object) {
                            
                // Reports every page as changed, so notifyDataSetChanged in setToolModels
                // re-instantiates pages with fresh slices.
                return POSITION_NONE;
            }
		    
		    
		    // each page holds two rows of tools
		    private ArrayList<ToolModel> getToolsForPage(int index) {
		        ArrayList<ToolModel> tools = null;
		        
		        if ( this.toolModels == null) {
		            // A null list yields null, which the page's setTools ignores, so the page
		            // keeps its previous tools.
		            tools = null;
		        } else {
		        	  
		            tools = new ArrayList<ToolModel>();
		            int columnNumber  =  DensityUtils.getColumnCount();
		            // Each page covers 2*columns items: page 2 with 4 columns spans 16 to 24,
		            // clamped to 17 when only 17 tools exist.
		            int fromIndex=2*columnNumber*index;
		            int toIndex=2*columnNumber*(index+1);
		            if(toIndex>toolModels.size()){
		            	
		            	toIndex=toolModels.size();
		            	
		            }                        
		                                    
		            // The range is copied into a new list, so the page does not hold a subList
		            // view of toolModels.
		            tools.addAll(this.toolModels.subList(fromIndex,toIndex));
		            
		         }
		        
		        return tools;
		    }
			    
		    
}

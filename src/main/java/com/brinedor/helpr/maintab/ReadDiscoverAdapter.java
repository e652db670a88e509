/*
 * Splits a flat ToolModel list into pages of two rows of DensityUtils.getColumnCount() columns and
 * serves each page as a ToolItemPageTabView fragment with an indicator icon. getItem caches one
 * fragment per position in pageViews and gives new pages a ReadDiscoverPageListener built on this
 * adapter. instantiateItem then installs a ReadDiscoverPageSelectListener and the page's current
 * slice. pageListener holds the TabIndexListener given through setPageListener.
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

public class ReadDiscoverAdapter extends  FragmentPagerAdapter implements IconPagerAdapter {
		    private Context context;
		    private ArrayList<ToolModel> toolModels = new ArrayList<ToolModel>();
		    HashMap<String, ToolItemPageTabView> pageViews = new HashMap<String, ToolItemPageTabView>();  
		    TabIndexListener pageListener;

		    public ReadDiscoverAdapter(Context context, FragmentManager fm,ArrayList<ToolModel> list) {
		        super(fm);
		        this.context = context;
		        toolModels=list;
		    }
		    
		    public void setPageListener(TabIndexListener pageListener) {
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
		            // Rounds up to whole pages: 8 tools with 4 columns give exactly 1 page, and 9
		            // tools give 2; an empty or null list gives 0.
		            size = (int) Math.ceil((float) size / (columnNumber * 2));
		        }
		        return size;
		    }

		    @Override
		   	public Fragment getItem(int position)
		    {
		        // The key is built from the position, for example "page_1", so a repeated position
		        // reuses the cached fragment.
		        String key = String.format("page_%d", position);
		        ToolItemPageTabView item = pageViews.get(key);
		        if (item == null) {
		        	
		            System.out.println("readDiscoverpage1 created");
		        	
		            // new page
		            item = ToolItemPageTabView.newInstance();
		            item.setItemListener(new ReadDiscoverPageListener(this));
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
		    	res=R.drawable.home_page3_icon;
		    	
		    	return res;
		    }
		    
		    @Override
		    public Object instantiateItem(ViewGroup container, int position)
		    {
		        // A fragment restored by the FragmentManager skips getItem, so the listener and
		        // the page's tools are attached again here.
		        ToolItemPageTabView item = (ToolItemPageTabView)super.instantiateItem(container, position);
		        
		        if ( item != null) {
		        	
		        	// Overwrites the listener that getItem set, so a page created in this call
		        	// ends up with the ReadDiscoverPageSelectListener.
		        	item.setItemListener(new ReadDiscoverPageSelectListener(this));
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
		            // Each page covers 2*columns items: page 0 with 5 columns spans 0 to 10,
		            // clamped to the list size when fewer tools exist.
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

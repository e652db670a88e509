/*
 * Supplies a one-page FragmentPagerAdapter whose only page is a ToolItemPageTabView showing the
 * utility tools from a ToolModelRegistry. The constructor copies those tools once. getItem lazily
 * creates and caches the page, and instantiateItem reattaches a forwarding listener. Both
 * listeners read the listener field when a click happens, so setListener works before or after
 * pages exist.
 */
package com.brinedor.helpr.maintab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.brinedor.helpr.R;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhoneManagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	
	private  Context context;
	/**
	 * Cached so repeated getItem calls for position 0 reuse one fragment.
	 */
	private ToolItemPageTabView page = null;
	private ArrayList<ToolModel> tools = new ArrayList<ToolModel>();
	TabSelectionListener listener;
	
	public PhoneManagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
		// Runs in the constructor so tools is filled before the pager first calls getItem.
		loadTools();
	}
	
	public void setListener(TabSelectionListener l) {
		this.listener = l;
	}

	@Override
	public int getCount() {
		// Only position 0 is ever requested, so getItem's null branch is not reached by the pager.
		return 1;
	}
	
	private void loadTools() {
		
		ToolModelRegistry registry = new ToolModelRegistry();
		
		ArrayList<ToolModel> totalTools = registry.utilityModels;
		// The sublist spans the whole registry list; addAll copies its elements into this
		// adapter's own list.
		List<ToolModel> result = totalTools.subList(0, totalTools.size());
		tools.addAll(result);
	}
	
	
	protected static final int[] PAGE_ICONS = new int[] { R.drawable.btn_pageicon_res,R.drawable.btn_pageicon_res };

	@Override
	public int getIconResId(int index) {
		// The modulo keeps any index inside the two-entry array; for example, index 3 gives 3 % 2
		// = 1.
		return PAGE_ICONS[index % PAGE_ICONS.length];
	}

	@Override
	public Fragment getItem(int pos) {
		
		Fragment oFragment = null;
		
		if( pos==0 ){
			if(page == null) {
				 page = ToolItemPageTabView.newInstance();
				 ToolItemPageTabView.TabItemListener l = new ToolItemPageTabView.TabItemListener() {
					
					@Override
					public void onTabItemSelected(int selected) {
						if(listener != null) {
							listener.onTabSelected(selected);
						}
					}
				};
				 page.setListener(l);
			}
			
			// Tools are pushed again on every call, not only when the page is first created.
			page.setTools(tools);
			oFragment = page;
			System.out.print("page1itemlist_phone:"+tools.size());
		}
      
		return oFragment;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// FragmentPagerAdapter reuses a fragment already held by the FragmentManager without
		// calling getItem, so a restored page would lack a listener unless one is set here.
		ToolItemPageTabView clockView = (ToolItemPageTabView)super.instantiateItem(container, position);	
		if(clockView!=null){
			ToolItemPageTabView.TabItemListener l = new ToolItemPageTabView.TabItemListener() {
				
				@Override
				public void onTabItemSelected(int selected) {
					if(listener != null) {
						listener.onTabSelected(selected);
					}
				}
			};
			clockView.setListener(l);
		}
		
		return clockView;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged treat every page as removed, so pages are
		// instantiated again.
		return PagerAdapter.POSITION_NONE; 
	}

}

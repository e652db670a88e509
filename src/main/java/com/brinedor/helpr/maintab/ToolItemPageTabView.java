/*
 * A fragment that shows one page of tools in a GridView over a ToolItemPageBgView. The pager
 * adapter calls setTools, often before the view exists, and onCreateView hands that list to a
 * ToolItemPageTabViewAdapter laid out in the screen's column count. The list is saved under
 * "tablist" and read back in onCreateView, so a fragment recreated by the system shows the same
 * tools.
 */
package com.brinedor.helpr.maintab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;

import java.util.ArrayList;

public class ToolItemPageTabView extends Fragment {

    private String tag = "ToolItemPageTabView";

    PageItemListener itemListener;
    TabItemListener listener;
    private GridView gridView;
    private ToolItemPageBgView bgView;
    private ArrayList<ToolModel> tools = new ArrayList<ToolModel>();
    private ToolItemPageTabViewAdapter gridAdapter;
    
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them from
     * saved state.
     */
    public ToolItemPageTabView() {

    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	
    	new Bundle();

    	// This requires ToolModel to be Parcelable, and the key must match the one read in
    	// onCreateView.
    	outState.putParcelableArrayList("tablist", tools);

    
    }

    public void setItemListener(PageItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setListener(TabItemListener listener) {
        this.listener = listener;
    }

    public static ToolItemPageTabView newInstance() {
        return new ToolItemPageTabView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        
    	if(savedInstanceState != null)
    	{
    		tools = savedInstanceState.getParcelableArrayList("tablist");
    		
    		// Falls back to an empty list so the grid adapter below gets a non-null list.
    		if(tools == null)
    		{
    			tools = new ArrayList<ToolModel>();
    		}
    		
    	}
		
    	
    	View rootView = inflater.inflate(R.layout.viewpager_pageitem_grid, container, false);        
        gridView = (GridView) rootView.findViewById(R.id.tool_view_page_item);

        gridAdapter = new ToolItemPageTabViewAdapter(getActivity());
        gridAdapter.setItemListener(new ToolItemPageTabListener(this));

        int numberColumn = DensityUtils.getColumnCount();
        gridView.setAdapter(gridAdapter);
        gridView.setNumColumns(numberColumn);
        // Each column gets an equal share of the screen width; for example, 1080 px over 4 columns
        // gives 270 px.
        gridView.setColumnWidth((int) ((float) getResources().getDisplayMetrics().widthPixels / numberColumn));

        bgView = (ToolItemPageBgView) rootView.findViewById(R.id.tool_view_bg);
        
        if(tools.size() == 0 )
        {
        	System.out.println("maintab is clear");
        }

        gridAdapter.setTools(tools);

        return rootView;
    }
    
    

    public void setTools(ArrayList<ToolModel> tools) {
        // A null argument leaves the previous list in place.
        if (tools != null) {
            this.tools = tools;
        }       
    }
    
    public interface PageItemListener {
        public void onItemSelected(int index);
    }

    public interface TabItemListener {
        void onTabItemSelected(int selected);
    }

    

}

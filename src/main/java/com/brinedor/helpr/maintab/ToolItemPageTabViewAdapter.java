/*
 * Adapts a page's tool list to itemButton cells for the grid. Each cell is bound to one ToolModel
 * and gets a ToolItemClickListener carrying that tool, plus a touch listener, both built with this
 * adapter.
 */
package com.brinedor.helpr.maintab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class ToolItemPageTabViewAdapter extends BaseAdapter {

    private Context context;
    ArrayList<ToolModel> tools = new ArrayList<ToolModel>();
    ToolAdapterListener listener;
    
    public ToolItemPageTabViewAdapter(Context context) {
        this.context = context;
    }

    public void setItemListener(ToolAdapterListener l) {
        this.listener = l;
    }

    public void setTools(ArrayList<ToolModel> tools) {
        if (tools != null) {
            this.tools = tools;
            // Notifies the grid only when a list is given; null keeps the current list and
            // display.
            this.notifyDataSetChanged();
    	}
    }
    
    @Override
    public int getCount() {
        return tools.size();
    }

    @Override
    public Object getItem(int position) {
        return tools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	if(position == 0){
    		System.out.println("first:"+System.currentTimeMillis());
    	}else if(position == tools.size()-2){
    		System.out.println("second:"+System.currentTimeMillis());
    	}
    	    	
        if (tools == null || tools.size() == 0) {
            return  convertView  ;
        }

        ToolModel tool = tools.get(position);

        // Recycled views come from this adapter, so the cast holds; a null convertView means a new
        // button is built.
        itemButton b = (itemButton) convertView;
        if (b == null) {
            b = new itemButton(context, null);
        }

        // sortOrder is passed as the icon's background resource, toolId as the label's string
        // resource, and enabled as the new-badge flag.
        b.bind(tool.sortOrder, tool.toolId, tool.enabled );
        b.setClickable(true);
        b.setOnClickListener(new ToolItemClickListener(this, tool));       
        b.setOnTouchListener(new ToolItemNoOpTouchListener(this));
        
        return b;
    }

    public interface ToolAdapterListener {
        void onToolSelected(int toolResId);
    }

    

}

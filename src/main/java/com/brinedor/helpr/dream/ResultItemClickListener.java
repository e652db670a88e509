/*
 * Opens the results for a tapped category row. The row's view holder supplies the category id from
 * the title view's tag and the key from its title text, and both go to showCategoryResults.
 */
package com.brinedor.helpr.dream;

import android.view.View;
import android.widget.AdapterView;

class ResultItemClickListener implements AdapterView.OnItemClickListener
{
    
    final DreamMainFragment fragment;
    
    ResultItemClickListener(DreamMainFragment f)
    {
        fragment = f;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Rows whose tag is not a CategoryViewHolder are ignored.
        if (view != null && view.getTag() != null && view.getTag() instanceof DreamMainFragment.CategoryViewHolder)
        {
            DreamMainFragment.CategoryViewHolder holder = (DreamMainFragment.CategoryViewHolder)view.getTag();
            // The title view's tag must hold an Integer, which is unboxed to the category id.
            int category = (Integer)holder.titleView.getTag();
            String key = (String)holder.titleView.getText();
            fragment.showCategoryResults(key, category);
        }
        
    }
    
}

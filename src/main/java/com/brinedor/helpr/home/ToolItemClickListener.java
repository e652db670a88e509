/*
 * Maps a clicked row of the tool list to the tool at the same position in the current filtered
 * list and reports its toolId as the selected tab.
 */
package com.brinedor.helpr.home;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.helpr.maintab.ToolModel;

class ToolItemClickListener implements AdapterView.OnItemClickListener {
    final HelprHomeSearchView view;

    ToolItemClickListener(HelprHomeSearchView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside the filtered list is ignored.
        if(position < this.view.filteredTools.size()) {

            if(this.view.listener != null) {
                // this.view is the search view; the view parameter is the clicked row.
                int toolId = this.view.filteredTools.get(position).toolId;
                this.view.listener.onTabSelected(toolId);
            }
        }
    }
}

/*
 * Filters the search view's tools as the text changes and switches which sections are visible.
 * Nonempty text keeps tools whose packageName contains the text and shows the web search targets;
 * empty text restores the full list and hides them. filteredTools is updated along with the
 * adapter, so ToolItemClickListener maps positions to the rows on screen.
 */
package com.brinedor.helpr.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brinedor.helpr.maintab.ToolModel;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {
    final HelprHomeSearchView view;

    SearchTextWatcher(HelprHomeSearchView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if(s.length() > 0) {
            // A new list on each change, so the list previously given to the adapter is not
            // altered in place.
            ArrayList<ToolModel> filteredTools = new ArrayList<>();
            for(int i = 0; i < view.tools.size(); i++){
                ToolModel toolModel = view.tools.get(i);

                // contains is case-sensitive: for the text "cam", a package name with "cam"
                // matches and one with only "Cam" does not.
                if(toolModel.packageName.contains(s)){
                    filteredTools.add(toolModel);
                }
            }
            view.filteredTools = filteredTools;
            view.toolAdapter.setTools(filteredTools);

            // The news section hides when no tool matches and shows again when at least one does.
            if(view.filteredTools.size() == 0){
                System.out.println("webcontainer_gone");
                view.webNewsContainer.setVisibility(View.GONE);
            }else {
                view.webNewsContainer.setVisibility(View.VISIBLE);
            }
            view.webPageContainer.setVisibility(View.VISIBLE);
            view.toolsContainer.setVisibility(View.VISIBLE);
        }else{

            // Restores the same object as tools, not a copy, matching the state set up in
            // initViews.
            view.toolAdapter.setTools(view.tools);
            view.filteredTools = view.tools;
            view.webPageContainer.setVisibility(View.GONE);
            view.toolsContainer.setVisibility(View.VISIBLE);
            view.webNewsContainer.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

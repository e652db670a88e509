/*
 * Fragment showing one page of site shortcuts in a five-column grid. WebPagerAdapter creates it
 * with newInstance and passes its sites and listener through setData. onCreateView builds a
 * WebItemPageTabViewAdapter whose clicks go to a WebSearchForwarder built with this fragment, then
 * binds the page's sites to it.
 */
package com.brinedor.helpr.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brinedor.helpr.R;

import java.util.ArrayList;

public class WebItemPageTabView extends Fragment {

    public interface WebItemListener {
        void onWebItemSelected(int tab);
    }

    GridView gridView;


    WebItemPageTabViewAdapter adapter;

    OnQuerySelectedListener listener;

    private Context context;
    /**
     * Starts as an empty list, so onCreateView still works if setData was not called.
     */
    private ArrayList<SiteList.Site> items = new ArrayList<>();
    /**
     * Keeps the given list object; must be called before onCreateView for the grid to show these
     * sites.
     */
    public void setData(OnQuerySelectedListener listener, ArrayList<SiteList.Site> items){
        this.items = items;
        this.listener = listener;
    }


    public static WebItemPageTabView newInstance(Context context) {
        WebItemPageTabView toolViewPageTab = new WebItemPageTabView();
        toolViewPageTab.context = context;
        return toolViewPageTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(
                R.layout.viewpager_webpage_grid, container, false);



        gridView = (GridView) view.findViewById(R.id.tool_view_page_item);
        adapter = new WebItemPageTabViewAdapter(context);
        adapter.setListener(new WebSearchForwarder(this));
        gridView.setAdapter(adapter);

        gridView.setNumColumns(5);

        // Each column is a fifth of the screen width in pixels, for example 216 px on a 1080 px
        // screen.
        gridView.setColumnWidth((int) (getResources().getDisplayMetrics().widthPixels / 5f));

        bindItems(items);

        return view;
    }



    private void bindItems(ArrayList<SiteList.Site> items) {
        ArrayList<SiteList.Site> pageItems = items;

        if (pageItems.size() >= 10) {
            pageItems.subList(0, 9);
        }
        // The adapter receives the same list object that setData stored.
        adapter.setItems(pageItems);
    }
}

/*
 * Fragment for one page of hot-search keywords with up to eight title views. NewsPagerAdapter
 * makes it with newInstance and gives it that page's items through setData before it is shown.
 * onCreateView writes the keywords into the titles in order and attaches a click listener to each
 * filled title; those listeners hold this fragment and read the URL from newsItems at their own
 * index.
 */
package com.brinedor.helpr.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedor.helpr.R;

import java.util.ArrayList;

public class NewsItemPageTabView extends Fragment {

    public interface NewsItemListener {
        void onNewsSelected(int tab);
    }

    private Context context;

    private OnKeywordSelectedListener callback;
    /**
     * One slot per title view in the layout; eight matches the page size NewsPagerAdapter uses
     * when slicing.
     */
    private TextView[] titles = new TextView[8];
    /**
     * Starts all false, so a title slot left without an item gets no click listener.
     */
    private boolean[] titleBound = new boolean[8];
    /**
     * Package-private so the click listeners can read the item at their index; replaced by
     * setData.
     */
    ArrayList<BaiduHotSearch.HotKeyword> newsItems = new ArrayList<>();
    /**
     * Keeps the given list object; it must be called before onCreateView for the titles to be
     * filled.
     */
    public void setData(OnKeywordSelectedListener callback, ArrayList<BaiduHotSearch.HotKeyword> items){
        this.newsItems = items;
        this.callback = callback;
    }


    /**
     * The context is kept in a field; no arguments Bundle is set on the fragment.
     */
    public static NewsItemPageTabView newInstance(Context context) {
        NewsItemPageTabView toolViewPageTab = new NewsItemPageTabView();
        toolViewPageTab.context = context;
        return toolViewPageTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(
                R.layout.viewpage_newspage, container, false);

        titles[0] = (TextView) view.findViewById(R.id.news_1);
        titles[1] = (TextView) view.findViewById(R.id.news_2);
        titles[2] = (TextView) view.findViewById(R.id.news_3);
        titles[3] = (TextView) view.findViewById(R.id.news_4);
        titles[4] = (TextView) view.findViewById(R.id.news_5);
        titles[5] = (TextView) view.findViewById(R.id.news_6);
        titles[6] = (TextView) view.findViewById(R.id.news_7);
        titles[7] = (TextView) view.findViewById(R.id.news_8);

        // More than eight items would index past the array, which NewsPagerAdapter prevents by
        // slicing at most eight per page; with five items, titles 0 to 4 get text and titles 5 to
        // 7 keep the layout's text.
        for(int i = 0; i < newsItems.size(); i++){
            titles[i].setText(newsItems.get(i).keyword);
            titleBound[i] = true;
        }
        // Title 0 and 1 use named listener classes and titles 2 to 7 numbered ones, each built
        // with this fragment.
        if(titleBound[0]) {
            titles[0].setOnClickListener(new FirstNewsClickListener(this));
        }

        if(titleBound[1]) {
            titles[1].setOnClickListener(new SecondNewsClickListener(this));
        }

        if(titleBound[2]) {
            titles[2].setOnClickListener(new NewsItem2ClickListener(this));
        }

        if(titleBound[3]) {
            titles[3].setOnClickListener(new NewsItem3ClickListener(this));
        }

        if(titleBound[4]) {
            titles[4].setOnClickListener(new NewsItem4ClickListener(this));
        }

        if(titleBound[5]) {
            titles[5].setOnClickListener(new NewsItem5ClickListener(this));
        }

        if(titleBound[6]) {
            titles[6].setOnClickListener(new NewsItem6ClickListener(this));
        }

        if(titleBound[7]) {
            titles[7].setOnClickListener(new NewsItem7ClickListener(this));
        }

        return view;
    }
}

/*
 * Holds one LinearLayout of TextView tabs inside the horizontal scroll view. setTabs rebuilds the
 * tabs from string resource ids, gives each an equal share of the screen width and selects the
 * first. A tap selects its own tab through setItemSelect and passes its string id to the listener.
 * setItemSelect sets the selected state and background on every tab and scrolls the chosen one to
 * the left edge.
 */
package com.brinedor.helpr.tabrootbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;

/**
 * The main screen's scrollable strip of category tabs. Each tab is named by a string id; a tap
 * selects it and reports that id.
 */
public class mainTabScrollView extends HorizontalScrollView {

    public interface OnTabItemClickListener {
        void onTabItemClick(int tabId);
    }

    private final LinearLayout tabLayout;
    private OnTabItemClickListener listener;

    public mainTabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.listener = listener;
    }

    public void setTabs(int[] tabIds) {
        tabLayout.removeAllViews();
        // Tabs split the screen width evenly, so 1080 px and 4 tabs gives 270 px each; an empty
        // array throws ArithmeticException here.
        int width = getResources().getDisplayMetrics().widthPixels / tabIds.length;
        for (int i = 0; i < tabIds.length; i++) {
            // Copies into finals so each click handler keeps its own tab's index and id.
            final int index = i;
            final int tabId = tabIds[i];
            TextView tab = new TextView(getContext());
            tab.setText(tabId);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColor(R.color.white));
            tab.setPadding(0, 20, 0, 20);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemSelect(index);
                    if (listener != null) {
                        listener.onTabItemClick(tabId);
                    }
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The first tab starts selected without calling the listener.
        setItemSelect(0);
    }

    /** Marks the tab at index as the selected one and scrolls it into view. */
    public void setItemSelect(int index) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == index);
            // Every tab is set, so only the tab at index stays highlighted.
            tab.setBackgroundColor(getResources().getColor(i == index ? R.color.transparent_20 : R.color.transparent));
        }
        // An index out of range clears every tab and does not scroll.
        if (index >= 0 && index < tabLayout.getChildCount()) {
            smoothScrollTo(tabLayout.getChildAt(index).getLeft(), 0);
        }
    }
}

/*
 * When the hot-search list loads, puts a randomly chosen keyword into the activity's search field
 * and records its index on the activity.
 */
package com.brinedor.helpr.home;

import java.util.ArrayList;

class TitleRandomListener implements BaiduHotSearch.OnHotListLoadedListener {
    final HelprActivity activity;

    TitleRandomListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<BaiduHotSearch.HotKeyword> items) {

        if(items != null && items.size() > 0) {

            // Math.random() is below 1, so this gives 0 to 7; with three items, a draw of 5 falls
            // back to 0, which makes index 0 likelier.
            activity.randomTitleIndex = (int) (Math.random() * 8);
            if (activity.randomTitleIndex >= items.size()) {
                activity.randomTitleIndex = 0;
            }
            String keyword = items.get(activity.randomTitleIndex).keyword;

            // A null keyword leaves the search field's text as it was.
            if(keyword != null){
                activity.searchEditText.setText(keyword);
            }
        }
    }
}

/*
 * Reacts to the two pickers of the business select view by storing the chosen distance type or
 * category on the activity and reloading. With an empty search box it queries by the current
 * coordinates; otherwise it searches the text within the current city. Both paths read the other
 * filter from the activity, so the latest choice of each is combined.
 */
package com.brinedor.helpr.merchant;

import com.brinedor.helpr.location.LocationManager2;

class BusinessSelectListenerImpl implements BusinessSelectView.BusinessSelectListener {

    final BusinessMainActivity activity;

    BusinessSelectListenerImpl(BusinessMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int dist) {
        String searchText = activity.searchEdit.getText().toString();
        activity.categoryType = dist;
        if (searchText.equals("")) {
            activity.loadBusinessesByLocation(LocationManager2.getInstance().getLocation().latitude,
                    LocationManager2.getInstance().getLocation().longitude, activity.category, activity.categoryType);
        } else {
            // searchBusinesses takes the type before the category, the reverse of the argument
            // order used by loadBusinessesByLocation.
            activity.searchBusinesses(LocationManager2.getInstance().getLocation().city, searchText, activity.categoryType,
                    activity.category);
        }
    }

    @Override
    public void onCategorySelected(String category) {
        String searchText = activity.searchEdit.getText().toString();
        activity.category = category;
        if (searchText.equals("")) {
            activity.loadBusinessesByLocation(LocationManager2.getInstance().getLocation().latitude,
                    LocationManager2.getInstance().getLocation().longitude, activity.category, activity.categoryType);
        } else {
            activity.searchBusinesses(LocationManager2.getInstance().getLocation().city, searchText, activity.categoryType, activity.category);
        }
    }

}

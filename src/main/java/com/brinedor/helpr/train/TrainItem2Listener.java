/*
 * Handles a train-number search by scanning the whole bundled timetable for a row whose first
 * field equals the number, then passing that row, or null, to the train-number tab for display.
 */
package com.brinedor.helpr.train;

/**
 * A train-number search shows that train's stops from the timetable.
 */
class TrainItem2Listener implements TrainMainItem2View.OnSearchListener {

    final TrainMainActivity activity;

    TrainItem2Listener(TrainMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String trainNumber) {
        String[] found = null;
        // The timetable is read again on every search. Without a break, a later row with the same
        // number replaces an earlier match.
        for (String[] train : TrainTimesSearchResultView.loadTimetable(activity)) {
            if (train[0].equals(trainNumber)) {
                found = train;
            }
        }
        // A null found makes showStops show the not-found text.
        activity.item2View.showStops(found);
    }
}

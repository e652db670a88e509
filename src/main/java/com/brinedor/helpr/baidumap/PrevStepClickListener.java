/*
 * Steps the route display back by one, mirroring NextStepClickListener. It decrements the shared
 * step index, then moves the map camera, sets the detail text and places the marker at that step.
 * Types 1 and 3 read from the stored route's steps, and type 2 reads from the transit overlay's
 * items.
 */
package com.brinedor.helpr.baidumap;

import android.view.View;

class PrevStepClickListener implements View.OnClickListener {
    final BaiduMapMainActivity mainActivity;

    PrevStepClickListener(BaiduMapMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 is the lower bound, so a click on the first step does nothing; from index 3 a
        // click shows step 2.
        if (mainActivity.stepIndex > 0) {
            // The decrement happens before the type check. It still takes place when the route or
            // overlay is null or the type matches no case, leaving the index one lower with the
            // display unchanged.
            mainActivity.stepIndex--;
            switch (mainActivity.routeType) {
                case 1:
                case 3:
                    if (mainActivity.route != null) {
                        mainActivity.mapView
                                .getController()
                                .animateTo(
                                        mainActivity.route
                                                .getStep(mainActivity.stepIndex)
                                                .getPoint());
                        mainActivity.detailText.setText(mainActivity.route
                                .getStep(mainActivity.stepIndex).getContent());
                        mainActivity
                                .placeMarker(
                                        mainActivity.route
                                                .getStep(mainActivity.stepIndex)
                                                .getPoint().getLatitudeE6(),
                                        mainActivity.route
                                                .getStep(mainActivity.stepIndex)
                                                .getPoint().getLongitudeE6(),
                                        "23");
                    }
                    break;
                case 2:
                    // Transit items show the overlay item's title as their text, where route steps
                    // show the step's content.
                    if (mainActivity.transitOverlay != null) {
                        mainActivity.mapView
                                .getController()
                                .animateTo(
                                        mainActivity.transitOverlay
                                                .getItem(mainActivity.stepIndex)
                                                .getPoint());
                        mainActivity.detailText.setText(mainActivity.transitOverlay
                                .getItem(mainActivity.stepIndex).getTitle());
                        mainActivity
                                .placeMarker(
                                        mainActivity.transitOverlay
                                                .getItem(mainActivity.stepIndex)
                                                .getPoint().getLatitudeE6(),
                                        mainActivity.transitOverlay
                                                .getItem(mainActivity.stepIndex)
                                                .getPoint().getLongitudeE6(),
                                        "23");
                    }
                    break;
            }
        }
    }

}

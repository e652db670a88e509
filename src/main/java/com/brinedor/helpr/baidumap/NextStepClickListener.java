/*
 * Advances the route step display by one, moving the map camera, the detail text and the marker to
 * the next step. Types 1 and 3 read steps from the stored route; type 2 reads items from the
 * transit overlay. stepIndex is shared with PrevStepClickListener and the activity, so both
 * buttons walk the same position.
 */
package com.brinedor.helpr.baidumap;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {

    final BaiduMapMainActivity mainActivity;


    NextStepClickListener(BaiduMapMainActivity mainActivity) {

        this.mainActivity = mainActivity;
    }


    @Override
    public void onClick(View view) {
        switch (mainActivity.routeType) {
            case 1:
            case 3:
                // The index stops at the last step: with 5 steps it rises only while it is below
                // 4, so a click while step 4 is shown does nothing.
                if (mainActivity.route != null
                        && mainActivity.stepIndex < mainActivity.route
                        .getNumSteps() - 1) {
                    // The increment comes before the reads, so the camera, text and marker all use
                    // the new step.
                    mainActivity.stepIndex++;
                    mainActivity.mapView.getController().animateTo(
                            mainActivity.route.getStep(mainActivity.stepIndex)
                                    .getPoint());
                    mainActivity.detailText.setText(mainActivity.route
                            .getStep(mainActivity.stepIndex).getContent());
                    mainActivity.placeMarker(
                            mainActivity.route.getStep(mainActivity.stepIndex).getPoint()
                                    .getLatitudeE6(),
                            mainActivity.route.getStep(mainActivity.stepIndex).getPoint()
                                    .getLongitudeE6(), "23");
                }
                break;
            case 2:
                // A null overlay, or already being on its last item, leaves everything unchanged.
                if (mainActivity.transitOverlay != null
                        && mainActivity.stepIndex < mainActivity.transitOverlay
                        .getAllItem().size() - 1) {
                    mainActivity.stepIndex++;
                    mainActivity.mapView
                            .getController()
                            .animateTo(
                                    mainActivity.transitOverlay
                                            .getItem(mainActivity.stepIndex).getPoint());
                    mainActivity.detailText.setText(mainActivity.transitOverlay
                            .getItem(mainActivity.stepIndex).getTitle());
                    mainActivity.placeMarker(
                            mainActivity.transitOverlay.getItem(mainActivity.stepIndex)
                                    .getPoint().getLatitudeE6(),
                            mainActivity.transitOverlay.getItem(mainActivity.stepIndex)
                                    .getPoint().getLongitudeE6(), "23");
                }
                break;
        }
    }
}

/*
 * Handles the cancel button of the home search view: when a search listener is set, it hides the
 * soft keyboard and reports the search as submitted.
 */
package com.brinedor.helpr.home;

import android.app.Activity;
import android.view.View;

import com.brinedor.helpr.Utils.DensityUtils;

class CancelClickListener implements View.OnClickListener {
    final HelprHomeSearchView view;

    CancelClickListener(HelprHomeSearchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if(view.listener != null){

            // The cast assumes the search view was created with an Activity context.
            DensityUtils.hideKeyboard((Activity)view.getContext());
            view.listener.onSearchSubmitted();
        }

    }
}

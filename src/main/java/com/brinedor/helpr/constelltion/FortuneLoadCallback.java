package com.brinedor.helpr.constelltion;

import android.view.View;

/**
 * Shows a loaded fortune on the horoscope screen: the header's indexes (today and tomorrow), the
 * week's lines and the period's text; hides the waiting bar either way.
 */
class FortuneLoadCallback {
    final ConstelltionMainActivity activity;

    FortuneLoadCallback(ConstelltionMainActivity activity) {
        this.activity = activity;
    }

    void onLoaded(String dayKey, ConstellationInfo info) {
        activity.basicView.updateDetail(info, dayKey);
        activity.detailInfoView.setInfo(info);
        activity.contentView.setText(info.summary);
        activity.progressBar.setVisibility(View.GONE);
    }

    void onFailed(String dayKey) {
        activity.progressBar.setVisibility(View.GONE);
    }
}

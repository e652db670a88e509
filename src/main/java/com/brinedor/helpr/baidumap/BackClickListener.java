package com.brinedor.helpr.baidumap;

import android.view.View;

/**
 * The map's back button goes back as the back key does.
 */
class BackClickListener implements View.OnClickListener {

    final BaiduMapMainActivity mainActivity;

    BackClickListener(BaiduMapMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.onBackPressed();
    }
}

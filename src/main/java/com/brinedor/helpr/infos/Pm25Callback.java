/*
 * PM2.5 listener for page3. Received data is handed to page3.updatePm25 and a failure is only
 * logged. AQI and empty results are ignored, leaving the page unchanged.
 */
package com.brinedor.helpr.infos;

import android.util.Log;

import com.brinedor.pm.PM25Data;
import com.brinedor.pm.PM25Manager;

import org.json.JSONObject;

class Pm25Callback implements PM25Manager.PM25Listener {
    Pm25Callback(infosViewPage3 page3) {
        this.page3 = page3;
    }

    @Override
    public void onAqiReceived(JSONObject aqiData) {
    }

    @Override
    public void onFailure() {
        Log.e("infos", "page4 pm25 update failed");
    }

    @Override
    public void onPm25Received(PM25Data data) {
        page3.updatePm25(data);
    }

    @Override
    public void onEmpty() {
    }

    final infosViewPage3 page3;
}

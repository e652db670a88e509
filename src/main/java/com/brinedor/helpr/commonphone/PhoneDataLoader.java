package com.brinedor.helpr.commonphone;

import com.brinedor.helpr.R;

import java.io.IOException;
import java.util.HashMap;

/**
 * Runs off the UI thread. It fills groupNames and recentGroups, then posts the UI update.
 */
class PhoneDataLoader implements Runnable {

    final CommonPhoneMainActivity activity;

    PhoneDataLoader(CommonPhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.a.a.b.a.d parser = new com.a.a.b.a.d();
        parser.a(new com.a.a.b.a.c());
        // Open failures are only logged, and execution still reaches the result lookup below.
        try {
            parser.a(activity.getAssets().open("TeFu.plist"));
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        com.a.a.b.a.a.a_2 rootArr = (com.a.a.b.a.a.a_2) ((com.a.a.b.a.c) parser.a()).a().a();

        // Recent tag and number
        HashMap<String, String> itemMap = new HashMap<>();
        // The recent entry goes first, so groupNames row 0 is recent and entry i+1 matches
        // recentGroups entry i.
        itemMap.put(CommonPhoneListAdapter.PHONE_NUM_KEY,
                String.valueOf(activity.recentList.size()));
        itemMap.put(CommonPhoneListAdapter.CLASS_NAME_KEY,
                activity.getResources().getString(R.string.common_phone_recent));
        activity.groupNames.add(itemMap);

        for (int i=0; i<rootArr.size(); i++) {
            com.a.a.b.a.a.d phoneDict = (com.a.a.b.a.a.d)rootArr.b(i);
            com.a.a.b.a.a.a_2 phoneArr = phoneDict.d("arr");
            String className = phoneDict.b("name").a();
            activity.recentGroups.add(phoneArr);
            itemMap = new HashMap<>();
            itemMap.put(CommonPhoneListAdapter.PHONE_NUM_KEY, String.valueOf(phoneArr.size()));
            itemMap.put(CommonPhoneListAdapter.CLASS_NAME_KEY, className);
            activity.groupNames.add(itemMap);
        }

        // Both lists are filled before this post, so the posted runnable sees them complete.
        activity.runOnUiThread(new PhoneDataLoadedRunnable(this));
    }
}

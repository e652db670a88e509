/*
 * Runs on a background thread. It parses the TeFu.plist asset as an array of dictionaries, each
 * with a "name" and an "arr" of entries. It appends the recent row and then one count row per
 * group to the activity's shared lists, and then posts PhoneDataLoadedRunnable to the UI thread.
 */
package com.brinedor.helpr.commonphone;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import com.brinedor.helpr.R;

import java.io.InputStream;
import java.util.HashMap;

class PhoneDataLoader implements Runnable {

    final CommonPhoneMainActivity activity;

    PhoneDataLoader(CommonPhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NSArray rootArr = null;
        // Open and parse failures are only logged, and execution still reaches the loop below.
        try {
            // try-with-resources closes the asset stream even if parsing throws.
            try (InputStream in = activity.getAssets().open("TeFu.plist")) {
                rootArr = (NSArray) PropertyListParser.parse(in);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Recent tag and number
        HashMap<String, String> itemMap = new HashMap<>();
        // Recent count is taken when loading, for example 4 saved numbers gives "4".
        itemMap.put(CommonPhoneListAdapter.PHONE_NUM_KEY,
                String.valueOf(activity.recentList.size()));
        itemMap.put(CommonPhoneListAdapter.CLASS_NAME_KEY,
                activity.getResources().getString(R.string.common_phone_recent));
        // Added first so the recent row is always index 0.
        activity.groupNames.add(itemMap);

        for (int i=0; i<rootArr.count(); i++) {
            NSDictionary phoneDict = (NSDictionary)rootArr.objectAtIndex(i);
            NSArray phoneArr = (NSArray)phoneDict.objectForKey("arr");
            String className = phoneDict.objectForKey("name").toString();
            // Group i goes to recentGroups at i and its row to groupNames at i+1.
            activity.recentGroups.add(phoneArr);
            itemMap = new HashMap<>();
            itemMap.put(CommonPhoneListAdapter.PHONE_NUM_KEY, String.valueOf(phoneArr.count()));
            itemMap.put(CommonPhoneListAdapter.CLASS_NAME_KEY, className);
            activity.groupNames.add(itemMap);
        }

        // The lists were filled on this thread; only the posted runnable runs on the UI thread.
        activity.runOnUiThread(new PhoneDataLoadedRunnable(this));
    }
}

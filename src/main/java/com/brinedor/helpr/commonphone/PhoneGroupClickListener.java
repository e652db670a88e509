/*
 * Opens the number list for a clicked group row. Row 0 shows a copy of the recent numbers. Row n
 * shows the entries of recentGroups at n-1, each turned into a map from its "title" and "phone"
 * fields. It builds a CommonPhoneNumListView, wires in a NumListCallbackImpl, adds the view to the
 * content root and slides it in. Only one overlay exists at a time.
 */
package com.brinedor.helpr.commonphone;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.brinedor.helpr.R;

import java.util.ArrayList;
import java.util.HashMap;

class PhoneGroupClickListener implements AdapterView.OnItemClickListener {

    final CommonPhoneMainActivity activity;

    PhoneGroupClickListener(CommonPhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Accepts positions 0 to recentGroups.size(), for example 0 to 3 with three groups; before
        // loading ends only row 0 passes.
        if (position >= activity.recentGroups.size()+1) {
            return;
        }
        // Clicks while an overlay exists are ignored.
        if (activity.numListView == null) {
            // list title
            String titleName = "";

            // shown data list
            ArrayList<HashMap<String,String>> dataList = new ArrayList<>();
            if (position == 0) {
                // recent phone
                titleName = activity.getResources().getString(R.string.common_phone_recent);
                // addAll copies the rows into a new list, so the overlay does not hold recentList
                // itself.
                dataList.addAll(activity.recentList);
            } else {
                // nornmal list
                NSArray group = activity.recentGroups.get(position-1);
                for (int j =0; j<group.count(); j++) {
                    // The title is set inside the loop, so a group with no entries keeps an empty
                    // title.
                    titleName = activity.groupNames.get(position).get(CommonPhoneListAdapter.CLASS_NAME_KEY);
                    NSDictionary item = (NSDictionary)group.objectAtIndex(j);
                    String company = item.objectForKey("title").toString();
                    String phoneNumber = item.objectForKey("phone").toString();
                    HashMap<String,String> map = new HashMap<String,String>();
                    map.put(CommonPhoneNumListView.COMPANY_PHONE_KEY, phoneNumber);
                    map.put(CommonPhoneNumListView.COMPANY_NAME_KEY, company);
                    dataList.add(map);
                }
            }
            ViewGroup group = (ViewGroup)activity.findViewById(android.R.id.content);
            activity.numListView = new CommonPhoneNumListView(activity, null);
            activity.numListView.setDataList(dataList);
            activity.numListView.setTitle(titleName);
            activity.numListView.setListener(new NumListCallbackImpl(this));
            // Added to the content root so it covers the whole activity.
            group.addView(activity.numListView);

            // slide-in animation
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fragment_slide_left_enter);
            // setAnimation schedules the slide-in for when the view is next drawn.
            activity.numListView.setAnimation(anim);
        }
    }
}

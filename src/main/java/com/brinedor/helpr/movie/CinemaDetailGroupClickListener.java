/*
 * Handles a click by opening GroupListActivity for deals that match the first word of the cinema
 * name currently shown in the activity's nameView.
 */
package com.brinedor.helpr.movie;

import android.content.Intent;
import android.view.View;

import com.brinedor.helpr.R;
import com.brinedor.helpr.groupon.GroupListActivity;

class CinemaDetailGroupClickListener implements View.OnClickListener {
    final CinemaDetailActivity activity;

    CinemaDetailGroupClickListener(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String currentCinemaName = activity.nameView.getText().toString();
        // Only the first word is used as the business keyword; for a name whose first word is W,
        // the new screen's title becomes "W 团购".
        String currentFirstWord = activity.firstWord(currentCinemaName);
        // A null or empty first word opens nothing, so a blank name produces no navigation.
        if (currentFirstWord != null && currentFirstWord.length() > 0) {
            Intent intent = new Intent(activity, GroupListActivity.class);
            intent.putExtra("GROUP_TAG_TYPE", 0);
            intent.putExtra("GROUP_TAG_KEYWORDBUSINESSNAME", currentFirstWord);
            intent.putExtra("categoryName", "院线影院");
            intent.putExtra("GROUP_TAG_CUSTOMTITLE", String.format("%s 团购", currentFirstWord));
            activity.startActivity(intent);
            // Called right after startActivity so that the slide-in animation applies to this
            // transition.
            activity.overridePendingTransition(R.anim.push_right_in, R.anim.hold);
        }
    }
}

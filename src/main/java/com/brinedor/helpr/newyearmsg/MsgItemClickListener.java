/*
 * When a message row is tapped, stores that message in the activity's smsBody field and asks the
 * activity to share it.
 */
package com.brinedor.helpr.newyearmsg;

import android.view.View;
import android.widget.AdapterView;

class MsgItemClickListener implements AdapterView.OnItemClickListener {

    final MsgMainActivity activity;

    MsgItemClickListener(MsgMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps whose position is outside the activity's message list are ignored.
        if (position >= 0 && position < this.activity.messages.size()) {
            String curMsg = this.activity.messages.get(position);
            this.activity.smsBody = curMsg;
            this.activity.shareMessage(curMsg);
        }
    }
}

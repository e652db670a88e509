package com.brinedor.helpr.newyearmsg;

import android.view.View;
import android.widget.AdapterView;

class MsgItemClickListener implements AdapterView.OnItemClickListener {

    final MsgMainActivity activity;

    MsgItemClickListener(MsgMainActivity msgMainActivity) {
        this.activity = msgMainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Clicks outside the current message list are ignored.
        if (i >= 0 && i < this.activity.messages.size()) {
            String curMsg = this.activity.messages.get(i);
            // Kept on the activity as well as passed on to be shared.
            this.activity.smsBody = curMsg;
            this.activity.shareMessage(curMsg);
        }
    }
}

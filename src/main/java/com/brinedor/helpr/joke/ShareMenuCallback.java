/*
 * Handles the share menu's choices for the joke captured when the menu was built.
 */
package com.brinedor.helpr.joke;

import com.brinedor.helpr.commonview.BottomAlertDialog;

import org.json.JSONObject;

 class ShareMenuCallback implements BottomAlertDialog.BottomDialogListener {
    final JokeMainActivity activity;
    private final JSONObject jokeObject;

    ShareMenuCallback(JokeMainActivity activity, JSONObject item) {
        this.activity = activity;
        jokeObject = item;
    }

    @Override
    public void onItemClick(int index) {
        // Index 0 is the menu's title entry and is ignored; clearing shareMenu lets showShareMenu
        // build a new menu, with the next joke, on the next share.
        if (index>0 && null!=activity.shareMenu){
            activity.shareMenu.dismiss();
            activity.shareMenu=null;
            activity.shareToWechat(index, jokeObject);

        }
    }

    @Override
    public void onCancel() {
        if (null!=activity.shareMenu){
            activity.shareMenu.dismiss();
            activity.shareMenu=null;
        }
    }
}

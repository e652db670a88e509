/*
 * Connects the top bar's clicks to the dictionary screen. The back click hides the soft keyboard
 * tied to the search field's window and then finishes the activity. The action click does nothing.
 */
package com.brinedor.helpr.dictionary;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.brinedor.helpr.commonview.TopActiveBarView;

//顶部条带点击链接
class ActionBarClickHandler implements TopActiveBarView.ActionBarListener
{
    final DictionaryMainActivity activity;
    
    ActionBarClickHandler(DictionaryMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {
        
    }

    @Override
    public void onBackClick() {
        InputMethodManager im = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);//隐藏键盘
        this.activity.finish();
    }
}

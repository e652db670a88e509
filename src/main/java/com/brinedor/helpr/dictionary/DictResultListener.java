/*
 * Ends a query on the dictionary screen by hiding the top bar's progress indicator and then
 * handing the reply, which may be null, to the activity's showResult.
 */
package com.brinedor.helpr.dictionary;

import android.view.View;

import org.json.JSONObject;

class DictResultListener implements DictDataManager.ResultListener{
    
    final DictionaryMainActivity activity;
    
    DictResultListener(DictionaryMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject result)
    {
        //查询结束
        this.activity.actionBar.setProgressVisiable(View.INVISIBLE);
        //显示结果
        this.activity.showResult(result);
    }
    
}

/*
 * Receives the JSON reply for one dictionary request and passes it to whatever listener the data
 * manager holds when the callback runs. A success with status 200 and a parsed object forwards
 * that object; any other success forwards null. The JSONArray and String failure overloads both
 * route into the JSONObject overload, so each failure shown ends in onResult(null) when a listener
 * is set.
 */
package com.brinedor.helpr.dictionary;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class DictResponseHandler  extends JsonHttpResponseHandler//中英翻译结果Response回调handler
{
   
    final DictDataManager dataManager;

    DictResponseHandler(DictDataManager dataManager)
    {
        super();
        this.dataManager = dataManager;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject resultJson)
    {
        // A success with another status, such as 204, or with no parsed object still calls the
        // listener with null, so the screen can stop waiting.
        if (statusCode == 200 && resultJson != null) {
            try
            {
                Log.v("DictDataManager", "DictDataManager requestDict resultJson :" + resultJson);
                if (this.dataManager.resultListener != null) {
                    this.dataManager.resultListener.onResult(resultJson);
                }
            }
            catch (Exception e)
            {
               
            }
        }
        else
        {
            if (this.dataManager.resultListener != null) {
                this.dataManager.resultListener.onResult(null);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, JSONObject errorResponse)
    {
        if (this.dataManager.resultListener != null) {
            this.dataManager.resultListener.onResult(null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, JSONArray errorResponse)
    {
        // The parsed array is discarded because the listener only accepts an object; the cast to
        // JSONObject selects the intended overload instead of recursing into this one.
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable)
    {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }
}

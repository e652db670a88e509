/*
 * Handles the ID-card lookup response for IdCardMainActivity. A non-empty JSON body with a
 * "result" object fills and shows the content view. An empty body or a missing result hides the
 * view and toasts the failure text. Every failure overload ends in the same hide-and-toast path,
 * and only the success path also closes the soft keyboard.
 */
package com.brinedor.helpr.idcard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.trinea.android.common.util.JSONUtils;

import com.brinedor.helpr.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class IdCardSearchResponseHandler extends JsonHttpResponseHandler {
	
	final IdCardMainActivity activity;
	
	IdCardSearchResponseHandler(IdCardMainActivity activity){
		this.activity = activity;
	}

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        
        if (response != null && response.length()  > 0 ) {
        	
            // The null default makes result null when the response carries no "result" object,
            // which sends it to the failure branch below.
            JSONObject result = JSONUtils.getJSONObject(response, "result", (JSONObject)null);
            if (result != null) {
                // Each field falls back to an empty string when absent, so a partial result still
                // shows, with blanks.
                String sex = JSONUtils.getString(result, "sex", "");
                String birthday = JSONUtils.getString(result, "birthday", "");
                String area = JSONUtils.getString(result, "area", "");
                activity.contentView.setIdCardInfo(sex, birthday, area);
                activity.contentView.setVisibility(View.VISIBLE);
            }
            else {
            	activity.contentView.setVisibility(View.INVISIBLE);
                Toast.makeText(activity, R.string.idcard_serach_failed, Toast.LENGTH_SHORT).show();
            }
        }
        else {
        	activity.contentView.setVisibility(View.INVISIBLE);
        	
            Toast.makeText(activity, R.string.idcard_serach_failed, Toast.LENGTH_SHORT).show();
        }       
        // This runs after either branch, so progress is hidden for every successful HTTP response,
        // even one with no usable result.
        activity.actionBar.setProgressVisiable(View.INVISIBLE); 
        
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);			
		imm.hideSoftInputFromWindow(activity.idCardInput.getWindowToken(), 0);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, error, errorResponse);        
        activity.actionBar.setProgressVisiable(View.INVISIBLE);        
        activity.contentView.setVisibility(View.INVISIBLE);
        Toast.makeText(activity, R.string.idcard_serach_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        // Text and array error bodies are both forwarded with a null object, so all failures share
        // one handler.
        onFailure(statusCode, headers, error, (JSONObject) null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray errorResponse) {
        onFailure(statusCode, headers, error, (JSONObject) null);
    }
}

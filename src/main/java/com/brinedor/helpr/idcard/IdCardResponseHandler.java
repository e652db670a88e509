/*
 * Handles the JSON reply of an ID-card lookup for IdCardMainActivity. On success it reads sex,
 * birthday and area from the reply's result object into contentView and shows it. An empty reply
 * or a missing result hides contentView and toasts the failure string, as onFailure does. Both
 * callbacks hide the action-bar progress indicator, and onSuccess also hides the soft keyboard
 * tied to idCardInput.
 */
package com.brinedor.helpr.idcard;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.trinea.android.common.util.JSONUtils;

import com.brinedor.helpr.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class IdCardResponseHandler extends JsonHttpResponseHandler {
	
	final IdCardMainActivity activity;
	
	IdCardResponseHandler(IdCardMainActivity idcardMain) {
		this.activity = idcardMain;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		//停止进度条显示
		this.activity.actionBar.setProgressVisiable(View.INVISIBLE);
		this.activity.contentView.setVisibility(View.INVISIBLE);
		//请求失败，toast提示
		Toast.makeText(this.activity, R.string.idcard_serach_failed, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		// A null reply, or one with no keys, counts as a failed lookup.
		if (response != null && response.length() > 0) {//返回数据有效
			// Null is the fallback, so a reply without a usable result object takes the failure
			// branch below.
			JSONObject obj = JSONUtils.getJSONObject(response, "result", (JSONObject)null);//获取result
			if (obj != null) {
				// Missing fields fall back to empty strings, so the view shows blanks rather than
				// failing.
				String sex = JSONUtils.getString(obj, "sex", "");//获取性别
				String birthday = JSONUtils.getString(obj, "birthday", "");//获取生日
				String area = JSONUtils.getString(obj, "area", "");//获取地区
				//显示信息
				this.activity.contentView.setIdCardInfo(sex, birthday, area);
				this.activity.contentView.setVisibility(View.VISIBLE);
			}
			else {
				//显示失败
				this.activity.contentView.setVisibility(View.INVISIBLE);
				Toast.makeText(this.activity, R.string.idcard_serach_failed, Toast.LENGTH_SHORT).show();
			}
			
		}
		else {//数据无效
			//显示失败
			this.activity.contentView.setVisibility(View.INVISIBLE);
			Toast.makeText(this.activity, R.string.idcard_serach_failed, Toast.LENGTH_SHORT).show();
		}
		//停止进度条显示
		this.activity.actionBar.setProgressVisiable(View.INVISIBLE);
		//设置InputMethod状态
		InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(this.activity.INPUT_METHOD_SERVICE);
		// Runs after every success outcome, valid data or not; onFailure leaves the keyboard as it
		// is.
		imm.hideSoftInputFromWindow(this.activity.idCardInput.getWindowToken(), 0);
	}
	
}

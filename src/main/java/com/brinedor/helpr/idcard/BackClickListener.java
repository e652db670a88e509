/*
 * Closes the ID-card query screen when the top bar's back action fires: it calls
 * DensityUtil.prepareFinish on the activity before finish(), and the right-hand action does
 * nothing.
 */
package com.brinedor.helpr.idcard;

import com.brinedor.helpr.Utils.DensityUtil;
import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * 取消按钮点击事件的监听
 */
class BackClickListener implements TopActiveBarView.ActionBarListener {

	final IdCardMainActivity activity;
	
	BackClickListener(IdCardMainActivity idcardMain) {
		this.activity = idcardMain;
	}
	
	@Override
	public void onBackClick() {
		//退出身份证查询页面
		DensityUtil.prepareFinish(this.activity);
		this.activity.finish();
	}
	
	@Override
	public void onRightClick() {
	}
	
}

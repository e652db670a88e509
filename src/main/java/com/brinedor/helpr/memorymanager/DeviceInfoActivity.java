/*
 * Shows the device information screen by inflating activity_device_info, with no logic of its own.
 */
package com.brinedor.helpr.memorymanager;

import android.app.Activity;
import android.os.Bundle;

import com.brinedor.helpr.R;

/**
 * 手机信息
 */
public class DeviceInfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_info);
	}
}

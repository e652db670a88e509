/*
 * Wraps one private SharedPreferences file in typed get and put calls. Each put opens its own
 * editor and commits at once, so a run of puts writes the file once per key. Each call first
 * checks the preferences object for null; if it is null, writes do nothing and reads return the
 * caller's default.
 */
package com.brinedor.helpr.battery;

import android.content.Context;
import android.content.SharedPreferences;

public class BatteryPrefs {

	private SharedPreferences prefs;

	public BatteryPrefs(String settingPrefName, Context context) {
		prefs = context.getSharedPreferences(settingPrefName,
				Context.MODE_PRIVATE);
	}

	public void putInt(String key, int value) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			editor.commit();
		}
	}

	public void putBoolean(String key, boolean value) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
	}

	public void putString(String key, String value) {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	public int getInt(String key, int defValue) {
		if (prefs != null) {
			return prefs.getInt(key, defValue);
		}

		return defValue;
	}

	public boolean getBoolean(String key, boolean defValue) {
		if (prefs != null) {
			return prefs.getBoolean(key, defValue);
		}

		return defValue;
	}

	public String getString(String key, String defValue) {
		if (prefs != null) {
			return prefs.getString(key, defValue);
		}

		return defValue;
	}

}

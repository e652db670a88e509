/*
 * Shows the device battery on a full-screen page: a charge bar whose width follows the level, a
 * percentage, a background image picked by level, and text rows for health, scale, level,
 * temperature, voltage and technology. A BatteryReceiver, registered in onResume and unregistered
 * in onPause, writes each battery broadcast into BatteryPrefs, and every display method reads
 * those stored values, not the intent. The first broadcast for this activity leads to a delayed,
 * animated refresh; later ones refresh at once without animation. onCreate must set prefs and
 * processMaxWidth before any refresh runs.
 */
package com.brinedor.helpr.battery;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtil;
import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;

public class BatteryMainActivity extends FullscreenActivity {
	private static final String TAG = "BatteryMainActivity";

	private TopActiveBarView topBar;

	private FrameLayout statusLayout;
	private FrameLayout chargeInfoLayout;
	private ImageView chargingFlag;
	private TextView currentPowerText;
	private FrameLayout batteryProcessLayout;
	int displayOffset = 96 + 65; // dp,长度偏移

	/**
	 * BatteryReceiver writes into this through its activity reference; the activity only reads it.
	 */
	BatteryPrefs prefs;

	private TextView healthText;
	private TextView scaleText;
	private TextView levelText;
	private TextView temperatureText;
	private TextView voltageText;
	private TextView technologyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_battery_main);

		setupBackgroundBitmap();
		setupActionBar();
		setupViews();

		// Keys read here are status, scale, level, voltage, temperature, technology and health,
		// all written by BatteryReceiver.
		prefs = new BatteryPrefs("BATTERY_INFO_WIDGET",
				getApplicationContext());

		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/HelveticaNeue-Thin.otf");

		currentPowerText.setTypeface(font);

		// The dp offset becomes the bar's pixel width at 100 percent; animateProcess scales it by
		// level / 100.
		processMaxWidth = DensityUtil.dpToPx(this, displayOffset);
	}

	private float processMaxWidth = 0;

	private void setupViews() {

		statusLayout = (FrameLayout) findViewById(R.id.ly_battery_status);
		chargeInfoLayout = (FrameLayout) findViewById(R.id.ly_chargeinfoview);
		chargingFlag = (ImageView) findViewById(R.id.img_charging_flag);
		currentPowerText = (TextView) findViewById(R.id.lblCurrentPower);
		batteryProcessLayout = (FrameLayout) findViewById(R.id.batteryProcessView);

		healthText = (TextView) findViewById(R.id.battery_health);
		scaleText = (TextView) findViewById(R.id.battery_scale);
		levelText = (TextView) findViewById(R.id.battery_level);
		temperatureText = (TextView) findViewById(R.id.battery_temperature);
		voltageText = (TextView) findViewById(R.id.battery_voltage);
		technologyText = (TextView) findViewById(R.id.battery_technology);
	}

	/**
	 * Each helper reads status from prefs again, so the receiver must store every value before
	 * calling this.
	 */
	final void updateViews(boolean animated) {
		chargingFlag.setVisibility(isCharging() ? View.VISIBLE : View.INVISIBLE);
		
		final int processColor = getProcessColor();
		batteryProcessLayout.setBackgroundColor(processColor);

		final int level = getBatteryLevel();
		animateProcess(level, animated);
		updateBackground();
		updateTexts();
	}

	private void updateTexts() {
		healthText.setText(getHealthTextRes());
		scaleText.setText(new StringBuilder().append(
				prefs.getInt("scale", 0))
				.toString());
		final int level = getBatteryLevel();
		final String levelStr = String.format("%d", level);
		levelText.setText(new StringBuilder().append(levelStr).append("%")
				.toString());

		temperatureText.setText(getTemperatureText());

		voltageText
				.setText(new StringBuilder()
						.append(prefs
								.getInt("voltage",
										0)).append("mV").toString());

		technologyText.setText(prefs.getString(
				"technology", ""));
	}

	/**
	 * Maps the stored BatteryManager health code to a string resource; any other code, including
	 * the default 0, falls back to unknown.
	 */
	private int getHealthTextRes() {

		int healthRes = R.string.battery_health_unknown;
		final int health = prefs
				.getInt("health", 0);
		switch (health) {
		case BatteryManager.BATTERY_HEALTH_GOOD:
			healthRes = R.string.battery_health_good;
			break;

		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			healthRes = R.string.battery_health_overheat;
			break;

		case BatteryManager.BATTERY_HEALTH_DEAD:
			healthRes = R.string.battery_health_dead;
			break;
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			healthRes = R.string.battery_health_over_voltage;
			break;
		}

		return healthRes;
	}

	private String getTemperatureText() {
		final int temperatureInt = prefs.getInt(
				"temperature", 0);

		// The stored value is in tenths of a degree Celsius, e.g. 312 becomes 31.2℃.
		final float temperature = temperatureInt / 10.0F;

		return new StringBuilder().append(temperature).append("℃").toString();
	}

	private void updateBackground() {
		// background is a 1-based index into backArray; when not charging the first image is used.
		int background = 1;
		final int[] backArray = new int[] { R.drawable.gr_battery_bg1,
				R.drawable.gr_battery_bg2, R.drawable.gr_battery_bg3,
				R.drawable.gr_battery_bg4, R.drawable.gr_battery_bg5 };
		final int level = getBatteryLevel();

		if (isCharging()) {
			// While charging: below 80 gives 2, 80 to 89 gives 3, exactly 100 gives 5, and any
			// other level gives 4; e.g. 95 selects gr_battery_bg4.
			if (level < 80) {
				background = 2;
			} else if (level < 90) {
				background = 3;
			} else if (level == 100) {
				background = 5;
			} else {
				background = 4;
			}
		}

		statusLayout.setBackgroundResource(backArray[background - 1]);
	}

	private boolean isCharging() {
		final int statusVal = prefs.getInt(
				"status", 0);
		// A full battery counts as charging, so it still shows the flag and the green bar.
		return statusVal == BatteryManager.BATTERY_STATUS_CHARGING
				|| statusVal == BatteryManager.BATTERY_STATUS_FULL;
	}

	private int getProcessColor() {
		// Blue when not charging, green when charging or full.
		int rgb = Color.argb(255, 83, 194, 229);
		if (isCharging()) {
			rgb = Color.argb(255, 117, 233, 94);
		}

		return rgb;
	}

	private void setupBackgroundBitmap() {
		ImageView imgbg = (ImageView) findViewById(R.id.img_bg);
		imgbg.setImageBitmap(WallpaperRepository.getInstance().getBlurBitmap());
	}

	private void setupActionBar() {
		topBar = (TopActiveBarView) findViewById(R.id.action_bar);
		topBar.setTiltleText(getResources().getString(R.string.tool_battery));
		topBar.setListener(new TopBarListener(this));
	}

	/**
	 * A full status forces 100 whatever the stored level is; otherwise the stored level is
	 * returned unchanged and callers treat it as a percentage.
	 */
	private int getBatteryLevel() {
		final int levInt = prefs
				.getInt("level", 0);
		final int statusVal = prefs.getInt(
				"status", 0);

		return statusVal == BatteryManager.BATTERY_STATUS_FULL ? 100
				: levInt;
	}

	@Override
	public void onResume() {
		super.onResume();
		registerBatteryReceiver();
	}

	@Override
	public void onPause() {
		// Pairs with the registration in onResume, so broadcasts arrive only while the page is in
		// the foreground.
		super.onPause();
		unregisterReceiver(batteryReceiver);
	}

	/**
	 * BatteryReceiver clears this on its first broadcast and nothing sets it back, so a resume
	 * after a pause refreshes without animation.
	 */
	boolean firstReceive = true;

	private final BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	private void registerBatteryReceiver() {

		IntentFilter filter = new IntentFilter();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
		// battery state straight away.
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryReceiver, filter);

	}

	/**
	 * Sets the bar's layout width each frame to startWidth + widthDelta × interpolatedTime, e.g. 0
	 * to 300 px at time 0.5 gives 150 px. willChangeBounds returns true because the view's size
	 * changes.
	 */
	private class ProgressAnimation extends Animation {
		private final int startWidth;
		private final int widthDelta;

		public ProgressAnimation(int startWidth, int finalWidth) {
			this.startWidth = startWidth;
			this.widthDelta = finalWidth - startWidth;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation transformation) {
			final ViewGroup.LayoutParams params = batteryProcessLayout.getLayoutParams();
			final float finalWidth = startWidth + widthDelta
					* interpolatedTime;
			params.width = (int) finalWidth;
			batteryProcessLayout.setLayoutParams(params);
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}
	}

	private void animateProcess(float level, boolean animated) {
		// E.g. processMaxWidth 483 px and level 50 gives 241.5, cut to 241 px.
		final float finalWidth = processMaxWidth * level / 100f;
		if (animated) {
			// The animated path always grows from width 0, not from the bar's current width.
			final ProgressAnimation anim = new ProgressAnimation(0,
					(int) finalWidth);
			anim.setDuration(300);
			batteryProcessLayout.startAnimation(anim);
		} else {
			final ViewGroup.LayoutParams params = batteryProcessLayout.getLayoutParams();
			params.width = (int) finalWidth;
			batteryProcessLayout.setLayoutParams(params);
		}
		final String levelStr = String.format("%d", (int) level);
		currentPowerText.setText(new StringBuilder().append(levelStr)
				.append("%").toString());
	}
}

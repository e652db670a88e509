/*
 * Guards a protected screen behind a four-digit PIN. start passes a preferences key and a target
 * index. onCreate wires the ten digit buttons to one PasswordClickListener and, depending on
 * whether that key already has a stored value, asks the user either to enter a PIN or to set one.
 * The listener calls back into verifyPassword, savePassword, clearConfirmInput and
 * proceedToTarget, and reads the package-visible buffers, indicators and counters declared here.
 * PINs are stored in the private "loginvalue" preferences after passing through PasswordEncryptor
 * with a key from HelprRequestCore.
 */
package com.brinedor.helpr.secret;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.home.FullscreenActivity;
import com.brinedor.helpr.notepad.NotePadMainActivity;
import com.brinedor.helpr.wallpaper.WallpaperRepository;
import com.helpr.application.HelprRequestCore;

public class SecretMainActivity extends FullscreenActivity {

	private Button cancelButton;
	private LinearLayout boardContainer;
	private static String PASSWORD_EXTRA_KEY = "password_key";
	private static String INTENT_ACTIVITY_KEY = "intent_actiivty";
	private String TAG = "SecretMainActivity";
	private Button[] digitButtons = new Button[10];
	/**
	 * There is one indicator per PIN digit; PasswordClickListener selects index n-1 when the nth
	 * digit arrives.
	 */
	Button[] pinButtons = new Button[4];
	StringBuilder firstInput = new StringBuilder();
	StringBuilder confirmInput = new StringBuilder();
	TextView hintText;
	String passwordKey = "";
	boolean hasPassword;
	int errorCount = 0;
    int targetIndex;
	/**
	 * Created during field initialisation with this activity and shared by all ten digit buttons.
	 */
	private View.OnClickListener keyListener = new PasswordClickListener(this);

	/**
	 * Callers pass the preferences key the PIN is stored under and the screen that proceedToTarget
	 * should open. The scale-in animation applies to this launch.
	 */
	public static void start(Activity activity, String passwordKey,
			int targetIndex) {
		Intent intent = new Intent(activity, SecretMainActivity.class);
		intent.putExtra(PASSWORD_EXTRA_KEY, passwordKey);
		intent.putExtra(INTENT_ACTIVITY_KEY, targetIndex);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
	}

    @Override
	public void onCreate(Bundle savedInstanceStare) {
		super.onCreate(savedInstanceStare);
		Log.v(TAG, TAG + " onCreate");
		setContentView(R.layout.fragment_notepad_secret);
		ImageView bgImg = (ImageView) findViewById(R.id.img_bg);
		Bitmap blurFilterBitmap = WallpaperRepository.getInstance()
				.getBlurBitmap();
		bgImg.setImageBitmap(blurFilterBitmap);
		cancelButton = (Button) findViewById(R.id.secret_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		digitButtons[0] = (Button) findViewById(R.id.zero);
		digitButtons[1] = (Button) findViewById(R.id.one);
		digitButtons[2] = (Button) findViewById(R.id.two);
		digitButtons[3] = (Button) findViewById(R.id.three);
		digitButtons[4] = (Button) findViewById(R.id.four);
		digitButtons[5] = (Button) findViewById(R.id.five);
		digitButtons[6] = (Button) findViewById(R.id.six);
		digitButtons[7] = (Button) findViewById(R.id.seven);
		digitButtons[8] = (Button) findViewById(R.id.eight);
		digitButtons[9] = (Button) findViewById(R.id.nine);
		pinButtons[0] = (Button) findViewById(R.id.secret_1);
		pinButtons[1] = (Button) findViewById(R.id.secret_2);
		pinButtons[2] = (Button) findViewById(R.id.secret_3);
		pinButtons[3] = (Button) findViewById(R.id.secret_4);
		hintText = (TextView) findViewById(R.id.secret_txt);
		boardContainer = (LinearLayout) findViewById(R.id.board_container);

		for (int i = 0; i < digitButtons.length; ++i) {
			digitButtons[i].setOnClickListener(keyListener);
		}

		Intent intent = getIntent();
		// A missing index defaults to 0, the notepad.
		targetIndex = intent.getIntExtra(INTENT_ACTIVITY_KEY, 0);

		passwordKey = intent.getStringExtra(PASSWORD_EXTRA_KEY);
		// Target 0 is the notepad, so a start without a key (the tool tile) guards it by its key.
		if (passwordKey == null)
			passwordKey = NotePadMainActivity.PASSWORD_KEY;
		// Only whether a stored value exists is tested here; its content is checked later by
		// verifyPassword.
		hasPassword = hasSavedValue(passwordKey);

		if (hasPassword)
			hintText.setText(R.string.secret_input);
		else
			hintText.setText(R.string.secret_set);

		adjustBoardHeight();
	}

	/**
	 * Sets the keypad height to 80% of the screen width, capped at the screen height minus 160 dp.
	 * For example, on a 1080 by 1920 pixel screen where 160 dp comes to 480 px, 864 is under 1440,
	 * so the height is 864. Turned to 1920 by 1080, 1536 exceeds 600, so the height is 600.
	 */
	private void adjustBoardHeight() {
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) boardContainer
				.getLayoutParams();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		int calculatedBoardHeight = (int) (screenWidth * 8 / 10.0f);
		if (calculatedBoardHeight < screenHeight
				- DensityUtils.dip2px(this, 160.0f)) {
			params.height = calculatedBoardHeight;
		} else {
			params.height = screenHeight - DensityUtils.dip2px(this, 160.0f);
		}
		boardContainer.requestLayout();
	}

	/**
	 * The buffer is emptied at once so the next digit starts a new confirmation;
	 * ClearConfirmRunnable runs 100 ms later on the current thread's looper.
	 */
	final void clearConfirmInput() {
		confirmInput.setLength(0);
		new Handler().postDelayed(new ClearConfirmRunnable(this), 100);
	}

	/**
	 * Only target 0 opens another screen, and any other value just closes this one. finish runs in
	 * every case, so the PIN screen leaves the back stack.
	 */
	void proceedToTarget(int target) {
		switch (target) {
		case 0:
			startActivity(new Intent(SecretMainActivity.this,
					NotePadMainActivity.class));
			break;
		}
		finish();
	}
 
	private boolean hasSavedValue(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"loginvalue", Context.MODE_PRIVATE);
		String password = sharedPreferences.getString(key, null);
		return password != null;
	}

	/**
	 * Passes the entered PIN through PasswordEncryptor with the key from HelprRequestCore and
	 * compares the result with the stored value, with both stripped of spaces and "/n" in the same
	 * way. Returns false when HelprRequestCore has no key.
	 */
	final boolean verifyPassword(String password, String type) {
		boolean isPassworkCorrect = false;
		SharedPreferences sharedPreferences = getSharedPreferences(
				"loginvalue", Context.MODE_PRIVATE);
		String passwordEnryptedInPref = sharedPreferences.getString(type, null)
				.replace(" ", "").replace("/n", "");
		String password2 = HelprRequestCore.getKey("PASSWORD_KEY");
		if (password2 != null) {
			String dencryptString = PasswordEncryptor.encrypt(password2, password);
			if (dencryptString != null
					&& dencryptString.replace(" ", "").replace("/n", "").equals(passwordEnryptedInPref)) {
				isPassworkCorrect = true;
			}
		}
		return isPassworkCorrect;
	}

	/**
	 * Stores the value in the same stripped form that verifyPassword compares against, and commit
	 * writes it synchronously. Nothing is written when HelprRequestCore has no key.
	 */
	final void savePassword(String password, String type) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"loginvalue", Context.MODE_PRIVATE);
		String AllPasword = HelprRequestCore.getKey("PASSWORD_KEY");
		if (AllPasword != null) {
			String encryptedPassword = PasswordEncryptor
					.encrypt(AllPasword, password).replace(" ", "").replace("/n", "");
			if (encryptedPassword != null && !encryptedPassword.equals(""))
				sharedPreferences.edit().putString(type, encryptedPassword)
						.commit();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

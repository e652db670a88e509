/*
 * Handles each digit press on the PIN pad in one of two modes, chosen by activity.hasPassword.
 * When a PIN is saved, four digits are verified and either open the target or count as an error.
 * When none is saved, the user types a PIN into firstInput and repeats it into confirmInput, and a
 * match is saved. Each digit lights the indicator whose index is the buffer length minus one.
 */
package com.brinedor.helpr.secret;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.brinedor.helpr.R;

class PasswordClickListener implements View.OnClickListener {
	final SecretMainActivity activity;

	PasswordClickListener(SecretMainActivity secretMainActivity) {
		activity = secretMainActivity;
	}

	@Override
	public void onClick(View clicked) {
		// The digit is taken from the pressed button's label, so the pad's button texts decide
		// what gets stored.
		String digit = ((Button) clicked).getText().toString();
		if (activity.hasPassword) {
			activity.firstInput.append(digit);
			activity.pinButtons[activity.firstInput.length() - 1].setSelected(true);
			if (activity.firstInput.length() == 4) {
				if (activity.verifyPassword(activity.firstInput.toString(),
						activity.passwordKey)) {
					activity.proceedToTarget(activity.targetIndex);
				} else if (activity.errorCount <= 3) { // up to 4 retries
					++activity.errorCount;
					activity.firstInput.setLength(0);
					activity.hintText.setText(R.string.secret_eroor);
					new Handler().postDelayed(new RetryInputRunnable(this),
							100);
				} else {//finish
					activity.finish();
				}
			}
		} else { // need to set password
			if (activity.firstInput.length() < 4) { // first input
				activity.firstInput.append(digit);
				activity.pinButtons[activity.firstInput.length() - 1].setSelected(true);
				if (activity.firstInput.length() == 4) {
					new Handler().postDelayed(new ConfirmPromptRunnable(this),
							100);
					activity.hintText.setText(R.string.secret_set_again);
				}
			} else { // second input
				String pwd1 = activity.firstInput.toString();
				String pwd2 = activity.confirmInput.toString();
				activity.confirmInput.append(digit);
				// A length of 5 would index past pinButtons' four slots, so a fifth digit is
				// treated as a mismatch and the confirmation starts over.
				if (activity.confirmInput.length() <= 4) {//can't exceed 4 digits
					activity.pinButtons[activity.confirmInput.length() - 1].setSelected(true);
					if (activity.confirmInput.length() == 4) {
						// complete all inputs
						if (activity.confirmInput.toString().equals(
								activity.firstInput.toString())) {
							//matched and save password then proceed to target
							activity.savePassword(activity.confirmInput.toString(),
									activity.passwordKey);
							activity.proceedToTarget(activity.targetIndex);
						} else {//not matched and clear second input
							activity.hintText.setText(R.string.secret_set_no_match);
							activity.clearConfirmInput();
						}
					}
				} else {//too many digits
					activity.hintText.setText(R.string.secret_set_no_match);
					activity.clearConfirmInput();
				}
			}

		}
	}
}

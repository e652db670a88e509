package com.brinedor.helpr.secret;

/**
 * After a mismatching confirmation, empties the four PIN marks for the next try.
 */
class ClearConfirmRunnable implements Runnable {
	final SecretMainActivity activity;

	ClearConfirmRunnable(SecretMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i = 0; i < activity.pinButtons.length; i++) {
			activity.pinButtons[i].setSelected(false);
		}
	}
}

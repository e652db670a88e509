package com.brinedor.helpr.secret;

/**
 * After a wrong PIN, empties the four PIN marks so the PIN can be typed again.
 */
class RetryInputRunnable implements Runnable {
	final PasswordClickListener listener;

	RetryInputRunnable(PasswordClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		new ClearConfirmRunnable(listener.activity).run();
	}
}

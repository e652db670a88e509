package com.brinedor.helpr.secret;

/**
 * After the first four digits of a new PIN, empties the PIN marks for the confirmation.
 */
class ConfirmPromptRunnable implements Runnable {
	final PasswordClickListener listener;

	ConfirmPromptRunnable(PasswordClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		new ClearConfirmRunnable(listener.activity).run();
	}
}

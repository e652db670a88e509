/*
 * Listener with a single hook, called when an operation completes.
 */
package com.brinedor.library.imagezoom.listener;

@SuppressWarnings("unused")
public interface Callback {
	void onComplete();
}

package com.brinedor.helpr.secret;

/**
 * A ciphertext that does not decrypt with the given key.
 */
public class CryptoException extends Exception {
	public CryptoException() {
		super();
	}
}

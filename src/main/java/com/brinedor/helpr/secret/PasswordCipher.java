/*
 * Encrypts and decrypts byte arrays with a password-based AES cipher, keeping one encrypt Cipher
 * and one decrypt Cipher built from the same key and salt. The key is either passed in, for
 * example from deriveKey, or derived from a password. The salt is either passed in or, when a
 * SaltCallback is given, generated at random and handed to the callback so the caller can store
 * it. Decrypting needs the same key and salt that were used to encrypt.
 */
package com.brinedor.helpr.secret;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PasswordCipher {
	private static final String PRNG_ALGORITHM = "SHA1PRNG";
	/**
	 * This is a provider-specific name; SecretKeyFactory.getInstance and Cipher.getInstance throw
	 * NoSuchAlgorithmException when no installed provider supplies it.
	 */
	private static final String CIPHER_ALGORITHM = "PBEWithSHA256And256BitAES-CBC-BC";

	public static final int SALT_LENGTH = 8;
	public static final int ITERATION_COUNT = 20;

	public interface SaltCallback {
		public void onSaltReady(byte[] salt);
	}

	private SecretKey secretKey;
	private byte[] salt;
	private Cipher encryptCipher;
	private Cipher decryptCipher;
	private SaltCallback saltListener;

	public PasswordCipher(SecretKey key, byte[] salt)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException {
		secretKey = key;
		this.salt = salt;
		initCiphers();
	}

	public PasswordCipher(char[] password, byte[] salt)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			InvalidKeySpecException {
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
		SecretKeyFactory factory = SecretKeyFactory.getInstance(CIPHER_ALGORITHM);
		secretKey = factory.generateSecret(pbeKeySpec);
		this.salt = salt;
		initCiphers();
	}

	/**
	 * Fills a fresh random salt of SALT_LENGTH bytes from SHA1PRNG. Only this constructor sets
	 * saltListener, so only it reports the salt, and it does so from inside the constructor,
	 * before the object is returned.
	 */
	public PasswordCipher(char[] password, SaltCallback callback)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			InvalidKeySpecException {
		saltListener = callback;
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
		SecretKeyFactory factory = SecretKeyFactory.getInstance(CIPHER_ALGORITHM);
		secretKey = factory.generateSecret(pbeKeySpec);
		SecureRandom prng = SecureRandom.getInstance(PRNG_ALGORITHM);
		salt = new byte[SALT_LENGTH];
		prng.nextBytes(salt);
		initCiphers();
	}

	/**
	 * Both ciphers share one PBEParameterSpec built from the salt and ITERATION_COUNT, so whatever
	 * encrypt produces can be read back by decrypt on the same instance.
	 */
	private void initCiphers() throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException {
		PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt,
				ITERATION_COUNT);
		encryptCipher = Cipher.getInstance(CIPHER_ALGORITHM);
		decryptCipher = Cipher.getInstance(CIPHER_ALGORITHM);
		encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, pbeParamSpec);
		decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, pbeParamSpec);

		if (saltListener != null) {
			saltListener.onSaltReady(salt);
		}
	}

	public byte[] encrypt(byte[] data) throws IllegalBlockSizeException,
			BadPaddingException {
		return encryptCipher.doFinal(data);
	}

	/**
	 * A BadPaddingException, the usual result of a wrong key or damaged input, is turned into
	 * CryptoException; encrypt lets its own exceptions through unchanged.
	 */
	public byte[] decrypt(byte[] secret) throws IllegalBlockSizeException,
			CryptoException {
		try {
			return decryptCipher.doFinal(secret);
		} catch (BadPaddingException e) {
			throw new CryptoException();
		}
	}

	/**
	 * Returns the stored array rather than a copy; with the callback constructor this is the
	 * random salt that must be kept for later decryption.
	 */
	public byte[] getSalt() {
		return salt;
	}

	public SecretKey getSecretKey() {
		return secretKey;
	}

	public static SecretKey deriveKey(char[] password)
			throws NoSuchAlgorithmException, InvalidKeySpecException {
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
		SecretKeyFactory factory = SecretKeyFactory.getInstance(CIPHER_ALGORITHM);
		return factory.generateSecret(pbeKeySpec);
	}
}

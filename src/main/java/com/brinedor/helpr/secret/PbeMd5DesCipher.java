/*
 * Decrypts data made with PBEWithMD5AndDES, deriving the key from a password when one is given and
 * otherwise using a supplied key. Each call builds and initialises a fresh Cipher, so no state is
 * kept between calls.
 */
package com.brinedor.helpr.secret;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PbeMd5DesCipher {

	public static final String ALGORITHM = "PBEWithMD5AndDES";

	public static byte[] decryptWithPassword(char[] password, byte[] salt,
			byte[] secret) throws NoSuchAlgorithmException,
			InvalidKeySpecException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException,
			IllegalBlockSizeException, CryptoException {
		PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
		SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
		SecretKey key = factory.generateSecret(pbeKeySpec);
		return decrypt(key, salt, secret);
	}

	public static byte[] decrypt(SecretKey key, byte[] salt, byte[] secret)
			throws NoSuchAlgorithmException, InvalidKeySpecException,
			NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException,
			CryptoException {
		// The iteration count is fixed at 20 and must match the count used to encrypt, and the
		// salt must be the one used to encrypt.
		PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, 20);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, key, pbeParamSpec);
		try {
			return cipher.doFinal(secret);
		} catch (BadPaddingException e) {
			throw new CryptoException();
		}
	}
}

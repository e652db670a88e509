package com.brinedor.helpr.secret;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Encrypts a PIN with the app's password key, the counterpart of PbeMd5DesCipher: PBE with MD5 and
 * DES, 20 rounds, the salt taken from the key's MD5 digest so the same PIN always gives the same
 * text. The result is Base64; null when encryption fails.
 */
public class PasswordEncryptor {

	public static String encrypt(String key, String plain) {
		try {
			byte[] salt = new byte[8];
			System.arraycopy(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), 0, salt, 0, 8);
			SecretKey secretKey = SecretKeyFactory.getInstance(PbeMd5DesCipher.ALGORITHM)
					.generateSecret(new PBEKeySpec(key.toCharArray()));
			Cipher cipher = Cipher.getInstance(PbeMd5DesCipher.ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, new PBEParameterSpec(salt, 20));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

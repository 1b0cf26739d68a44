/*
 * Encrypts and decrypts text with DES in CBC mode: UTF-8 text goes in and Base64 ciphertext comes
 * out, and decode reverses both steps. Each call builds a fresh cipher from the key and IV
 * strings.
 */
package com.zalrezo.pay.Encrypt;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * @类说明：DES/CBC/PKCS5Padding，密文为Base64文本
 */
public class DesUtil {

	public static String encode(String text, String key, String iv) throws Exception {
		byte[] data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(data);
	}

	public static String decode(String text, String key, String iv) throws Exception {
		byte[] data = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.getDecoder().decode(text));
		return new String(data, StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, String key, String iv) throws Exception {
		// DESKeySpec uses the first 8 bytes of the key's UTF-8 form; a key shorter than 8 bytes
		// throws InvalidKeyException.
		DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// The IV's UTF-8 bytes must be exactly 8, the DES block size, or init throws.
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec),
				new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
		return cipher;
	}
}

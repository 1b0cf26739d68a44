/*
 * Turns a parameter map into one encrypted Data=... query value, and turns a signed server reply
 * back into plain text, throwing CheckSignException if the signature or any decode step fails.
 * Both keys are parsed once from Base64 X.509 text in the constructor, so bad key text fails
 * construction. crypt underlies both directions and splits data into RSA-sized chunks.
 */
package com.zalrezo.pay.http;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * @类说明：接口参数的RSA加密、验签和解密。sendKey加密发出的参数，receiveKey验签并解密收到的数据，
 *       私钥都在服务器。
 */
public class ParmsHepler {
	private final PublicKey sendKey;
	private final PublicKey receiveKey;

	public ParmsHepler(String sendKey, String receiveKey) {
		this.sendKey = publicKey(sendKey);
		this.receiveKey = publicKey(receiveKey);
	}

	/**
	 * @return Data=加密后的参数（k=v&k=v），可直接放进url
	 */
	public String CreateNewUrlParms(Map<String, String> parms) {
		StringBuilder text = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : parms.entrySet()) {
				// Values are URL-encoded before encryption, keys are not, and a null value becomes
				// the text null; order follows the map's iteration, e.g. {a=1, b=x y} gives
				// a=1&b=x+y.
				text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			byte[] data = crypt(Cipher.ENCRYPT_MODE, sendKey, text.toString().getBytes(StandardCharsets.UTF_8));
			// Base64 can contain +, / and =, so the text is URL-encoded again to stay whole inside
			// a query string.
			return "Data=" + URLEncoder.encode(Base64.getEncoder().encodeToString(data), "UTF-8");
		} catch (GeneralSecurityException | UnsupportedEncodingException e) {
			// UTF-8 is always supported in Java, so failures here come from the key or cipher and
			// are rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return 解密后的明文
	 */
	public String DecodeParms(String data, String sign) throws CheckSignException {
		try {
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(receiveKey);
			verifier.update(data.getBytes(StandardCharsets.UTF_8));
			// The signature covers the Base64 text as received, not the decrypted bytes, so it is
			// checked before any decryption.
			if (!verifier.verify(Base64.getDecoder().decode(sign))) {
				throw new CheckSignException();
			}
			return new String(crypt(Cipher.DECRYPT_MODE, receiveKey, Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new CheckSignException();
		}
	}

	/**
	 * RSA/ECB/PKCS1Padding over data of any length, one block at a time.
	 */
	public static byte[] crypt(int mode, Key key, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(mode, key);
		// Block size in bytes from the modulus, e.g. 1024 bits gives 128; PKCS#1 padding takes 11
		// bytes, so encryption feeds at most 117 plain bytes per chunk while decryption reads
		// whole 128-byte blocks. 300 plain bytes thus become 117+117+66, i.e. three blocks and 384
		// cipher bytes.
		int size = ((RSAKey) key).getModulus().bitLength() / 8;
		int block = mode == Cipher.ENCRYPT_MODE ? size - 11 : size;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Empty data runs no chunk and returns an empty array.
		for (int i = 0; i < data.length; i += block) {
			byte[] part = cipher.doFinal(data, i, Math.min(block, data.length - i));
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}

	private static PublicKey publicKey(String text) {
		try {
			// Bad Base64 throws IllegalArgumentException here; an invalid key spec is wrapped into
			// the same type below.
			X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.getDecoder().decode(text));
			return KeyFactory.getInstance("RSA").generatePublic(spec);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static class CheckSignException extends Exception {
		private static final long serialVersionUID = 1L;
	}
}

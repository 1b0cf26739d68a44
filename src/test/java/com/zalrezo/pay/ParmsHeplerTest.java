/*
 * Round-trips a long reply through ParmsHepler.DecodeParms with two fresh 1024-bit RSA pairs
 * playing the server's keys, and checks that a signature made with the wrong key is refused.
 */
package com.zalrezo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zalrezo.pay.http.ParmsHepler;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.Test;

public class ParmsHeplerTest {

	@Test
	public void decodeParmsDecryptsManyBlocksAndRefusesAForeignSign() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair send = generator.generateKeyPair();
		KeyPair receive = generator.generateKeyPair();
		ParmsHepler hepler = new ParmsHepler(encoded(send), encoded(receive));
		// The text is 328 bytes; with 1024-bit keys each encrypted chunk holds at most 117 bytes,
		// so it spans three blocks and exercises the chunking.
		String plain = "{\"Result\":\"0\",\"OrderNum\":\"" + "0123456789".repeat(30) + "\"}";
		String data = Base64.getEncoder().encodeToString(
				ParmsHepler.crypt(Cipher.ENCRYPT_MODE, receive.getPrivate(), plain.getBytes(StandardCharsets.UTF_8)));

		assertEquals(plain, hepler.DecodeParms(data, sign(receive, data)));
		try {
			// A well-formed signature under the wrong key must raise CheckSignException rather
			// than return text.
			hepler.DecodeParms(data, sign(send, data));
			fail();
		} catch (ParmsHepler.CheckSignException expected) {
		}
	}

	private static String encoded(KeyPair pair) {
		return Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
	}

	/**
	 * Signs the Base64 text itself, the same bytes that DecodeParms verifies.
	 */
	private static String sign(KeyPair pair, String text) throws Exception {
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(pair.getPrivate());
		signature.update(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signature.sign());
	}
}

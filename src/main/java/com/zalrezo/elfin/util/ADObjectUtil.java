/*
 * Turns a serialisable object into URL-safe Base64 text of its Java-serialised bytes; AdTest then
 * DES-encrypts that text for the ad log.
 */
package com.zalrezo.elfin.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

public class ADObjectUtil
{
	/**
	 * The serialised object as URL-safe Base64 text.
	 */
	public static String objectToString(Serializable object) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		// Closing flushes the object stream's buffer into the byte array, so the bytes must be
		// read after it.
		out.close();
		return Base64.getUrlEncoder().encodeToString(bytes.toByteArray());
	}
}

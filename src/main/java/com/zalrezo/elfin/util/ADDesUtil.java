package com.zalrezo.elfin.util;

import com.zalrezo.pay.Encrypt.DesUtil;

/**
 * DES of the ad log's data, with the ad log server's key.
 */
public class ADDesUtil
{
	private static final String KEY = "AdLg6611";
	private static final String IV = "Ad9Lq3Vz";

	public static String encode(String text) throws Exception
	{
		return DesUtil.encode(text, KEY, IV);
	}
}

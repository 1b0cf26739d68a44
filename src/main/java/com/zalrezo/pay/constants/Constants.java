package com.zalrezo.pay.constants;

/**
 * @类说明：支付接口的地址和密钥
 */
public class Constants {
	public static final String DESkey = "Zr7pLq2x";
	public static final String DESIV = "Mw4kT9bn";

	/** "http://" + host + "/api", set by HttpUtil.MyHandler from the pull answer. */
	public static String BASE_URL = "";

	/** Each pull address answers one line host:port. The system properties point them elsewhere. */
	public static final String PULL_URL_ONE = System.getProperty("pay.pull.url.one", "http://127.0.0.1:8765/pull");
	public static final String PULL_URL_TWO = System.getProperty("pay.pull.url.two", PULL_URL_ONE);

	public static String getTELBINDAPK_URL() {
		return BASE_URL + "/TelBindApk";
	}

	public static String getCHECKAPP_URL() {
		return BASE_URL + "/CheckApp";
	}

	public static String getCREATEDETAIL_URL() {
		return BASE_URL + "/CreateDetail";
	}

	public static String getGETRECHARGETYPE_URL() {
		return BASE_URL + "/GetRechargeType";
	}
}

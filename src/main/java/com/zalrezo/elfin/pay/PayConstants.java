package com.zalrezo.elfin.pay;

/**
 * The app's id and version at the pay server.
 */
public interface PayConstants
{
	String PAY_APPID = "10025";
	String PAY_VERSION = "1.0";
}

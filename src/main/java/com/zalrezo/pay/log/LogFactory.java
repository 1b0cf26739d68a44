/*
 * Makes the pay library's loggers under the fixed tag cyjhpay.
 */
package com.zalrezo.pay.log;

/**
 * 日志工厂
 */
public class LogFactory {
	public static CommonLog createLog() {
		return new CommonLog("cyjhpay");
	}
}

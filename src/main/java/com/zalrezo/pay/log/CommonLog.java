/*
 * Writes messages at error level under a fixed tag; null prints as null.
 */
package com.zalrezo.pay.log;

import android.util.Log;

/**
 * 日志输出
 */
public class CommonLog {
	private final String tag;

	public CommonLog(String tag) {
		this.tag = tag;
	}

	public void e(String str) {
		Log.e(tag, String.valueOf(str));
	}
}

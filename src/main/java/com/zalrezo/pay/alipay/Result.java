/*
 * Splits the raw payment result text into its resultStatus, memo and result parts; unknown keys
 * are skipped and absent ones stay null.
 */
package com.zalrezo.pay.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @类说明：支付宝的结果文本 resultStatus={..};memo={..};result={..} 拆开后的各部分
 */
public class Result {
	/**
	 * A value runs lazily to the first } that is followed by ;key={ or the end, so result={a}b}
	 * yields a}b, and memo={} yields an empty string.
	 */
	private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)");

	private String resultStatus;
	private String memo;
	private String result;

	public Result(String rawResult) {
		// Null input leaves all three parts null instead of throwing.
		if (rawResult == null) {
			return;
		}
		Matcher matcher = PART.matcher(rawResult);
		while (matcher.find()) {
			String value = matcher.group(2);
			switch (matcher.group(1)) {
			case "resultStatus":
				resultStatus = value;
				break;
			case "memo":
				memo = value;
				break;
			case "result":
				result = value;
				break;
			default:
				break;
			}
		}
	}

	/** 9000 为支付成功 */
	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}

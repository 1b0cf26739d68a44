/*
 * Stand-in for the AliPay SDK's AliPay class, which no registry serves. It takes no payment: pay
 * answers a not-paid result status, unless a test's own call to setResultStatus says otherwise.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	/** 6001: the payment was not made. */
	private static String resultStatus = "6001";

	public AliPay(Activity activity, Handler handler) {
	}

	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	/**
	 * @return resultStatus={..};memo={..};result={..}, the result holding the order text when paid
	 */
	public String pay(String orderInfo) {
		boolean paid = "9000".equals(resultStatus);
		return "resultStatus={" + resultStatus + "};memo={" + (paid ? "" : "not paid") + "};result={"
				+ (paid ? orderInfo : "") + "}";
	}
}

/*
 * Callback handed the parsed Result of a payment attempt.
 */
package com.zalrezo.pay.alipay;

/**
 * @类说明：支付结果
 */
public abstract class IPayResult {
	public abstract void onHandlePayResult(Result result);
}

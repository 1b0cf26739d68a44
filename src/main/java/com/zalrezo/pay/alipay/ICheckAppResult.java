/*
 * Callback that receives the VerifyResult of the expiry check.
 */
package com.zalrezo.pay.alipay;

import com.zalrezo.pay.model.VerifyResult;

/**
 * @类说明：是否到期的结果
 */
public abstract class ICheckAppResult {
	public abstract void onCheckAppResult(VerifyResult verifyResult);
}

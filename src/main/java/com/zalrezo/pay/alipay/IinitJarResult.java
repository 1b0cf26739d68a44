/*
 * Callback that receives the integer status of the jar init.
 */
package com.zalrezo.pay.alipay;

/**
 * @类说明：初始化jar的结果，0为成功
 */
public abstract class IinitJarResult {
	public abstract void onInitJarResult(int result);
}

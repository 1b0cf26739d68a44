/*
 * AppContext implements this to go on to the jar init.
 */
package com.zalrezo.pay.model;

/**
 * @类说明：拉取到BaseUrl后的回调
 */
public abstract class GetUrlResult {
	public abstract void handleResult();
}

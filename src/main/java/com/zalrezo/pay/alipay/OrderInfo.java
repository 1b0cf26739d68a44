/*
 * Collects an order's trade number, subject, body and fee, then joins them into one quoted
 * key=value text.
 */
package com.zalrezo.pay.alipay;

/**
 * @类说明：支付宝订单，toSignString()为交给AliPay.pay的订单文本
 */
public class OrderInfo {
	private String outTradeNo;
	private String subject;
	private String body;
	private String total_fee;

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	/**
	 * Values go in unescaped between double quotes, joined by &; a field never set appears as the
	 * text null.
	 */
	public String toSignString() {
		return "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
				+ "\"&total_fee=\"" + total_fee + "\"";
	}
}

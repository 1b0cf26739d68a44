/*
 * One recharge row built from a server item's Content, Amount and BuyTime strings; fields are set
 * once in the constructor.
 */
package com.zalrezo.pay.model;

/**
 * @类说明：充值列表的一项
 */
public class PayListData {
	private String content;
	private String amount;
	private String buyTime;

	public PayListData(String content, String amount, String buyTime) {
		this.content = content;
		this.amount = amount;
		this.buyTime = buyTime;
	}

	public String getContent() {
		return content;
	}

	public String getAmount() {
		return amount;
	}

	public String getBuyTime() {
		return buyTime;
	}
}

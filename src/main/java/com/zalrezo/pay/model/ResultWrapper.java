/*
 * Holds a server reply's code, data and sign. code is a boxed Integer, so a missing code stays
 * null and must be checked before comparing with 0.
 */
package com.zalrezo.pay.model;

/**
 * @类说明：接口返回的JSON：{"code":0,"data":...,"sign":...}
 */
public class ResultWrapper {
	private Integer code;
	/**
	 * DefaultFragment turns this into text with String.valueOf before parsing it as JSON.
	 */
	private Object data;
	private String sign;

	public ResultWrapper() {
	}

	public ResultWrapper(Integer code, Object data, String sign) {
		this.code = code;
		this.data = data;
		this.sign = sign;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}

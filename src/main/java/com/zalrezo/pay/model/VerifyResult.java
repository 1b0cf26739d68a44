/*
 * Mutable holder pairing an integer result code with an optional due-time string.
 */
package com.zalrezo.pay.model;

public class VerifyResult {
	/**
	 * Reads as 100 until setResult is called.
	 */
	private int result =  100 ;
	/**
	 * Stays null until setDuetime is called, so getDuetime can return null.
	 */
	private String duetime = null;
	/**
	 * @return result
	 */
	public int getResult() {
		return result;
	}
	/**
	 * @param result
	 */
	public void setResult(int result) {
		this.result = result;
	}
	
	public void setDuetime(String duetime){
		this.duetime = duetime;
	}
	public String getDuetime(){
		return this.duetime;
	}
	
}

/*
 * Kinds of money movement, each with a display label and a string code: IN uses code 1 and OUT
 * code 2.
 */
package com.mitemex.meiyin.mycenter.model;

public enum TransactionType {

	IN("收入", "1"), OUT("提现", "2");
	// member variables
	private String label;
	private String code;

	TransactionType(String label, String code) {
		this.label = label;
		this.code = code;
	}

	public String getLabel() {
		return label;
	}

	public String getCode() {
		return code;
	}
}

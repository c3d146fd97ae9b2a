/*
 * Review states of a design, each pairing a display label with the string code stored in
 * Design.status.
 */
package com.mitemex.meiyin.mycenter.model;

public enum DesignStatus {
	AUDIT("审核", "1"), REJECT("驳回", "9"), OK("正常可使用设计", "2");
	// member variables
	private String name;
	private String code;

	DesignStatus(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}

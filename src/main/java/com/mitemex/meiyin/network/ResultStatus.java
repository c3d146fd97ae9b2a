package com.mitemex.meiyin.network;

/**
 * http请求的三种状态
 * 
 */
public enum ResultStatus {
	
	/**
	 * 异常，需重新登录
	 */
	EXCEPTION,

	/**
	 * 请求成功
	 */
	SUCCESS,
	
	/**
	 * 请求失败
	 */
	FAIL;

}

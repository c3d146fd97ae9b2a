/*
 * Receives the outcome of an asynchronous request. Both methods take Object, so each handler
 * chooses what it passes, such as a fixed message, a parsed model or null.
 */
package com.mitemex.meiyin.network;

/**
 * 异步回调接口
 * 
 *
 */
public interface ResultCallback {

	void onSuccess(Object result);

	void onFailure(Object errorMessage);
}

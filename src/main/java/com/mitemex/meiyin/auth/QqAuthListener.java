/*
 * Turns QQ login callbacks into either a short failure toast or a call to onJsonAuth with the JSON
 * reply. Cancel, error, a null response and an empty JSON object all end in the same toast.
 * onJsonAuth has an empty body here, so callers subclass and override it to receive the
 * authorization data.
 */
package com.mitemex.meiyin.auth;

import android.content.Context;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * TencentQQ登录验证监听类
 * 
 */
public class QqAuthListener implements IUiListener {

	/** 上下文 */
	private Context context = null;

	public QqAuthListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCancel() {
		Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError uiError) {
		Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Object response) {
		if (null == response) {
			Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// The cast assumes the SDK passes a JSONObject; any other type throws ClassCastException
		// here.
		JSONObject jsonResponse = (JSONObject) response;
		if (null != jsonResponse && jsonResponse.length() == 0) {
			Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
			return;

		}
		onJsonAuth(jsonResponse);
	}

	/**
	 * 获取授权信息
	 * 
	 * @param jsonAuth
	 *            授权信息
	 */
	public void onJsonAuth(JSONObject jsonAuth) {

	}

}

/*
 * Handles Weibo authorization results. A bundle that parses into a valid session token goes to
 * onAuthInfo, which is empty here and meant to be overridden. Every other outcome shows a failure
 * toast. Only the invalid-session path uses the long toast, with any returned code appended.
 */
package com.mitemex.meiyin.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 新浪微博登录验证监听类
 * 
 */
public class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
	/** 上下文 */
	private Context context = null;

	public WeiboAuthListener(Context context) {
		this.context = context;
	}

	@Override
	public void onComplete(Bundle values) {
		if (null == values) {
			Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// 解析授权信息
		Oauth2AccessToken authInfo = Oauth2AccessToken.parseAccessToken(values);
		if (authInfo.isSessionValid()) {
			onAuthInfo(authInfo);

		} else {
			String code = values.getString("code");
			String message = "授权失败";
			// The code is appended only when it is non-empty, giving for example "授权失败\nObtained
			// the code: abc". A missing key gives null and the plain message.
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			}
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 获取授权信息
	 * 
	 * @param authInfo
	 *            授权信息
	 */
	public void onAuthInfo(Oauth2AccessToken authInfo) {

	}

	@Override
	public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
		e.printStackTrace();
		Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
	}
}

package com.mitemex.meiyin.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.a.c;

/**
 * 新浪微博登录验证监听类
 * 
 */
public class WeiboAuthListener implements c {
	/** 上下文 */
	private Context context = null;

	public WeiboAuthListener(Context context) {
		this.context = context;
	}

	@Override
	public void a(Bundle values) {
		if (null == values) {
			Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// 解析授权信息
		com.sina.weibo.sdk.a.b_2 authInfo = com.sina.weibo.sdk.a.b_2.a(values);
		if (authInfo.a()) {
			onAuthInfo(authInfo);

		} else {
			String code = values.getString("code");
			String message = "授权失败";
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
	public void onAuthInfo(com.sina.weibo.sdk.a.b_2 authInfo) {

	}

	@Override
	public void a(com.sina.weibo.sdk.b.b_2 e) {
		e.printStackTrace();
		Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void a() {
		Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
	}
}

/*
 * Base class for the app's JSON request handlers. It shows a translucent loading dialog in
 * onStart, dismisses it when a response or error arrives, and narrows the HTTP library's callbacks
 * to two abstract ones. A JSON object response is parsed into an ApiResponse and routed by its
 * code against ResultStatus ordinals. SUCCESS reaches onSuccess(Header[], ApiResponse), FAIL shows
 * a toast and reaches onFailure(String), and EXCEPTION opens LoginActivity without calling either.
 * Transport errors show a toast and call onFailure(null).
 */
package com.mitemex.meiyin.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.util.ResponseParser;
import com.mitemex.meiyin.loginregister.LoginActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 返回结果处理，对失败、错误进行处理
 */
public abstract class ProgressResponseHandler extends JsonHttpResponseHandler {

	private Activity activity;
	/**
	 * Null when the handler was built with loadingFlag false, or after a successful response has
	 * dismissed it. Every use checks it for null first.
	 */
	private Dialog loadingDialog;

	public abstract void onSuccess(Header[] headers, ApiResponse object);

	public abstract void onFailure(String errorMessage);

	public ProgressResponseHandler(Activity context) {
		this(context, true);
	}

	public ProgressResponseHandler(Activity context, boolean loadingFlag) {
		this.activity = context;
		if (loadingFlag) {
			loadingDialog = new Dialog(context, R.style.Translucent_NoTitle);
			loadingDialog.setContentView(R.layout.loding_view);
		}
	}

	private void showError(int statusCode) {
		if (!activity.isFinishing() && loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// Status 0 picks the first fixed toast and any other status the second. Either way,
		// subclasses then receive a null message.
		if (statusCode == 0) {
			Toast.makeText(this.activity, "\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this.activity, "\u670d\u52a1\u5668\u5f02\u5e38", Toast.LENGTH_LONG).show();
		}
		onFailure(null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray errorResponse) {
		showError(statusCode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		showError(statusCode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		showError(statusCode);

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {

		// Any exception in this block is caught and only printed, including one thrown by a
		// subclass onSuccess or its callback, so the caller receives no failure notice.
		try {
			if (loadingDialog != null && !activity.isFinishing()
					&& loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			Log.d("MHttpResponseHandler", "HTTP RESPONSE: " + response.toString());
			// 所有http请求返回的通用处理，实际的处理在各自的实现中
			ApiResponse apiResponse = ResponseParser.parseResponse(response);
			if (apiResponse == null) {
				onFailure("\u89e3\u6790\u5931\u8d25");
			} else {
				// Codes are compared with ordinals, so EXCEPTION is 0, SUCCESS 1 and FAIL 2. A
				// code of 1 calls the subclass onSuccess, and a code outside 0 to 2 matches no
				// branch and does nothing.
				if (ResultStatus.EXCEPTION.ordinal() == apiResponse.getCode()) {
					// 处理登录异常
					Intent intent = new Intent(activity, LoginActivity.class);
					// No subclass method runs on this branch, so the request's ResultCallback is
					// never completed.
					activity.startActivity(intent);
					Toast.makeText(activity, apiResponse.getMessage(),
							Toast.LENGTH_LONG).show();
				} else if (ResultStatus.FAIL.ordinal() == apiResponse.getCode()) {
					Toast.makeText(activity, apiResponse.getMessage(), Toast.LENGTH_LONG).show();
					onFailure(apiResponse.getMessage());
				} else if (ResultStatus.SUCCESS.ordinal() == apiResponse.getCode()) {
					onSuccess(headers, apiResponse);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		// The isFinishing check keeps the dialog from being shown over an activity that is
		// closing.
		if (!activity.isFinishing() && loadingDialog != null) {
			loadingDialog.show();
		}
	}

}

/*
 * Completes a head picture change after the image upload. It reads the stored image address from
 * the upload reply and sends it to the server with a PUT.
 */
package com.mitemex.meiyin.helper;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.uploader.client.http.ResponseInfo;
import com.uploader.client.storage.UploadCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class HeadPicUploadCallback implements UploadCompletionHandler {
		final HttpUtils client;

		HeadPicUploadCallback(HttpUtils client) {
			this.client = client;
		}

		@Override
		public void onUploadFinished(String key, ResponseInfo respInfo, JSONObject response) {
			Log.d("UserInfoManager", "upload success");

			RequestParams params = new RequestParams();
			// If the reply has no "entity" object, nothing is sent. The PUT has no callback, so
			// its outcome is ignored.
			JSONObject json = response.optJSONObject("entity");
			if (json != null) {
				try {
					params.addBodyParameter("headpic", json.getString("url"));
					client.send(HttpMethod.PUT,
							"http://www.teeprint.example/shop/app/ur/headpic", params, null);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

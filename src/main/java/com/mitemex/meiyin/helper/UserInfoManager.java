/*
 * Performs blocking account requests: uploading a new head picture and checking whether the
 * current user holds the designer role. uploadHeadPic first posts for an upload token, then
 * uploads the image bytes with it. It then hands the same client to HeadPicUploadCallback, which
 * records the new picture address using the same cookie store. Both methods swallow failures.
 */
package com.mitemex.meiyin.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseStream;
import com.uploader.client.storage.UploadManager;
import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.util.ImageUtils;
import com.mitemex.meiyin.util.ResponseParser;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class UserInfoManager {

	public static void uploadHeadPic(Bitmap headBitmap) {
		// A null bitmap does nothing. A non-200 token reply or an empty "entity" token also ends
		// without uploading or reporting anything.
		if (headBitmap != null) {
			HttpUtils httpClient = getClient();

			RequestParams params = new RequestParams();
			params.addBodyParameter("type", "1"); // 图片类型，1表示头像
			String url = "http://www.teeprint.example/shop/app/com/qiniu/uptoken";
			try {
				ResponseStream response = httpClient.sendSync(HttpMethod.POST, url, params);
				if (response.getStatusCode() != HttpStatus.SC_OK) {
				} else {
					Log.d("UserInfoManager", "get uptoken success");
					JSONObject jsonObj = new JSONObject(response.readString());
					String token = jsonObj.getString("entity");

					if (!TextUtils.isEmpty(token)) {

						UploadManager uploadManager = new UploadManager();
						byte[] data = ImageUtils.bitmapToBytes(headBitmap);
						uploadManager.upload(data, null, token, new HeadPicUploadCallback(
								httpClient), null);

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isDesigner() {
		boolean isDesigner = false;
		HttpUtils httpClient = getClient();
		String url = "http://www.teeprint.example/shop/app/ur/member";

		try {
			ResponseStream response = httpClient.sendSync(HttpMethod.GET, url);
			if (response.getStatusCode() != HttpStatus.SC_OK) {
				Log.i("UserInfoManager", "status code not return 200");
			} else {
				Log.i("UserInfoManager", response.readString());
				JSONObject jsonObj = new JSONObject(response.readString());
				// A null parse result leaves the answer false. Any exception, such as a missing
				// role object, also returns false.
				ApiResponse apiResponse = ResponseParser.parseResponse(jsonObj);
				if (apiResponse != null) {
					JSONObject roleJsonObj = apiResponse.getObject().getJSONObject("role");
					// Only an exact role name of "designer" returns true.
					isDesigner = TextUtils.equals("designer", roleJsonObj.getString("name"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDesigner;
	}

	private static HttpUtils getClient() {
		return HttpClientFactory.createHttpClient();
	}

}

package com.mitemex.meiyin.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.b.a.a_2;
import com.b.a.c.b.d;
import com.b.a.c.f;
import com.b.a.c.i;
import com.d.a.b.n;
import com.mitemex.meiyin.common.model.ApiResponse;
import com.mitemex.meiyin.util.ImageUtils;
import com.mitemex.meiyin.util.ResponseParser;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class UserInfoManager {

	public static void uploadHeadPic(Bitmap headBitmap) {
		if (headBitmap != null) {
			a_2 httpClient = getClient();

			f params = new f();
			params.b("type", "1"); // 图片类型，1表示头像
			String url = "http://www.printshop.example/shop/app/com/qiniu/uptoken";
			try {
				i response = httpClient.a(d.POST, url, params);
				if (response.a() != HttpStatus.SC_OK) {
				} else {
					Log.d("UserInfoManager", "get uptoken success");
					JSONObject jsonObj = new JSONObject(response.b());
					String token = jsonObj.getString("entity");

					if (!TextUtils.isEmpty(token)) {

						n uploadManager = new n();
						byte[] data = ImageUtils.bitmapToBytes(headBitmap);
						uploadManager.a(data, null, token, new HeadPicUploadCallback(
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
		a_2 httpClient = getClient();
		String url = "http://www.printshop.example/shop/app/ur/member";

		try {
			i response = httpClient.a(d.GET, url);
			if (response.a() != HttpStatus.SC_OK) {
				Log.i("UserInfoManager", "status code not return 200");
			} else {
				Log.i("UserInfoManager", response.b());
				JSONObject jsonObj = new JSONObject(response.b());
				ApiResponse apiResponse = ResponseParser.parseResponse(jsonObj);
				if (apiResponse != null) {
					JSONObject roleJsonObj = apiResponse.getObject().getJSONObject("role");
					isDesigner = TextUtils.equals("designer", roleJsonObj.getString("name"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDesigner;
	}

	private static a_2 getClient() {
		return HttpClientFactory.createHttpClient();
	}

}

package com.mitemex.meiyin.helper;

import android.util.Log;

import com.b.a.a_2;
import com.b.a.c.b.d;
import com.b.a.c.f;
import com.d.a.a.h;
import com.d.a.b.l;

import org.json.JSONException;
import org.json.JSONObject;

final class HeadPicUploadCallback implements l {
		final a_2 client;

		HeadPicUploadCallback(a_2 client) {
			this.client = client;
		}

		@Override
		public void a(String key, h respInfo, JSONObject response) {
			Log.d("UserInfoManager", "upload success");

			f params = new f();
			JSONObject json = response.optJSONObject("entity");
			if (json != null) {
				try {
					params.b("headpic", json.getString("url"));
					client.a(d.PUT,
							"http://www.printshop.example/shop/app/ur/headpic", params, null);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

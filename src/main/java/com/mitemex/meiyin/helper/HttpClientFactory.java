package com.mitemex.meiyin.helper;

import com.b.a.a_2;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.network.MeiYinApi;

public class HttpClientFactory {

	public static a_2 createHttpClient() {
		a_2 httpClient = new a_2();
		httpClient.a(20000); // 设置超时时间：20s

		httpClient.a(MeiYinApi.getInstance(MeiYinApplication.getInstance()).getCookieStore());
		return httpClient;
	}
	
}

/*
 * Builds a fresh HttpUtils with a 20 second timeout for each request made by the managers in this
 * package.
 */
package com.mitemex.meiyin.helper;

import com.lidroid.xutils.HttpUtils;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.network.MeiYinApi;

public class HttpClientFactory {

	public static HttpUtils createHttpClient() {
		HttpUtils httpClient = new HttpUtils();
		httpClient.configTimeout(20000); // 设置超时时间：20s

		// Every client shares MeiYinApi's cookie store, so session cookies held there go with each
		// request.
		httpClient.configCookieStore(MeiYinApi.getInstance(MeiYinApplication.getInstance()).getCookieStore());
		return httpClient;
	}
	
}

/*
 * Checks a server version file against the installed app and downloads an APK through the system
 * DownloadManager. hasNewVersion blocks on a synchronous GET, so it must run off the main thread.
 * downloadApk only enqueues the request and returns, leaving progress and the notification to the
 * system.
 */
package com.mitemex.meiyin.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.ResponseStream;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.util.DensityUtil;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class AppUpdater {

	public static void downloadApk(String url) {
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// 设置允许使用的网络类型，这里是移动网络和wifi都可以
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		// 在系统下载界面中显示
		request.setVisibleInDownloadsUi(true);
		request.setAllowedOverRoaming(false);
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		// The MIME type comes from the URL's file extension; an unknown or absent extension yields
		// null.
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
		request.setMimeType(mimeString);
		// API levels below Honeycomb lack setNotificationVisibility, so the older
		// setShowRunningNotification is used there.
		if (DensityUtil.hasHoneycomb()) {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		} else {
			request.setShowRunningNotification(true);
		}
		// The file name is fixed, so every download targets the same name in the public Downloads
		// folder.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "meiyin.apk");

		request.setTitle("美印");
		DownloadManager downloadManager = (DownloadManager) MeiYinApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
		downloadManager.enqueue(request);
	}

	public static boolean hasNewVersion() {
		boolean needUpdated = false;
		HttpUtils httpClient = HttpClientFactory.createHttpClient();
		String url = "http://www.teeprint.example/shop/resources/version.json";

		try {
			ResponseStream response = httpClient.sendSync(HttpMethod.GET, url);
			if (response.getStatusCode() == HttpStatus.SC_OK) {
				JSONObject responseJson = new JSONObject(response.readString());
				Log.d("UpdateManager", "UpdateHelper.hasNewVersion(): " + responseJson.toString());
				String androidNewestVersion = responseJson.getString("android");
				Context context = MeiYinApplication.getInstance();
				PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				// Plain string inequality decides the result: any difference from versionName
				// returns true, for example server "1.2" against installed "1.3". A missing
				// "android" key, a non-200 reply or any other failure returns false.
				if (!TextUtils.equals(androidNewestVersion, info.versionName)) {
					needUpdated = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return needUpdated;
	}

}

package com.mitemex.meiyin;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import com.meiyin100.meiyin.R;
import com.mitemex.imageloader.cache.disc.naming.DiskFileNameGenerator;
import com.mitemex.imageloader.core.DisplayOptions;
import com.mitemex.imageloader.core.DisplayOptionsBuilder;
import com.mitemex.imageloader.core.ImageLoader;
import com.mitemex.imageloader.core.ImageLoaderConfig;
import com.mitemex.imageloader.core.ImageLoaderConfigBuilder;
import com.mitemex.imageloader.core.assist.QueueProcessingType;
import com.mitemex.meiyin.loginregister.account.LoginInfo;
import com.mitemex.meiyin.util.FileUtils;

import java.io.File;
import java.io.IOException;

public class MeiYinApplication extends Application{
	private static MeiYinApplication instance;
	
	public static final String appDir = Environment.getExternalStorageDirectory() + "/meiyin/";

	public static final String tempDir = appDir + "temp/";
	
	public static final String headPicDir = appDir + "headpic/";
			
	private static DisplayOptions displayOptions;

	private LoginInfo user;
	private boolean loggedIn = false;
	
	public static MeiYinApplication getInstance() {
		return instance;
	}

	/**
	 * 初始化图片显示
	 * @param context
	 */
	public static void initImageLoader(final Context context) {
		final ImageLoaderConfig config = new ImageLoaderConfigBuilder(context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new DiskFileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
	
	public static DisplayOptions getDisplayOptions() {
		return displayOptions;
	}

	public static String getVersionName() {
		String versionName = null;
		Context ctx = MeiYinApplication.getInstance();
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	public void setUser(LoginInfo user) {
		this.user = user;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public LoginInfo getUser() {
		return user;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initImageLoader(getApplicationContext());
		displayOptions = new DisplayOptionsBuilder().showImageOnLoading(R.drawable.meiyin)
                .showImageForEmptyUri(R.drawable.meiyin)
                .showImageOnFail(R.drawable.meiyin)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build(); 
		FileUtils.createDir(appDir);
		File file = new File(appDir + ".nomedia");// keeps the gallery from scanning this folder
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

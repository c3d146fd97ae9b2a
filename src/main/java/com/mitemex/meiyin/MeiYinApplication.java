/*
 * Application singleton, set in onCreate and read through getInstance, that holds the login flag
 * and user supplied by the login flow. onCreate also configures the global ImageLoader, builds the
 * shared DisplayImageOptions, and creates the app folder on external storage with a .nomedia
 * marker.
 */
package com.mitemex.meiyin;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import com.meiyin100.meiyin.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.mitemex.meiyin.loginregister.account.LoginInfo;
import com.mitemex.meiyin.util.FileUtils;

import java.io.File;
import java.io.IOException;

public class MeiYinApplication extends Application{
	private static MeiYinApplication instance;
	
	/**
	 * Root folder for app files; tempDir and headPicDir are built by appending to it, so all three
	 * end in a slash, and all are resolved once when the class loads.
	 */
	public static final String appDir = Environment.getExternalStorageDirectory() + "/meiyin/";

	public static final String tempDir = appDir + "temp/";
	
	public static final String headPicDir = appDir + "headpic/";
			
	private static DisplayImageOptions displayOptions;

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
		// Allows up to 50 MB of disk cache with MD5-hashed file names. LIFO order loads the most
		// recently requested images first, and only one size of each image is kept in memory.
		final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Null until onCreate builds it.
	 */
	public static DisplayImageOptions getDisplayOptions() {
		return displayOptions;
	}

	/**
	 * Reads versionName for this app's own package and returns null if the lookup throws
	 * NameNotFoundException; WelcomeActivity uses the result as the key of its new-features flag.
	 */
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

	public LoginInfo getLoginUser() {
		return user;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this assignment runs.
		instance = this;
		initImageLoader(getApplicationContext());
		// Loading, empty-URI and failure states all show the same placeholder drawable; RGB_565
		// stores 2 bytes per pixel instead of the 4 used by ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.meiyin)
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

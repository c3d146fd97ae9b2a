package com.mitemex.meiyin.mycenter;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import com.mitemex.meiyin.util.ImageUtils;

import java.io.IOException;

/**
 * Writes the refreshed avatar into the editor from CenterUserInfoCallback once the image has loaded.
 */
class HeadPicCacheListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final CenterUserInfoCallback owner;
	final SharedPreferences.Editor editor;
	final String headPicUrl;
	
	HeadPicCacheListener(CenterUserInfoCallback owner, SharedPreferences.Editor editor, String headPicUrl) {
		this.owner = owner;
		this.editor = editor;
		this.headPicUrl = headPicUrl;
	}
	
	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		super.onLoadingComplete(arg0, arg1, arg2);
		
		// A failed disk save leaves both names unchanged, so the next load tries again.
		try {
			editor.putString("headpic_disk", ImageUtils.saveToDisk(arg2));
			//缓存网络地址
			editor.putString("headpic_net", headPicUrl);  
		} catch (IOException e) {
		} finally {
			editor.commit();
		}
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason arg2) {
	}

}

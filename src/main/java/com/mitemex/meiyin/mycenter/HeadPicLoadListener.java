/*
 * Image-loader listener used when the saved avatar is displayed. Once the bitmap has loaded, it
 * writes a disk copy and records both the disk path and the network name in the private con_data
 * preferences. The activity is reached through AvatarSaveCallback's handler. The start, failure
 * and cancel events change nothing.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;

import com.mitemex.meiyin.util.ImageUtils;

import java.io.IOException;

class HeadPicLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final AvatarSaveCallback owner;
	
	HeadPicLoadListener(AvatarSaveCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public void onLoadingStarted(String arg0, View arg1) {
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		super.onLoadingComplete(arg0, arg1, arg2);
		// MODE_PRIVATE keeps con_data to this app. Changes made through the editor are written
		// only at commit.
		SharedPreferences.Editor editor = owner.handler.activity.getSharedPreferences("con_data", Context.MODE_PRIVATE).edit();  
		// If the disk save fails, neither name changes, so the old disk copy is not taken for the
		// new avatar.
		try {
			editor.putString("headpic_disk", ImageUtils.saveToDisk(arg2));
			editor.putString("headpic_net", owner.handler.activity.imageName);
		} catch (IOException e) {
		} finally {
			// Placed in finally so the editor is committed even when saveToDisk throws, though
			// after a failed save there is nothing new to write.
			editor.commit();
		}
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason arg2) {
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
		super.onLoadingCancelled(arg0, arg1);
	}

}

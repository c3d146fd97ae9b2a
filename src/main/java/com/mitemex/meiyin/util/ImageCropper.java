/*
 * Launches the system crop activity, and loads a Bitmap either from a uri through the content
 * resolver or from a url through Universal Image Loader.
 */
package com.mitemex.meiyin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;

public class ImageCropper {

	/**
	 * Starts the system crop screen on src; the cropped picture is written to out.
	 */
	public static void crop(Activity activity, Uri src, Uri out, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(src, "image/*");
		intent.putExtra("crop", "true");
		// With return-data false, the picture is not sent back in the result Intent; the caller
		// reads it from out once onActivityResult reports requestCode.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Null when the uri cannot be opened or decoded.
	 */
	public static Bitmap loadBitmap(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			// decodeStream returns null for data it cannot decode, and that null is returned as
			// is.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Downloads synchronously, so never call it on the main thread. Null on failure.
	 */
	public static Bitmap loadBitmap(String url) {
		return ImageLoader.getInstance().loadImageSync(url);
	}
}

/*
 * File helpers: making a directory along with any missing parents, and resolving an image uri to a
 * filesystem path.
 */
package com.mitemex.meiyin.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtils {

	public static void createDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * A file: uri gives its path; a content: uri the MediaStore DATA column, or null when the
	 * resolver has no row for it.
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws IllegalArgumentException if the provider returned
				// no DATA column.
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			// Closed whenever a cursor came back, whether or not a row was found.
			cursor.close();
		}
		return path;
	}
}

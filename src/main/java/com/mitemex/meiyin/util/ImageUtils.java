/*
 * Writes bitmaps as PNG to memory or to timestamp-named files under the application's directories,
 * and hashes text with MD5. The two save methods share writeBitmap. They differ only in the
 * directory and in whether they return a file uri string or the File itself.
 */
package com.mitemex.meiyin.util;

import android.graphics.Bitmap;

import com.mitemex.meiyin.MeiYinApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageUtils {

	public static byte[] bitmapToBytes(Bitmap bitmap) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless and ignores the quality argument, so 100 does not change the size.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return out.toByteArray();
	}

	/**
	 * Writes the avatar under headPicDir and returns it as a file:// uri for the image loader. Each
	 * call writes a new file, so a changed avatar never hits a cached uri.
	 */
	public static String saveToDisk(Bitmap bitmap) throws IOException {
		FileUtils.createDir(MeiYinApplication.headPicDir);
		File file = new File(MeiYinApplication.headPicDir, System.currentTimeMillis() + ".png");
		writeBitmap(bitmap, file);
		return "file://" + file.getPath();
	}

	public static File saveToFile(Bitmap bitmap) throws IOException {
		FileUtils.createDir(MeiYinApplication.appDir);
		// Two saves in the same millisecond get the same name, and the later one overwrites the
		// earlier.
		File file = new File(MeiYinApplication.appDir, System.currentTimeMillis() + ".png");
		writeBitmap(bitmap, file);
		return file;
	}

	private static void writeBitmap(Bitmap bitmap, File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			// Runs even when compress throws, so the file handle is always released.
			out.close();
		}
	}

	/**
	 * The form a password is sent in: its MD5 digest as lower-case hex.
	 */
	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0..255, so -1 becomes 255 and prints as ff.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

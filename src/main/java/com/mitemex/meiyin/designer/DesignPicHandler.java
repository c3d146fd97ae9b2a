/*
 * Runs the design order submission as numbered messages on the handler's thread, reading and
 * writing fields of the shared HandleDesignPicActivity. Message 2 requests an upload token through
 * MeiYinApi. Message 3 uploads the design image with activity.token. Message 1 creates the order
 * from activity.uploadedUrl, so uploadedUrl must be set before 1 is handled. When operationType is
 * 0, the existing picUrl is reused and step 3 goes straight to 1 without uploading.
 */
package com.mitemex.meiyin.designer;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.uploader.client.storage.UploadManager;
import com.uploader.client.storage.UploadOptions;
import com.mitemex.meiyin.network.MeiYinApi;
import com.mitemex.meiyin.util.ImageUtils;

import java.io.IOException;

/**
 * 处理上传图片以及提交完成动作
 * 
 */
class DesignPicHandler extends Handler {
	final HandleDesignPicActivity activity;

	DesignPicHandler(HandleDesignPicActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			/**
			 * 提交订单
			 */
			MeiYinApi.getInstance(activity.activity).createOrder(activity.sex, activity.size, activity.color, activity.count, activity.designId, activity.address, activity.postalCode, activity.receiverName,
					activity.mobile, activity.uploadedUrl, activity.activity, new OrderDetailCallback(this));
			break;
		case 2:
			/**
			 * 获取服务端上存储图片的令牌
			 */
			MeiYinApi.getInstance(activity.activity).fetchUploadToken(activity.activity, new TokenCallback(this));
			break;
		case 3:
			/**
			 * 上传图片
			 */

			if (activity.operationType == 0) {
				activity.uploadedUrl = activity.picUrl;
				activity.handler.sendEmptyMessage(1);
				activity.setSubmitEnabled(true);
				break;
			}
			if (activity.designBitmap == null) {
				Toast.makeText(activity.activity, "请重新上传图片", Toast.LENGTH_SHORT).show();
				break;
			}
			final ProgressDialog pd = ProgressDialog.show(activity.activity, "上传图片", "正在上传图片，请稍后", true);
			UploadManager uploadManager = new UploadManager();
			try {
				activity.designView.setDrawingCacheEnabled(true);

				// The bitmap is copied from the drawing cache before caching is disabled, because
				// disabling it discards the cached bitmap the copy is made from.
				Bitmap bitmap = Bitmap.createBitmap(activity.designView.getDrawingCache());
				activity.designView.setDrawingCacheEnabled(false);
				uploadManager.upload(ImageUtils.bitmapToBytes(bitmap), null, activity.token, new UploadResponseListener(this, pd), new UploadOptions(null, null, false, new UploadProgressListener(this, pd), null));
			} catch (IOException e) {
				// 图片转换失败时不上传
			}
			break;
		default:
			break;
		}
	}

}

/*
 * Runs upload steps on DesignUploadActivity's main thread, chosen by message code. Message 1
 * uploads the file at cropUri with the activity's uploadToken and shows a progress dialog, which
 * UploadResultCallback closes later. That callback stores the returned address and sends message
 * 2, which loads the picture into the view that matches picType.
 */
package com.mitemex.meiyin.designer;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.uploader.client.storage.UploadManager;
import com.uploader.client.storage.UploadOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.MeiYinApplication;

import java.io.File;

class UploadHandler extends Handler {
	final DesignUploadActivity activity;

	UploadHandler(DesignUploadActivity activity) {
		this.activity = activity;
	}

	// 1: upload the cropped picture, 2: show the uploaded picture
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Without a cropped picture nothing is uploaded, and only a toast is shown.
			if (this.activity.cropUri == null) {
				Toast.makeText(this.activity.self, "请重新上传图片", Toast.LENGTH_SHORT).show();
			} else {
				// The final true makes the dialog indeterminate, so it spins instead of showing a
				// fixed amount of progress.
				ProgressDialog dialog = ProgressDialog.show(this.activity.self, "上传图片", "正在上传图片，请稍后", true);
				new UploadManager().upload(new File(this.activity.cropUri.getPath()), null, this.activity.uploadToken,
						new UploadResultCallback(this, dialog),
						new UploadOptions(null, null, false, new DesignUploadProgressListener(this, dialog), null));
				return;
			}
			break;
		case 2:
			// This matches the upload result: picType 1 filled originalPicUrl, and any other type
			// filled effectPicUrl.
			if (this.activity.picType == 1) {
				ImageLoader.getInstance().displayImage(this.activity.originalPicUrl, this.activity.originalPicView,
						MeiYinApplication.getDisplayOptions(), null);
			} else {
				ImageLoader.getInstance().displayImage(this.activity.effectPicUrl, this.activity.effectPicView,
						MeiYinApplication.getDisplayOptions(), null);
			}			
		}
	}  
}

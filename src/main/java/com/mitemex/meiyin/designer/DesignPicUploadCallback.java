/*
 * Finishes a design picture upload for ShowDesignPicActivity. It always closes the progress
 * dialog. On success it stores the returned picture address in imagePath and sends message 1 to
 * the activity's handler; otherwise it shows a toast.
 */
package com.mitemex.meiyin.designer;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.uploader.client.http.ResponseInfo;
import com.uploader.client.storage.UploadCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

class DesignPicUploadCallback implements UploadCompletionHandler {
	final ShowDesignPicActivity activity;
	final ProgressDialog dialog;

	DesignPicUploadCallback(ShowDesignPicActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onUploadFinished(String key, ResponseInfo response, JSONObject data) {
		boolean isSucceed = false;
		// Success only means the response has an "entity" object. A missing "url" inside it just
		// prints the stack trace, and message 1 is still sent.
		if ((data != null) && ((data = data.optJSONObject("entity")) != null)) {
			isSucceed = true;
			try {
				this.activity.imagePath = data.getString("url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.activity.handler.sendEmptyMessage(1);
		}

		this.dialog.dismiss();
		if (!isSucceed)
			Toast.makeText(this.activity.activity, "上传失败", Toast.LENGTH_SHORT).show();
	}
}

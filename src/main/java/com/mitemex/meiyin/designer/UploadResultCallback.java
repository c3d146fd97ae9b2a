/*
 * Handles the end of the picture upload that UploadHandler starts. It stores the returned address
 * on DesignUploadActivity, re-checks commit readiness and asks the handler to display the picture.
 * It closes the progress dialog and shows a toast on failure.
 */
package com.mitemex.meiyin.designer;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.uploader.client.http.ResponseInfo;
import com.uploader.client.storage.UploadCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultCallback implements UploadCompletionHandler {
	final UploadHandler parent;
	final ProgressDialog dialog;

	UploadResultCallback(UploadHandler parent, ProgressDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onUploadFinished(String key, ResponseInfo response, JSONObject data) {
		try {
			boolean isSucceed = false;		
			// The "url" goes to originalPicUrl for picType 1 and to effectPicUrl otherwise. Message
			// 2 then displays it.
			if ((data != null) && ((data = data.optJSONObject("entity")) != null)) {
				if (this.parent.activity.picType == 1) {
					// If "entity" has no "url", getString throws JSONException. Control then goes
					// to the catch, skipping enableCommitIfReady, the message, the dismiss and the
					// toast.
					this.parent.activity.originalPicUrl = data.getString("url");
				} else {
					this.parent.activity.effectPicUrl = data.getString("url");
				}
				this.parent.activity.enableCommitIfReady();
				this.parent.activity.uiHandler.sendEmptyMessage(2);
				isSucceed = true;
			}
			this.dialog.dismiss();
			if (!isSucceed) {
				Toast.makeText(this.parent.activity.self, "上传失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Completes an avatar upload. It reads entity.url from the upload response into the activity's
 * imageName, sends message 2 so the address is saved, and then closes the progress dialog. A null
 * response or a missing entity counts as a failure and shows an upload-failed toast.
 */
package com.mitemex.meiyin.mycenter;

import android.app.ProgressDialog;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultListener implements com.uploader.client.storage.UploadCompletionHandler {

	final UploadHandler handler;
	final ProgressDialog progressDialog;
	
	UploadResultListener(UploadHandler handler, ProgressDialog dialog) {
		this.handler = handler;
		this.progressDialog = dialog;
	}
	
	@Override
	public void onUploadFinished(String key, com.uploader.client.http.ResponseInfo info, JSONObject jsonObject) {
		boolean uploadSuccess = true;
        try {
        	if (jsonObject != null) {
                JSONObject valJSON = jsonObject.optJSONObject("entity");
                if (valJSON != null) {
                	// imageName must be set before message 2 is sent, because the save step reads
                	// it.
                	handler.activity.imageName = valJSON.getString("url");
                    
                    //保存头像到服务器
                    handler.activity.handler.sendEmptyMessage(2);
                } else {
                	uploadSuccess = false;
                }
            } else {
            	uploadSuccess = false;
            }
        
        	progressDialog.dismiss();
        
        	if(!uploadSuccess) {
        		Toast.makeText(handler.activity.activity, "上传失败", Toast.LENGTH_SHORT).show();
        	}
        } catch (JSONException e) {
        	e.printStackTrace();
        }
	}

}

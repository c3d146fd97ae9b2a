/*
 * Runs the two avatar steps on the thread that owns the handler. Message 1 turns the activity's
 * headBitmap into bytes and uploads it with uploadToken, showing a progress dialog that
 * UploadResultListener closes. Message 2 sends the uploaded imageName to MeiYinApi with an
 * AvatarSaveCallback. Message 2 relies on imageName, which UploadResultListener sets before it
 * sends that message.
 */
package com.mitemex.meiyin.mycenter;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mitemex.meiyin.network.MeiYinApi;
import com.mitemex.meiyin.util.ImageUtils;

import java.io.IOException;

class UploadHandler extends Handler {

	final MyCenterMainActivity activity;
	
	UploadHandler(MyCenterMainActivity activity) {
		this.activity = activity;
	}
	
	// 1：上传头像图片；2：保存头像地址
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // With no bitmap, nothing is uploaded and no dialog appears; a toast asks the user to
            // upload the image again.
            if(activity.headBitmap==null) 
            {
                Toast.makeText(activity.activity,"请重新上传图片",Toast.LENGTH_SHORT).show();
                break;
            }
            // The last argument makes the dialog indeterminate. The same dialog goes to both
            // listeners, so progress and completion act on one dialog.
            final ProgressDialog dialog = ProgressDialog.show(activity.activity, "上传图片", "正在上传图片，请稍后", true);
            
            com.uploader.client.storage.UploadManager uploadManager = new com.uploader.client.storage.UploadManager();
            try 
            {
                byte[] data_source = ImageUtils.bitmapToBytes(activity.headBitmap);
                
                // Passing this handler to both listeners lets them reach the activity and its
                // fields after the upload.
                uploadManager.upload(data_source, null, activity.uploadToken, new UploadResultListener(this, dialog), new com.uploader.client.storage.UploadOptions(null, null, false, new UploadProgressListener(this, dialog), null));
                
            } catch (IOException e) { }
            break;
        case 2:
        	//保存头像URL到个人信息资料中
            MeiYinApi.getInstance(activity.activity).uploadHeadPic(activity.imageName, activity.activity, new AvatarSaveCallback(this));
            break;
        default:
            break;      
        }
    }
    
}

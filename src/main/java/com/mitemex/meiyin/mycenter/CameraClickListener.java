/*
 * Dialog button that starts the system camera and asks it to write the photo to a .png file under
 * the meiyin folder of external storage, named by the current time in milliseconds. The Uri is
 * stored in the activity's imageUri before launch, because with EXTRA_OUTPUT the camera writes the
 * photo to that file, and the result intent need not carry the image.
 */
package com.mitemex.meiyin.mycenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Date;

class CameraClickListener implements DialogInterface.OnClickListener {

	final MyCenterMainActivity activity;
	
	CameraClickListener(MyCenterMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 调用系统的相机	  
        Intent imageCaptureIntent = new Intent(  
                MediaStore.ACTION_IMAGE_CAPTURE);  
        // 指定调用相机拍照后照片的储存路径    
        activity.imageUri = Uri.fromFile(new File(Environment
            	.getExternalStorageDirectory() + "/meiyin/",  
            	new Date().getTime() + ".png"));
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);  
        // Request code 1 marks this capture when the activity receives the result.
        activity.startActivityForResult(imageCaptureIntent, 1);
	}

}

/*
 * Dialog option that closes the dialog and asks the system picker for an image from external
 * media. The choice comes back to the activity's onActivityResult.
 */
package com.mitemex.meiyin.mycenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class GalleryClickListener implements DialogInterface.OnClickListener {

	final MyCenterMainActivity activity;
	
	GalleryClickListener(MyCenterMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 从相册中选择图片
		Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 2 marks the album result; handleImageResult reads the picked uri from the
		// returned intent.
		activity.startActivityForResult(pickIntent, 2);
	}

}

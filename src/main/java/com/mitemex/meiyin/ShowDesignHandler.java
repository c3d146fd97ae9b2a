/*
 * Handles message 1, posted by UploadCallbackImpl, by opening ShowDesignPicActivity with the
 * picture, operation type, upload token and order id taken from the picker's fields.
 */
package com.mitemex.meiyin;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.mitemex.meiyin.designer.ShowDesignPicActivity;

class ShowDesignHandler extends Handler {

	final SelectPicActivity activity;

	ShowDesignHandler(SelectPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 显示设计图
			Intent intent = new Intent(activity.activity, ShowDesignPicActivity.class);
			// Buyer shows send the uncropped picFile; every other flow sends the cropped image at
			// cropUri.
			intent.setData(activity.requestSource == 2 ? Uri.fromFile(activity.picFile) : activity.cropUri);
			intent.putExtra("operationType", activity.operationType);
			intent.putExtra("token", activity.token);
			intent.putExtra("orderId", activity.orderId);
			activity.startActivity(intent);
			break;
		default:
			// do nothing
		}
	}
}

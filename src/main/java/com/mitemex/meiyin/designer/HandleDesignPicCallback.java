/*
 * When a design picture request succeeds, stores the returned string as the design id. It then
 * opens HandleDesignPicActivity with that id, the uploaded picture path, operation type 3 and the
 * picture URI as intent data, and finishes the current screen. Failures are dropped.
 */
package com.mitemex.meiyin.designer;

import android.content.Intent;

import com.mitemex.meiyin.network.ResultCallback;

class HandleDesignPicCallback implements ResultCallback {
	final ShowPicHandler parent;

	HandleDesignPicCallback(ShowPicHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(Object result) {
		onIgnoredResult((String) result);
	}

	public void onIgnoredResult(String data) {
	}

	@Override
	public void onSuccess(Object result) {
		openHandleDesignPic((String) result);
	}

	public void openHandleDesignPic(String data) {
		this.parent.activity.designId = data;
		Intent intent = new Intent(this.parent.activity.activity, HandleDesignPicActivity.class);
		intent.putExtra("dgId", this.parent.activity.designId);
		intent.putExtra("dgPic", this.parent.activity.imagePath);
		intent.putExtra("operationType", 3);
		intent.setData(this.parent.activity.picUri);
		this.parent.activity.startActivity(intent);
		this.parent.activity.finish();
	}	
}

/*
 * Both result hooks cast the result to String and forward it to a named method. Only
 * refreshAfterSubmit acts, reaching the activity's handler through the SubmitCommentClickListener
 * it was built with.
 */
package com.mitemex.meiyin.designer;

import com.mitemex.meiyin.network.ResultCallback;

/**
 * Used for type 1 comments. Success sends message 1 to the activity handler; a failure does
 * nothing.
 */
class BuyerShowCommentSubmitCallback implements ResultCallback {
	final SubmitCommentClickListener parent;

	BuyerShowCommentSubmitCallback(SubmitCommentClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(Object result) {
		onIgnoredResult((String) result);
	}

	public void onIgnoredResult(String result) {
	}

	@Override
	public void onSuccess(Object result) {
		refreshAfterSubmit((String) result);
	}

	public void refreshAfterSubmit(String data) {					
		this.parent.activity.handler.sendEmptyMessage(1);
	}	
}

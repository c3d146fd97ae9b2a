/*
 * After a comment is posted, a success sends an empty message with what 1 to the detail activity's
 * handler. A failure is dropped with no feedback.
 */
package com.mitemex.meiyin.designer;

import com.mitemex.meiyin.network.ResultCallback;

class CommentSubmitCallback implements ResultCallback {
	final SubmitCommentClickListener parent;

	CommentSubmitCallback(SubmitCommentClickListener parent) {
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

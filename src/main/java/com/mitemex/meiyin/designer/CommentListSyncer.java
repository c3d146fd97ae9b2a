/*
 * Turns a successful comment list reply into TextEntry rows for BuyerDetailActivity's adapter and
 * updates the header count. A failure is dropped. Each row takes the comment owner's avatar
 * address as content and the comment body as title, which is what BuyerDetailAdapter displays.
 */
package com.mitemex.meiyin.designer;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.mycenter.model.Comment;
import com.mitemex.meiyin.mycenter.model.TextEntry;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CommentListSyncer implements ResultCallback {
	final BuyerDetailActivity activity;

	CommentListSyncer(BuyerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Object result) {
		onIgnoredResult((String) result);
	}

	public void onIgnoredResult(String data) {
	}

	@Override
	public void onSuccess(Object result) {
		refreshComments((List) result);
	}

	public void refreshComments(List data) {
		int size = 0;
		if (data != null) {
			List comments = new ArrayList();
			size = data.size();
			for (Iterator it = data.iterator(); it.hasNext();) {
				Comment comment = (Comment) it.next();
				TextEntry entry = new TextEntry();
				entry.setContent(comment.getOwner().getHeadPicUrl());
				entry.setTitle(comment.getBody());
				comments.add(entry);
			}

			this.activity.adapter.clearItems();
			this.activity.adapter.addItems(comments);
			this.activity.adapter.notifyDataSetChanged();
		}
		// The header shows the received list's size, so two comments give "( 2 )". A null list
		// leaves the adapter untouched and shows "( 0 )".
		this.activity.headerHolder.id(R.id.discussText).text("( " + size + " )");
	}	
}

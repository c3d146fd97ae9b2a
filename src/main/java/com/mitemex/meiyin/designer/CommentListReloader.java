/*
 * On a successful comment request, rebuilds BuyerDetailActivity's comment rows from the returned
 * list and shows how many there are. On failure it does nothing. Each Comment is turned into a
 * TextEntry, with the owner's avatar address as content and the comment body as title.
 */
package com.mitemex.meiyin.designer;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.mycenter.model.Comment;
import com.mitemex.meiyin.mycenter.model.TextEntry;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CommentListReloader implements ResultCallback {
	final BuyerDetailActivity activity;

	CommentListReloader(BuyerDetailActivity activity) {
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
		// The count is the size of the list received, so five comments show "( 5 )". A null list
		// keeps the old rows but shows "( 0 )".
		this.activity.headerHolder.id(R.id.discussText).text("( " + size + " )");
	}	
}

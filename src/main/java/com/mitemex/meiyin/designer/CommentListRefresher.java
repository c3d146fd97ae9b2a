/*
 * When a comment list request succeeds, replaces the comments shown in BuyerDetailActivity and
 * writes their count into the header. A failed request changes nothing. Each Comment becomes a
 * TextEntry whose content is its owner's avatar address and whose title is its body, the shape
 * BuyerDetailAdapter reads.
 */
package com.mitemex.meiyin.designer;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.mycenter.model.Comment;
import com.mitemex.meiyin.mycenter.model.TextEntry;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CommentListRefresher implements ResultCallback {
	final BuyerDetailActivity activity;

	CommentListRefresher(BuyerDetailActivity activity) {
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
			size = data.size();
			List comments = new ArrayList();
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
		// A null list leaves the adapter as it was but still sets the header to "( 0 )". A list of
		// three comments gives "( 3 )".
		this.activity.headerHolder.id(R.id.discussText).text("( " + size + " )");
	}	
}

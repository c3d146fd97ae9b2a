/*
 * Refreshes the comments in BuyerDetailActivity after a comment list request succeeds and writes
 * their count into the header. A failed request is ignored. Each Comment is converted to a
 * TextEntry, with the owner's avatar address as content and the comment text as title, for
 * BuyerDetailAdapter.
 */
package com.mitemex.meiyin.designer;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.mycenter.model.Comment;
import com.mitemex.meiyin.mycenter.model.TextEntry;
import com.mitemex.meiyin.network.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CommentListUpdater implements ResultCallback {
	final BuyerDetailActivity activity;

	CommentListUpdater(BuyerDetailActivity activity) {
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

	public void refreshComments(List commentList) {
		int totalNum = 0;
		// With a null list, totalNum stays 0: the adapter keeps its rows and the header reads "( 0
		// )". Four comments give "( 4 )".
		if (commentList != null) {
			totalNum = commentList.size();
			List data = new ArrayList();
			Iterator it = commentList.iterator();
			while (it.hasNext()) {
				Comment comment = (Comment) it.next();
				TextEntry txtEntry = new TextEntry();
				txtEntry.setContent(comment.getOwner().getHeadPicUrl());
				txtEntry.setTitle(comment.getBody());
				data.add(txtEntry);
			}
			this.activity.adapter.clearItems();
			this.activity.adapter.addItems(data);
			this.activity.adapter.notifyDataSetChanged();
		}
		this.activity.headerHolder.id(R.id.discussText).text("( " + totalNum + " )");
	}	
}

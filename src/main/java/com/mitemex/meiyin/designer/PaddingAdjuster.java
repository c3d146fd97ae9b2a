/*
 * Acts once, guarded by the activity's loaded flag: it sets the list's bottom padding to the order
 * button's height, or to 0 when type is 1. getHeight returns 0 until layout, so this run must come
 * after the button has been laid out.
 */
package com.mitemex.meiyin.designer;

import android.widget.ListView;

import com.meiyin100.meiyin.R;

class PaddingAdjuster implements Runnable {
	final BuyerDetailActivity activity;
	final ListView list;

	PaddingAdjuster(BuyerDetailActivity activity, ListView list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void run() {
		if (!this.activity.loaded) {
			this.activity.loaded = true;
			int bottomPadding = this.activity.findViewById(R.id.commit_order_btn).getHeight();
			bottomPadding = this.activity.type == 1 ? 0 : bottomPadding;
			this.list.setPadding(0, 0, 0, bottomPadding);
		}
	}
}

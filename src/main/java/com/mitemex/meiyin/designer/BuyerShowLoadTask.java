/*
 * Loads one buyer show off the main thread and fills the header of BuyerDetailActivity with its
 * picture, its user and its like count. doInBackground calls fetchBuyerShow. onPostExecute runs on
 * the main thread and hands the result to applyBuyerShow.
 */
package com.mitemex.meiyin.designer;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.helper.BuyerShowManager;
import com.mitemex.meiyin.model.BuyerShowBean;

class BuyerShowLoadTask extends AsyncTask<Void, Void, BuyerShowBean> {
	final BuyerDetailActivity activity;

	BuyerShowLoadTask(BuyerDetailActivity activity) {
		this.activity = activity;
	}

	protected BuyerShowBean fetchBuyerShow(Void[] params) {
		// itemId must hold a decimal long. Any other text makes Long.parseLong throw
		// NumberFormatException on the background thread.
		return BuyerShowManager.getBuyerShow(Long.parseLong(this.activity.itemId));
	}

	protected void applyBuyerShow(BuyerShowBean data) {
		super.onPostExecute(data);
		// A null result shows only a toast. Otherwise the header count comes from likeCount,
		// e.g. "( 4 )".
		if (data == null) {
			Toast.makeText(this.activity, R.string.request_failed, Toast.LENGTH_SHORT).show();
		} else {
			this.activity.showPic(data.content);
			this.activity.showUser(data.user);
			this.activity.headerHolder.id(R.id.discussText).text("( " + data.likeCount + " )");
		}
	}

	@Override
	protected BuyerShowBean doInBackground(Void[] params) {
		return fetchBuyerShow(params);
	}

	@Override
	protected void onPostExecute(BuyerShowBean data) {
		applyBuyerShow(data);
	}	
}

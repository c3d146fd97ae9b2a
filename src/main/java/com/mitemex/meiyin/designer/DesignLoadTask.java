/*
 * Loads a design off the main thread and fills BuyerDetailActivity's header with its picture,
 * owner, price and popularity. doInBackground fetches through DesignManager. onPostExecute passes
 * the result to applyDesign on the main thread.
 */
package com.mitemex.meiyin.designer;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.helper.DesignManager;
import com.mitemex.meiyin.model.DesignBean;

class DesignLoadTask extends AsyncTask<Void, Void, DesignBean> {
	final BuyerDetailActivity activity;

	DesignLoadTask(BuyerDetailActivity activity) {
		this.activity = activity;
	}

	protected DesignBean fetchDesign(Void[] params) {
		return DesignManager.getDesign(Long.parseLong(this.activity.itemId));
	}

	protected void applyDesign(DesignBean data) {
		super.onPostExecute(data);
		// The order button is enabled only when a design arrived. A null result disables it and
		// shows a toast.
		if (data == null) {
			this.activity.findViewById(R.id.commit_order_btn).setEnabled(false);
			Toast.makeText(this.activity, R.string.request_failed, Toast.LENGTH_SHORT).show();
		} else {
			this.activity.showPic(data.showUrl);
			this.activity.showUser(data.owner);
			this.activity.findViewById(R.id.commit_order_btn).setEnabled(true);
			// The price gets a "￥ " prefix, so a unitPrice of 99 shows "￥ 99".
			this.activity.headerHolder.id(R.id.priece).text("￥ " + data.unitPrice);
			this.activity.headerHolder.id(R.id.persons).text(String.valueOf(data.hot));
		}
	}

	@Override
	protected DesignBean doInBackground(Void[] params) {
		return fetchDesign(params);
	}

	@Override
	protected void onPostExecute(DesignBean data) {
		applyDesign(data);
	}	
}

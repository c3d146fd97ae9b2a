package com.mitemex.meiyin.designer;

import android.os.AsyncTask;
import android.widget.Toast;

import com.a.a_2;
import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.helper.DesignManager;
import com.mitemex.meiyin.model.DesignBean;

/**
 * Loads the design by item id off the main thread, then fills in the header on the main thread.
 */
class DesignLoadTask extends AsyncTask<Void, Void, DesignBean> {
	final BuyerDetailActivity activity;

	DesignLoadTask(BuyerDetailActivity activity) {
		this.activity = activity;
	}

	protected DesignBean fetchDesign(Void[] params) {
		return DesignManager.getDesign(b.a.a.a.b.a_2.a(this.activity.itemId));
	}

	protected void applyDesign(DesignBean data) {
		super.onPostExecute(data);
		// A null result disables ordering and shows a failure toast. Otherwise the button is
		// enabled and the price shows as, e.g., "￥ 59".
		if (data == null) {
			this.activity.findViewById(R.id.commit_order_btn).setEnabled(false);
			Toast.makeText(this.activity, R.string.request_failed, 0).show();
		} else {
			this.activity.showPic(data.pic);
			this.activity.findViewById(R.id.commit_order_btn).setEnabled(true);
			((a_2) this.activity.headerHolder.a(R.id.priece)).a("￥ " + data.price);
			((a_2) this.activity.headerHolder.a(R.id.persons)).a(String.valueOf(data.personCount));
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

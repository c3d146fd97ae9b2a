/*
 * Shows the user's saved address in a pull-to-refresh list. initViews sets up the title bar with
 * an edit button, asks MeiYinApi for the address through an AddressListCallback that receives this
 * activity, and then sets the list's pull mode and labels. The edit button opens
 * EditMyAddressMainActivity without a "requestType" extra and finishes this screen, so the
 * editor's back button does not come back here.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.network.MeiYinApi;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class MyAddressMainActivity extends Activity implements View.OnClickListener {
	private Button rightButton;
	private Button leftButton;
	PullToRefreshListView listView;
	AddressAdapter adapter;

	private void initViews() {
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(this.getResources().getString(R.string.myaddress));
		rightButton = (Button) this.findViewById(R.id.right);
		rightButton.setText(this.getResources().getString(R.string.edit));
		rightButton.setOnClickListener(this);
		leftButton = (Button) this.findViewById(R.id.left);
		leftButton.setOnClickListener(this);
		this.listView = (PullToRefreshListView) this
				.findViewById(R.id.myNewsListView);
		// A one-pixel divider between rows of the inner ListView.
		this.listView.getRefreshableView().setDividerHeight(1);
		loadAddresses();
		// Mode.BOTH enables pulling both from the top and from the bottom of the list.
		listView.setMode(Mode.BOTH);
		// getLoadingLayoutProxy(false, true) reaches only the bottom loading layout, so these
		// three labels change pull-up only and the top keeps its defaults.
		listView.getLoadingLayoutProxy(false, true).setPullLabel(
				getString(com.handmark.pulltorefresh.library.R.string.pull_to_refresh_pull_label));
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(com.handmark.pulltorefresh.library.R.string.pull_to_refresh_refreshing_label));
		listView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(com.handmark.pulltorefresh.library.R.string.pull_to_refresh_release_label));

		// Update the LastUpdatedLabel
		String label = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		listView.getLoadingLayoutProxy().setLastUpdatedLabel(
				getString(R.string.updated) + " : " + label);
	}

	private void loadAddresses() {
		MeiYinApi.getInstance(this).fetchAddress(this,
				new AddressListCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			// 编辑
			Intent intent = new Intent(this, EditMyAddressMainActivity.class);
			this.startActivity(intent);
			this.finish();
			break;
		case R.id.left:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去除默认标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaddress_main);
		initViews();
	}
}

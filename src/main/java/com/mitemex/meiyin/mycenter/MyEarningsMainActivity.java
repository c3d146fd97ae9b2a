/*
 * Lists the user's income records in a pull-to-refresh list and has an "outer" button that opens
 * MyEarningsOuterActivity. onCreate adds the activity to MyExit.sActivities, then initViews asks
 * MeiYinApi for incomes through an EarningsCallback holding this activity and sets up the list
 * labels. The outer button starts disabled and dimmed, and nothing in this class enables it.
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
import com.mitemex.meiyin.common.MyExit;
import com.mitemex.meiyin.network.MeiYinApi;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class MyEarningsMainActivity extends Activity implements View.OnClickListener {

	private Button leftButton;
	PullToRefreshListView listView;
	EarningsAdapter adapter;
	/**
	 * Starts disabled in initViews; the EarningsCallback gets this activity and so can reach it.
	 */
	Button outerButton;

	private void initViews() {
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(this.getResources().getString(R.string.myearnings));
		Button rightButton = (Button) this.findViewById(R.id.right);
		rightButton.setVisibility(View.INVISIBLE);
		leftButton = (Button) this.findViewById(R.id.left);
		leftButton.setOnClickListener(this);

		this.listView = (PullToRefreshListView) this
				.findViewById(R.id.myEarningsListView);
		// An exception thrown while starting the fetch is logged and swallowed, so the list and
		// button setup below still runs.
		try {
			loadEarnings();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Pull works at both ends; the label calls with (false, true) change only the bottom
		// loading layout.
		listView.setMode(Mode.BOTH);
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
		this.outerButton = (Button) this.findViewById(R.id.outer);
		this.outerButton.setOnClickListener(this);
		// Disabled at start, with its background alpha set to 76 of 255, about 30% opacity.
		this.outerButton.setEnabled(false);
		this.outerButton.getBackground().setAlpha(76);

	}

	private void loadEarnings() {
		MeiYinApi.getInstance(this).fetchIncomes(this,
				new EarningsCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			this.finish();
			break;
		case R.id.outer:
			// Reached only after the outer button has been enabled, since it starts disabled.
			Intent intent = new Intent(this, MyEarningsOuterActivity.class);
			this.startActivity(intent);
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
		setContentView(R.layout.activity_myearnings_main);
		// Registers this screen in the shared MyExit.sActivities list before the views are built.
		MyExit.sActivities.add(this);
		initViews();

	}
}

/*
 * Shows the user's notices in a list. initView sets up the title bar with AQuery, makes the left
 * button finish the screen, attaches an empty MessageAdapter and then starts loading. The request
 * is asynchronous, and NewsCallback fills newsAdapter when results arrive.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.network.MeiYinApi;
import com.androidquery.AQuery;

public class MyNewsMainActivity extends Activity {
	MessageAdapter newsAdapter;

	private void initView() {
		AQuery holder = new AQuery(this);
		holder.id(R.id.title)
				.text(R.string.mynews);
		holder.id(R.id.right)
				.gone();
		holder.id(R.id.left)
				.clicked(new FinishClickListener(this));

		// The adapter is created before loadNews runs, so the callback always finds newsAdapter
		// set.
		newsAdapter = new MessageAdapter(this);
		holder
				.id(R.id.myNewsListView).getListView().setAdapter(
				newsAdapter);

		loadNews();
	}

	/**
	 * Results arrive in NewsCallback, which sets them on newsAdapter.
	 */
	private void loadNews() {
		MeiYinApi.getInstance(this).fetchNotices(
				this, new NewsCallback(this));
	}

	@Override
	protected void onCreate(Bundle arg0) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		setContentView(R.layout.activity_mynews_main);

		initView();
	}

}

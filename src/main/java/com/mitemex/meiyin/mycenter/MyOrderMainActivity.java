/*
 * Lists the user's orders for the payState passed in the intent and handles taps on them. The
 * title reads as unpaid for "1" and paid for "2". OrderListCallback builds orderAdapter and
 * attaches it to orderListView. A tap opens picture selection when the buyer-show flag is 1,
 * starts payment for unpaid orders or opens order details for paid ones. OrderActionCallback calls
 * loadOrders again after a payment attempt.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import payment.PayInfoBuilder;

import com.meiyin100.meiyin.R;
import com.mitemex.action.ActionManager;
import com.mitemex.meiyin.SelectPicActivity;
import com.mitemex.meiyin.activity.OrderDetailActivity;
import com.mitemex.meiyin.mycenter.model.ProductInfo;
import com.mitemex.meiyin.network.MeiYinApi;

public class MyOrderMainActivity extends Activity implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener {
	private Button leftButton;
	ListView orderListView;
	OrderAdapter orderAdapter;

	private int buyerShowFlag = 0;

	/**
	 * onCreate replaces this default with the "payState" intent extra, so callers must supply it.
	 * Several branches later call equals on it.
	 */
	String payState = "1";
	private Activity self = this;

	private void initView() {
		findViewById(R.id.title).setVisibility(View.INVISIBLE);
		findViewById(R.id.right).setVisibility(View.INVISIBLE);

		leftButton = (Button) findViewById(R.id.left);
		leftButton.setOnClickListener(this);

		orderListView = (ListView) findViewById(R.id.myOrderListView);

		orderListView.setOnItemClickListener(this);

		// Any value other than "1" or "2" leaves the title hidden.
		if (payState.equals("1")) {
			findViewById(R.id.title).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.title)).setText("未支付订单");
		} else if (payState.equals("2")) {
			findViewById(R.id.title).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.title)).setText("已支付订单");
		}

		loadOrders();
	}

	/**
	 * Package-visible so OrderActionCallback can call it. Each call sends a new request whose
	 * callback replaces the adapter.
	 */
	final void loadOrders() {
		MeiYinApi
				.getInstance(this)
				.fetchOrdersByType(payState,
						this, new OrderListCallback(this, this, this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		default:
			break;
		}
	}

	private String buyerShowUrl;

	@Override
	protected void onCreate(Bundle arg0) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		setContentView(R.layout.activity_myorder_main);

		// Defaults to 0 when the extra is missing, which disables the buyer-show branch in
		// onItemClick.
		buyerShowFlag = getIntent().getIntExtra("buyershow", 0);

		payState = getIntent().getStringExtra("payState");

		buyerShowUrl = getIntent().getStringExtra("buyershow_url");

		initView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// orderAdapter is null until the first load finishes, but no rows can be tapped before
		// then.
		ProductInfo orderInfo = (ProductInfo) orderAdapter.getItem(position);
		// The buyer-show flag is checked first, so it wins over payState.
		if (this.buyerShowFlag == 1) {
			Intent intent = new Intent(self, SelectPicActivity.class);
			intent.putExtra("orderId", orderInfo.getTitle());
			intent.putExtra("requestSource", 2);
			startActivity(intent);
		} else if (payState.equals("1")) {
			// status 中保存的是订单的支付信息
			String payUrl = PayInfoBuilder.build(orderInfo.getStatus());
			// OrderActionCallback reloads the list whether the payment succeeds or fails.
			ActionManager
					.getInstance(this)
					.pay(payUrl,
							new OrderActionCallback(this));
		} else if (payState.equals("2")) {

			Intent intent = new Intent(self, OrderDetailActivity.class);
			// The title holds the order id as text, set in OrderListCallback, so it is parsed back
			// into a long here.
			intent.putExtra("extra_id", Long.parseLong(orderInfo.getTitle()));
			startActivity(intent);

		}

	}

}
